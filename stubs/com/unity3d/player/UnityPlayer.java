/*
 * Stand-in for the Unity engine's player and its renderer, which are not rebuilt here: a plain
 * view that shows one solid colour.
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class UnityPlayer extends View {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }
}
