package com.mivaro.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.ar.storear.ui.AnimModelActivity;
import com.mivaro.ar.storear.ui.CameraActivity;
import com.mivaro.ar.storear.ui.CatchActivity;
import com.mivaro.ar.storear.ui.DirectActivity;
import com.mivaro.ar.storear.ui.LoadingActivity;
import com.mivaro.ar.storear.ui.MainActivity;
import com.mivaro.ar.storear.ui.MapActivity;
import com.mivaro.ar.storear.ui.NianshouCatchActivity;
import com.mivaro.ar.storear.ui.ShakeActivity;
import com.mivaro.ar.storear.ui.ShareImageActivity;
import com.mivaro.ar.storear.view.AlphaVideoView;
import com.mivaro.arshow.view.GamePlaySurfaceView;
import com.mivaro.gameplay.activity.ARGameActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import standin.StandInServer;
import com.mivaro.mobile.msd.Screens;

/**
 * The screens of the AR program: the campaign screens, each opened by the loading screen for the
 * campaign that the stand-in's AR server gives the signed-in member, and those its menu or an
 * intent opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArCampaignScreensTest {

    private static Activity open(String campaign) throws Exception {
        ArScreens.campaign(campaign);
        ArScreens.signIn();
        ArScreens.start(LoadingActivity.class, new Intent());
        return ArScreens.next(30);
    }

    private static Object remaining(String activityId) throws Exception {
        return StandInServer.start().state.get("ar.remaining." + activityId);
    }

    /** A shake plays the animation; at its end the prize is drawn and one play is taken. */
    @Test
    public void shake() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Activity shake = open("shake");
        assertTrue(shake instanceof ShakeActivity);
        assertEquals("您今天还可以摇3次", ArScreens.text(shake, "times_toast"));

        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {20f, 0f, 9.8f}).build());
        ArScreens.settle(5);
        assertEquals(2, remaining("a7c1e0f2-0002-4a5b-9c3d-5e6f7a8b9c02"));
        assertTrue(ArScreens.page(shake, "wv_base").endsWith("/template/shake/h5/index.html"));
    }

    /** The animation plays at once and the prize is drawn at its end. */
    @Test
    public void direct() throws Exception {
        Activity direct = open("direct");
        assertTrue(direct instanceof DirectActivity);
        ArScreens.settle(4);
        assertEquals(2, remaining("a7c1e0f2-0004-4a5b-9c3d-5e6f7a8b9c04"));
        assertTrue(ArScreens.page(direct, "wv_base").endsWith("/template/direct/h5/index.html"));
    }

    /** The map shows the plays left; its catch button opens the catch screen on one of the maps. */
    @Test
    public void mapAndCatch() throws Exception {
        Activity map = open("map");
        assertTrue(map instanceof MapActivity);
        assertEquals("您今天还有3次机会", ArScreens.text(map, "times_toast"));
        Screens.tap(ArScreens.view(map, "iv_map_catch"));
        Activity caught = ArScreens.next(5);
        assertTrue(caught instanceof CatchActivity);
        String mapName = caught.getIntent().getStringExtra("mapName");
        assertTrue(mapName, "aries".equals(mapName) || "leo".equals(mapName));
        assertEquals(View.VISIBLE, ArScreens.view(caught, "switch_button").getVisibility());
        // The catch button waits for the game engine to aim at the model, which no engine here
        // does: a user can't reach it, so the catch is not tapped.
        assertEquals(View.GONE, ArScreens.view(caught, "catch_btn").getVisibility());
    }

    /** The map menu's share (the campaign shares a screenshot) shows the screenshot for sharing. */
    @Test
    public void mapShare() throws Exception {
        Activity map = open("map");
        ArScreens.settle(2); // the menu opens at the start and closes after 1.5 s
        Screens.tap(ArScreens.view(map, "iv_plus"));
        Screens.tap(ArScreens.view(map, "ar_share"));
        Activity share = ArScreens.next(5);
        assertTrue(share instanceof ShareImageActivity);
        assertTrue(share.getIntent().getStringExtra("picUrl").endsWith("/screenshot.png"));
        assertTrue(((ImageView) ArScreens.view(share, "share_screencut")).getDrawable() != null);
        Screens.tap(ArScreens.view(share, "share_close"));
        assertTrue(share.isFinishing());
    }

    /** The New Year map leads to the beast catch: help first, then the countdown. */
    @Test
    public void nianshouCatch() throws Exception {
        Activity map = open("nianshou");
        assertTrue(map instanceof MapActivity);
        Screens.tap(ArScreens.view(map, "iv_map_catch"));
        Activity beast = ArScreens.next(5);
        assertTrue(beast instanceof NianshouCatchActivity);
        View help = ArScreens.view(beast, "iv_help");
        assertEquals(View.VISIBLE, help.getVisibility());
        Screens.tap(help);
        ArScreens.settle(2.5);
        assertEquals(View.GONE, help.getVisibility());
        int left = Integer.parseInt(ArScreens.text(beast, "tv_timer"));
        assertTrue("counting down: " + left, left < 10);
    }

    /** The beast catch's countdown stops at 0 and stays there when the screen is left and shown again. */
    @Test
    public void nianshouCountdownStaysAtZeroAfterAPause() throws Exception {
        Activity map = open("nianshou");
        Screens.tap(ArScreens.view(map, "iv_map_catch"));
        ArScreens.settle(1);
        Intent catchIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<NianshouCatchActivity> beast =
                Robolectric.buildActivity(NianshouCatchActivity.class, catchIntent).setup();
        ArScreens.settle(1);
        Screens.tap(ArScreens.view(beast.get(), "iv_help"));
        // the countdown's timer runs on the real clock, ten ticks a second apart
        for (int i = 0; i < 150 && !"0".equals(ArScreens.text(beast.get(), "tv_timer")); i++) {
            Thread.sleep(100);
            ArScreens.settle(0.1);
        }
        assertEquals("0", ArScreens.text(beast.get(), "tv_timer"));
        beast.pause().resume();
        Thread.sleep(2000);
        ArScreens.settle(0.5);
        assertEquals("0", ArScreens.text(beast.get(), "tv_timer"));
    }

    /** The program's menu: its model entry opens the model screen with its 3D view. */
    @Test
    public void menuOpensTheModel() throws Exception {
        ArScreens.device();
        Activity menu = ArScreens.start(MainActivity.class, new Intent());
        assertEquals("模型展示", ArScreens.text(menu, "scan"));
        Screens.tap(ArScreens.view(menu, "scan"));
        Activity model = ArScreens.next(5);
        assertTrue(model instanceof AnimModelActivity);
        ViewGroup container = (ViewGroup) ArScreens.view(model, "videocontainer");
        assertTrue(container.getChildAt(0) instanceof GamePlaySurfaceView);
    }

    /** Nothing in the program starts the camera screen: by its intent, the video of its data plays over the camera. */
    @Test
    public void videoOverTheCamera() throws Exception {
        ArScreens.device();
        Activity camera = ArScreens.start(CameraActivity.class,
                new Intent().setData(Uri.parse("file:///sdcard/ar/intro.mp4")));
        assertTrue(ArScreens.view(camera, "texture") instanceof AlphaVideoView);
    }

    /**
     * The scan-to-buy game opens its scan. Outside the other host app it draws its skin from the
     * template under arstore2 on the external storage, which nothing in the program lays down:
     * the device holds one here.
     */
    @Test
    public void game() throws Exception {
        File skin = new File(Environment.getExternalStorageDirectory(), "arstore2/template/scanbuy/res");
        skin.mkdirs();
        for (String name : new String[] {"snarscanbuy_element_left@2x.png", "snarscanbuy_frame_leftlower@2x.png",
                "snarscanbuy_scan_arrow_3@2x.png", "snarscanbuy_scan_frame.png", "snarscanbuy_scan_frame_1@2x.png",
                "snarscanbuy_scan_frame_2@2x.png", "snarscanbuy_scan_frame_3@2x.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(skin, name))) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Activity game = open("game");
        assertTrue(game instanceof ARGameActivity);
        assertEquals(View.VISIBLE, ArScreens.view(game, "scan_view").getVisibility());
    }
}
