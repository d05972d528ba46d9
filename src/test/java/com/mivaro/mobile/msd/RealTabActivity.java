package com.mivaro.mobile.msd;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Lets TabActivity run as on Android. Robolectric's own shadow of TabActivity answers getTabHost
 * with a new TabHost of its own, never set up and never shown, instead of the layout's; this
 * shadow adds nothing, so the platform's TabActivity sets up the layout's tab host. The tests of
 * the host's tab page and AppRunner name it (with RealTabHost and its Tabs) in their @Config.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {

    /**
     * The activities of a tab host's tabs. On Android the LocalActivityManager has the platform's
     * ActivityThread start them; Robolectric has no such thread, so each tab's activity is built
     * by Robolectric, created and resumed (not shown: its window goes into the tab's content).
     */
    @Implements(LocalActivityManager.class)
    public static class Tabs {

        private final Map<String, Activity> started = new HashMap<>();
        private Activity current;

        @Implementation
        @SuppressWarnings("unchecked")
        protected Window startActivity(String id, Intent intent) throws Exception {
            if (intent.getComponent() == null) {
                return null;
            }
            Activity activity = started.get(id);
            if (activity == null) {
                Class<? extends Activity> cls =
                        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                activity = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
                started.put(id, activity);
            }
            current = activity;
            return activity.getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return current;
        }

        @Implementation
        protected Activity getActivity(String id) {
            return started.get(id);
        }
    }
}
