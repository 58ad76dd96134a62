/*
 * Stand-in for the prime31 plugin's proxy activity, a paid plugin that no registry serves: it
 * opens the UnityPlayerActivity of the app's package and finishes.
 */
package com.prime31;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UnityPlayerProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent().setClassName(this, getPackageName() + ".UnityPlayerActivity"));
        finish();
    }
}
