/*
 * Opens the Play Games app on one of its screens for the current player and game. execute builds a
 * Google API client with Plus and Games scopes and this object as its listener. It blocks the
 * calling thread until the connection resolves. Only on success does it fill an explicit intent
 * with values read from the client and start it from the given activity. The callbacks record
 * connection state in a static flag shared by all instances.
 */
package net.brivibex.warbotsonline;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;

public class PlayGamesAppLauncher implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{

    static String TAG = PlayGamesAppLauncher.class.getSimpleName();

    static boolean connected;

    public void execute(Activity activity) {

        Log.i(TAG, "connect to Google Api Client");

        // Popups such as sign-in prompts attach to the activity's root content view.
        GoogleApiClient client = new GoogleApiClient.Builder(activity)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .setViewForPopups(activity.findViewById(android.R.id.content))
                .build();

        // Waits until the connection succeeds or fails. The check below reads the result this call
        // returns, as the callbacks run later on the main thread.
        if (client.blockingConnect().getErrorCode() == ConnectionResult.SUCCESS) {

            Intent intent = new Intent();

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(new ComponentName(
                    "com.google.android.play.games",
                    "com.google.android.gms.games.ui.destination.api.ApiActivity"));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The player id and game metadata come from the live client, so these extras must be
            // filled before the disconnect below.
            intent.putExtra("com.google.android.gms.games.ACCOUNT_KEY", Games.Players.getCurrentPlayerId(client));
            intent.putExtra("com.google.android.gms.games.SCREEN", 1050);
            intent.putExtra("com.google.android.gms.games.GAME", Games.GamesMetadata.getCurrentGame(client));

            activity.startActivity(intent);
        }
        // Runs on both the success and failure paths, so the client is released either way.
        client.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {

        Log.i(TAG,"connected google api");

        // The flag is static, so the latest callback from any instance decides its value.
        connected = true;
    }

    @Override
    public void onConnectionSuspended(int i) {

        Log.i(TAG,"connected google api suspended");

        connected = false;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(TAG,"connection google api failed " + connectionResult.getErrorCode());

        connected = false;
    }
}
