/*
 * Follows the launch path end to end. The launcher intent of the package must name the prime31
 * proxy activity. The proxy must start UnityPlayerActivity and finish itself, and that activity
 * must show a UnityPlayer as the first child of its content view.
 */
package net.brivibex.warbotsonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.prime31.UnityPlayerProxyActivity;
import com.unity3d.player.UnityPlayer;

import net.brivibex.xenobot2.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android's launcher would; the README's start command runs this. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        // Fails unless the manifest's application class, WarbotsApplication, is the one the
        // runtime created.
        assertTrue(app instanceof WarbotsApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(UnityPlayerProxyActivity.class.getName(), launch.getComponent().getClassName());

        UnityPlayerProxyActivity proxy =
                Robolectric.buildActivity(UnityPlayerProxyActivity.class, launch).setup().get();
        Intent game = shadowOf(proxy).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(proxy.isFinishing());

        UnityPlayerActivity activity =
                Robolectric.buildActivity(UnityPlayerActivity.class, game).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        // Prints the started activity and its view as the run's visible result.
        System.out.println("Started " + activity.getComponentName().flattenToShortString()
                + ", showing " + content.getChildAt(0));
    }
}
