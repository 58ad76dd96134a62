/*
 * Stand-in for Google Play games' description of a game: the package of the app that connected.
 */
package com.google.android.gms.games;

import android.os.Parcel;
import android.os.Parcelable;

public class Game implements Parcelable {

    private final String packageName;

    public Game(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
    }
}
