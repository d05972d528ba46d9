package com.mivaro.mobile.msd;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run as on Android. Robolectric's own shadows of TabHost and its TabSpec keep each
 * tab's indicator aside and add it to the host itself, over the whole screen, instead of to the
 * TabWidget, and switch tabs without the widget; these two shadows add nothing of their own, so
 * the platform's TabHost and TabSpec run whole. The runner and the tests of the main screen name
 * them in their @Config.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
