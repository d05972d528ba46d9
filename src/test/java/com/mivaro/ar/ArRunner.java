package com.mivaro.ar;

import com.mivaro.mobile.msd.AppRunner;

import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start of the AR campaign program: AppRunner under the program's own Application
 * (robolectric.properties in this package). It starts the program's launcher, the menu of its
 * screens (com.mivaro.ar.storear.ui.MainActivity); -Drun.start chooses another.
 */
public class ArRunner extends AppRunner {
    static {
        if (System.getProperty("run.start") == null) {
            System.setProperty("run.start", "com.mivaro.ar.storear.ui.MainActivity");
        }
    }

    /** The device plays any media file, a minute long (Robolectric's player knows none until told). */
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
}
