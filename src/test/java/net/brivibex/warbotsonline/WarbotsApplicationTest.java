/*
 * Checks the two static services of WarbotsApplication. One is a text dictionary kept in the
 * "net.brivibex.xenobot2_dictionary" shared preferences, whose get falls back to the key itself.
 * The other is isActive, which follows the counters of a WarbotsActivityLifecycleCallbacks. The
 * counter rules are tested on fresh instances, while isActiveFollowsTheGameActivity drives the
 * application's shared instance through a real activity after resetCounters.
 */
package net.brivibex.warbotsonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import net.brivibex.warbotsonline.WarbotsApplication.WarbotsActivityLifecycleCallbacks;
import net.brivibex.xenobot2.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WarbotsApplicationTest {

    @Test
    public void dictionaryStoresTextsInPreferences() {
        WarbotsApplication.put("mission", "Defend the base");

        assertEquals("Defend the base", WarbotsApplication.get("mission"));
        assertEquals("Defend the base", RuntimeEnvironment.getApplication()
                .getSharedPreferences("net.brivibex.xenobot2_dictionary", Context.MODE_PRIVATE)
                .getString("mission", null));
        // A key that was never stored comes back unchanged; GcmIntentServiceTest relies on this
        // for "no.text".
        assertEquals("no.text", WarbotsApplication.get("no.text"));
    }

    @Test
    public void isActiveFollowsTheGameActivity() {
        resetCounters();
        assertFalse(WarbotsApplication.isActive());

        ActivityController<UnityPlayerActivity> game =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertTrue(WarbotsApplication.isActive());

        // Pausing and stopping bring the paused and stopped counts level with resumed and started,
        // so the app no longer counts as active.
        game.pause().stop();
        assertFalse(WarbotsApplication.isActive());
    }

    @Test
    public void counterRules() {
        // These rows expect the app to be active only while started exceeds stopped. For example,
        // (1,1,1,0,0) is active, one stop more gives (1,1,1,1,0), which is inactive, and a
        // destroyed count never makes it active.
        assertFalse(active(0, 0, 0, 0, 0));
        assertTrue(active(1, 0, 0, 0, 0));
        assertTrue(active(1, 1, 1, 0, 0));
        assertFalse(active(1, 1, 1, 1, 0));
        assertFalse(active(2, 2, 2, 2, 1));
        assertFalse(active(1, 1, 1, 1, 1));
        assertFalse(active(2, 2, 2, 2, 2));
    }

    /** The counters are static and only grow: clears them, as in a fresh process. */
    static void resetCounters() {
        // The application's shared instance sits in a static field, so clearing it here also
        // affects every later test in the same process.
        WarbotsActivityLifecycleCallbacks m = WarbotsApplication.activityLifecycleManager;
        m.activityStarted = m.activityResumed = m.activityPaused = m.activityStopped = 0;
        m.activityDestroyed = 0;
    }

    /**
     * A separate instance lets the rules be checked without touching the shared counters.
     */
    private static boolean active(int started, int resumed, int paused, int stopped, int destroyed) {
        WarbotsActivityLifecycleCallbacks m = new WarbotsActivityLifecycleCallbacks();
        m.activityStarted = started;
        m.activityResumed = resumed;
        m.activityPaused = paused;
        m.activityStopped = stopped;
        m.activityDestroyed = destroyed;
        return m.isActive();
    }
}
