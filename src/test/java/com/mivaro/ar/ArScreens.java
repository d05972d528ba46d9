package com.mivaro.ar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.service.ebuy.SNApplication;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;

/**
 * What the AR tests share: the stand-in's campaign, the member's sign-in, starting a screen by
 * intent, letting the program's threads and timers run, and following the screen it opens.
 */
final class ArScreens {

    private ArScreens() {
    }

    /**
     * The device plays any media file, a minute long (Robolectric's player knows none until
     * told), and draws a frame each 16 ms of the clock that the test runs on (with Robolectric's
     * default, each frame moves the clock on itself, so an endless animation never lets the
     * looper go idle).
     */
    static void device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The campaign that the stand-in's AR server gives, with all its plays left. */
    static void campaign(String name) throws Exception {
        device();
        StandInServer server = StandInServer.start();
        server.state.put("ar.campaign", name);
        server.state.keySet().removeIf(key -> key.startsWith("ar.remaining."));
    }

    /** Signs the member 13800000001 in through the program's user service. */
    static void signIn() throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        ((SNApplication) RuntimeEnvironment.getApplication()).getUserService()
                .login("13800000001", "abc123456", "", "", (ok, bundle) -> done.set(ok ? Boolean.TRUE : bundle));
        long end = System.currentTimeMillis() + 20000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        assertTrue("the member signs in: " + done.get(), Boolean.TRUE.equals(done.get()));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(1);
        return activity;
    }

    /** Runs the main looper for the given seconds of real time (network and timer threads too). */
    static void settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Waits until the program starts another screen, and opens it as the system would. */
    @SuppressWarnings("unchecked")
    static Activity next(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        Intent next;
        do {
            settle(0.2);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next == null && System.currentTimeMillis() < end);
        assertNotNull("a screen is started", next);
        Class<? extends Activity> screen =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        settle(1);
        return activity;
    }

    static View view(Activity activity, String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        View view = activity.findViewById(res);
        assertNotNull("view " + id, view);
        return view;
    }

    /** The page that a web view of the screen was last told to load. */
    static String page(Activity activity, String id) {
        return shadowOf((WebView) view(activity, id)).getLastLoadedUrl();
    }

    static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }
}
