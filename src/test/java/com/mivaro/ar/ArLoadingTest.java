package com.mivaro.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mivaro.ar.storear.ui.LoadingActivity;
import com.mivaro.ar.storear.ui.ScanActivity;
import com.mivaro.ar.storear.utils.ArResManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The loading screen of the AR program: it fetches the campaign, downloads and unpacks its
 * resource package, fetches the member's activity list and opens the campaign's screen (here the
 * scan screen, with the member's plays left).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArLoadingTest {

    @Test
    public void loadsTheCampaignAndOpensItsScreen() throws Exception {
        ArScreens.campaign("scan");
        ArScreens.signIn();
        Activity loading = ArScreens.start(LoadingActivity.class, new Intent());
        Activity scan = ArScreens.next(30);

        assertTrue(scan instanceof ScanActivity);
        assertTrue(loading.isFinishing());
        File template = new File("/data/data/" + scan.getPackageName()
                + "/arres/activity_a7c1e0f2-0001-4a5b-9c3d-5e6f7a8b9c01/scan_completepackage/template/scan/aranimation.json");
        assertTrue("the package is unpacked", template.isFile());
        assertEquals("您今天还有3次机会", ArScreens.text(scan, "times_toast"));
        assertEquals("扫海报赢红包", ArScreens.text(scan, "tipss"));
        assertEquals(View.VISIBLE, ArScreens.view(scan, "scanning_view").getVisibility());
    }

    /** A start clears the resource home, packages that an earlier start unpacked too. */
    @Test
    public void startClearsTheResourcesOfAnEarlierStart() throws Exception {
        File old = new File(ArResManager.getResHome(RuntimeEnvironment.getApplication())
                + "/activity_old/old_completepackage/template/old/aranimation.json");
        assertTrue(old.getParentFile().mkdirs() && old.createNewFile());
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse("the earlier package is gone", old.exists());
    }

    /** Left while the campaign is asked for, the screen takes the server's "no campaign" answer without a crash. */
    @Test
    public void leftWhileTheCampaignIsAskedFor() throws Exception {
        ArScreens.campaign("scan");
        java.net.URL url = new java.net.URL(com.mivaro.ar.storear.utils.ArUrls.resourceUrl);
        standin.StandInServer server = standin.StandInServer.start();
        java.lang.reflect.Method find = standin.StandInServer.class.getDeclaredMethod("find", String.class);
        find.setAccessible(true);
        Object resources = find.invoke(server, url.getHost() + url.getPath());
        server.on(url.getHost(), url.getPath(), r -> {
            Thread.sleep(1000); // the answer comes after the user left
            return "{\"status\":3}";
        });
        try {
            org.robolectric.Robolectric.buildActivity(LoadingActivity.class, new Intent()).setup().pause().stop().destroy();
            for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
                ArScreens.settle(0.2);
            }
            assertEquals("当前没有进行中的AR活动", ShadowToast.getTextOfLatestToast());
        } finally {
            server.on(url.getHost(), url.getPath(), (standin.StandInServer.Endpoint) resources);
        }
    }
}
