/*
 * Checks that PlayGamesAppLauncher opens the Play Games app only when the device has a Google
 * account. With none, no activity starts; with one, the intent targets the Play Games API activity
 * and carries that account's name, screen 1050 and a game naming the app's package. Under the stub
 * client the first "com.google" account becomes the signed-in player.
 */
package net.brivibex.warbotsonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.games.Game;

import net.brivibex.xenobot2.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesAppLauncherTest {

    @Test
    public void opensPlayGamesOnlyForSignedInPlayer() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        executeOnWorker(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Adding an account is what makes the stub client's blockingConnect succeed and sign in
        // with it.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("bot@example.com", "com.google"));
        executeOnWorker(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.google.android.play.games",
                "com.google.android.gms.games.ui.destination.api.ApiActivity"), intent.getComponent());
        assertEquals("bot@example.com", intent.getStringExtra("com.google.android.gms.games.ACCOUNT_KEY"));
        assertEquals(1050, intent.getIntExtra("com.google.android.gms.games.SCREEN", 0));
        Game game = intent.getParcelableExtra("com.google.android.gms.games.GAME");
        assertEquals("net.brivibex.xenobot2", game.getPackageName());
    }

    private static void executeOnWorker(Activity activity) throws InterruptedException {
        // execute is called on a separate thread that is joined, so its call has returned before
        // the started activity is read.
        Thread worker = new Thread(() -> new PlayGamesAppLauncher().execute(activity));
        worker.start();
        worker.join();
    }
}
