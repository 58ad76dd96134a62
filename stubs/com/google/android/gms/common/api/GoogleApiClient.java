/*
 * Stand-in for Google Play services' client, which only talks to the Play services app of a
 * device: it signs in with the device's Google account, and posts the callbacks to the main
 * thread.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Builder builder;
    private Account account;

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    /**
     * Works on any thread here and never waits; the Play services client throws an
     * IllegalStateException when blockingConnect is called on the UI thread.
     */
    public ConnectionResult blockingConnect() {
        Account[] accounts = AccountManager.get(builder.context).getAccountsByType("com.google");
        Handler main = new Handler(Looper.getMainLooper());
        if (accounts.length == 0) {
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
            main.post(() -> builder.failedListener.onConnectionFailed(result));
            return result;
        }
        account = accounts[0];
        main.post(() -> builder.callbacks.onConnected(null));
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public void disconnect() {
        account = null;
    }

    public Account getAccount() {
        return account;
    }

    public Context getContext() {
        return builder.context;
    }

    public static final class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The api is ignored here; the Play services builder records it, and its build fails when
         * no api was added.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        public Builder setViewForPopups(View view) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
