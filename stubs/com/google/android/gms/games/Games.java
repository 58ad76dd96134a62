/*
 * Stand-in for Google Play games' entry point (play-services-games is not served here): only what
 * PlayGamesAppLauncher calls.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Games {

    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();

    public static final class Players {
        /** The id of the player that the client signed in, from its account. */
        public static String getCurrentPlayerId(GoogleApiClient client) {
            return client.getAccount().name;
        }
    }

    public static final class GamesMetadata {
        public static Game getCurrentGame(GoogleApiClient client) {
            return new Game(client.getContext().getPackageName());
        }
    }
}
