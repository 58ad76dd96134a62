/*
 * Application that installs MultiDex first, then in onCreate opens a private SharedPreferences
 * store used as a string dictionary and registers a counter of activity lifecycle events. put and
 * get are static, so other classes such as GcmIntentService can turn notification keys into text
 * without holding a context. isActive compares the lifecycle counters to decide whether some
 * activity is still started or resumed.
 */
package net.brivibex.warbotsonline;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

public class WarbotsApplication extends Application {
    private static String TAG = "XXX";
    static WarbotsActivityLifecycleCallbacks activityLifecycleManager = new WarbotsActivityLifecycleCallbacks();
    /**
     * Stays null until onCreate runs; until then put drops writes and get falls back to returning
     * the key.
     */
    public static SharedPreferences dictionary;

    static boolean isActive() {
        return activityLifecycleManager.isActive();
    }

    @Override public void onCreate() {
        super.onCreate();
        dictionary = getSharedPreferences(getPackageName()+"_dictionary", Context.MODE_PRIVATE);
        registerActivityLifecycleCallbacks(activityLifecycleManager);
    }

    @Override public void onTerminate() {
        super.onTerminate();
    }

    public static void put(String key, String value) {
        if (dictionary != null) {
            // commit writes to disk synchronously and blocks the calling thread until the value is
            // stored.
            dictionary.edit().putString(key, value).commit();
        }
    }

    public static String get(String key) {
        // A key with no stored entry maps to itself, for example get("title_win") returns
        // "title_win" when nothing was put under that name.
        return dictionary != null ? dictionary.getString(key, key) : key;
    }

    static class WarbotsActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {

        /**
         * Each counter only goes up and totals callbacks from every activity in the process, not
         * from one activity.
         */
        int activityStarted, activityResumed, activityStopped, activityPaused, activityDestroyed;

        @Override
        public String toString() {
            return "WarbotsActivityLifecycleCallbacks{" +
                    "activityStarted=" + activityStarted +
                    ", activityResumed=" + activityResumed +
                    ", activityStopped=" + activityStopped +
                    ", activityPaused=" + activityPaused +
                    ", activityDestroyed=" + activityDestroyed +
                    '}';
        }

        public boolean isActive(){
            Log.i(TAG, "check active " + toString());

            // If every counter is zero, no activity has started yet, so the app counts as not
            // active.
            if ((activityStarted != 0) || (activityResumed != 0) || (activityPaused != 0) || (activityDestroyed != 0) || activityStopped != 0) {
                // Example: started 2, stopped 1, resumed 2, paused 2 gives active, since one
                // activity is still started; after a third pair, started 3 = stopped 3 and resumed
                // 3 = paused 3 gives inactive.
                if (activityStarted == activityStopped && activityResumed == activityPaused) return false;
                return true;
            }else
                return false;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStarted++;
            Log.i(TAG,"started!");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityResumed++;
            Log.i(TAG,"resumed!");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            activityPaused++;
            Log.i(TAG,"paused!");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStopped++;
            Log.i(TAG,"stopped!");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityDestroyed++;
            Log.i(TAG,"destroyed!");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from the secondary dex files are loadable
        // before onCreate uses them.
        MultiDex.install(this);
    }
}
