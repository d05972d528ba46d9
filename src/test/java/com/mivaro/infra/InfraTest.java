package com.mivaro.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.cloud.push.pushservice.PushManager;
import com.mivaro.cloud.push.pushservice.PushService;
import com.mivaro.cloud.push.pushservice.util.PushSwitchPrefs;
import com.mivaro.dl.ebuy.dynamicload.EPAChargeProxySingleTaskActivity;
import com.mivaro.dl.ebuy.dynamicload.SuningDLProxyActivity;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.msd.Screens;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.setting.ui.AboutActivity;
import com.mivaro.statistics.tools.PreferenceStore;
import com.mivaro.statistics.tools.StatisticsService;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The infrastructure through the manifest: plug-in activities in their proxies, the push client's
 * service, the statistics store behind its provider, under a plain Application; the statistics'
 * receivers under the app's own, which starts the statistics and whose pages' resume registers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfraTest {

    /**
     * The device draws a frame each 16 ms of the test's clock (the statistics' frame counter
     * otherwise never lets the looper go idle).
     */
    @Before
    public void device() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @Test
    public void pluginManagerStartsPluginInProxy() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DLIntent intent = new DLIntent("com.mivaro.infra", SamplePlugin.class.getName());
        intent.putExtra("title", "charge");
        assertEquals(DLPluginManager.START_RESULT_SUCCESS,
                DLPluginManager.getInstance(host).startPluginActivity(host, intent));

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SuningDLProxyActivity.class.getName(), started.getComponent().getClassName());

        Activity proxy = Robolectric.buildActivity(SuningDLProxyActivity.class, started).setup().get();
        TextView text = proxy.findViewById(android.R.id.text1);
        assertEquals("plugin:charge", text.getText().toString());
    }

    @Test
    public void singleTaskProxyOpensByIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPAChargeProxySingleTaskActivity.class);
        intent.putExtra("extra.class", SamplePlugin.class.getName());
        intent.putExtra("title", "epa");
        int before = SamplePlugin.resumed;
        Activity proxy = Robolectric.buildActivity(EPAChargeProxySingleTaskActivity.class, intent).setup().get();
        assertEquals("plugin:epa", ((TextView) proxy.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(before + 1, SamplePlugin.resumed);

        proxy.onBackPressed();
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void pushManagerStartsAndPausesService() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.setAppKey("test-key").enableDebugMode(true).enableEnv(true).enableSwitch(true).start(app);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
        assertTrue(PushSwitchPrefs.getSavedPushSwitch(app));

        PushManager.pausePush(app);
        assertFalse(PushSwitchPrefs.getSavedPushSwitch(app));
    }

    @Test
    public void statisticsStoreKeepsValuesAndQueues() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore store = PreferenceStore.getInstance(app);
        store.put("appKey", "k1");
        assertEquals("k1", store.get("appKey"));
        store.add("perf_data", "a");
        store.add("perf_data", "b");
        assertEquals("a#@#b", store.get("perf_data"));
        assertEquals("", store.get("missing"));

        store.enqueue("sendQueueJs", "sys_data:s!@!sendQueueJs:j");
        assertTrue(store.hasQueue("sendQueueJs"));
        Cursor cursor = store.queryQueue("sendQueueJs");
        assertTrue(cursor.moveToFirst());
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        cursor.close();
        store.deleteById(id);
        assertFalse(store.hasQueue("sendQueueJs"));
    }

    /** A custom record whose attributes are keyed by number is kept, as the app's statistics take it. */
    @Test
    @Config(application = SuningApplication.class)
    public void customRecordWithNumberKeysIsKept() {
        java.util.HashMap<Integer, String> attributes = new java.util.HashMap<>();
        attributes.put(7, "seven");
        com.mivaro.statistics.CloudytraceStatisticsProcessor.setCustomData("numbered", "page", attributes, true);
        assertTrue(StatisticsService.getInstance().getPreferenceStore().get("custom_data_cache").contains("|7:seven:S"));
    }

    /** A watcher that leaves on the first city change it hears: the watchers after it hear the change too. */
    @Test
    @Config(application = SuningApplication.class)
    public void watcherLeavingOnACityChangeLetsTheOthersHearIt() {
        final com.mivaro.service.ebuy.service.location.LocationService locations =
                ((com.mivaro.service.ebuy.SNApplication) RuntimeEnvironment.getApplication()).getLocationService();
        final java.util.List<String> heard = new java.util.ArrayList<>();
        locations.addCityChangedListener(new com.mivaro.service.ebuy.service.location.LocationService.CityWatcher() {
            @Override
            public void onCityChanged(com.mivaro.service.ebuy.service.location.model.SNAddress now,
                    com.mivaro.service.ebuy.service.location.model.SNAddress before) {
                locations.removeCityChangedListener(this);
                heard.add("once");
            }
        });
        locations.addCityChangedListener((now, before) -> heard.add(now.getDistrictName()));
        com.mivaro.service.ebuy.service.location.model.Province province =
                new com.mivaro.service.ebuy.service.location.model.Province("江苏", "100", "32", "1000032", 0);
        com.mivaro.service.ebuy.service.location.model.City city =
                new com.mivaro.service.ebuy.service.location.model.City(province, "南京市", "9173", "025", "1000173", 0);
        locations.updateAddress(new com.mivaro.service.ebuy.service.location.model.SNAddress(
                new com.mivaro.service.ebuy.service.location.model.District(city, "鼓楼区", "11366", "0250102", "0250102", 0)));
        assertEquals(java.util.Arrays.asList("once", "鼓楼区"), heard);
    }

    /** The system's boot broadcast starts the push service; the stop command reaches it by broadcast. */
    @Test
    public void pushReceiversStartAndStopTheService() {
        Application app = RuntimeEnvironment.getApplication();
        PushManager.setAppKey("test-key").start(app);
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent("android.intent.action.BOOT_COMPLETED"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // the boot also wakes the app's notification receivers, which start their own services
        while (started != null && !PushService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals("com.mivaro.cloud.push.pushservice.action.START", started.getAction());

        shadowOf(app).clearStartedServices();
        PushManager.pausePush(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), stop.getComponent().getClassName());
        assertEquals("method_stop_self", stop.getStringExtra("method"));
    }

    /**
     * The app starts its statistics; a page's resume registers the connectivity receiver, and the
     * system's connectivity broadcast stores the new connection type.
     */
    @Test
    @Config(application = SuningApplication.class)
    public void connectivityBroadcastStoresTheConnectionType() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AboutActivity.class).setup();
        Screens.settle(1);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        assertEquals("2G", StatisticsService.getInstance().getPreferenceStore().get("connectType"));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WIFI", StatisticsService.getInstance().getPreferenceStore().get("connectType"));
    }

    /**
     * The page pauses while the app's process is no longer in the foreground: the background
     * broadcast reaches the progress receiver, which ends the session (its connectivity receiver
     * goes).
     */
    @Test
    @Config(application = SuningApplication.class)
    public void backgroundBroadcastEndsTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AboutActivity> page = Robolectric.buildActivity(AboutActivity.class).setup();
        Screens.settle(2);
        assertTrue(registered(app, "ConnBroadcastReceiver"));
        assertTrue(registered(app, "ProgressBroadcastReceiver"));

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        page.pause().stop();
        Screens.settle(2);
        assertFalse(registered(app, "ConnBroadcastReceiver"));
    }

    private static boolean registered(Application app, String receiver) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver.getClass().getSimpleName().equals(receiver)) {
                return true;
            }
        }
        return false;
    }

    /** A search for a goods line by its full name, a space in it, finds it: the word reaches the server whole. */
    @Test
    @Config(application = SuningApplication.class)
    public void searchWordWithASpaceReachesTheServer() throws Exception {
        standin.StandInServer.start();
        java.util.List<Object> answers = new java.util.ArrayList<>();
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper(), msg -> answers.add(msg.what != 60000 ? msg.obj
                : ((com.mivaro.mobile.msd.mixsearch.model.SearchCommList) msg.obj).getData().getTotalCount()));
        com.mivaro.mobile.msd.mixsearch.model.SearchParamBean params = new com.mivaro.mobile.msd.mixsearch.model.SearchParamBean();
        params.setKeyWord("纯牛奶 250ml");
        new com.mivaro.mobile.msd.mixsearch.adapter.GoodsLoader(RuntimeEnvironment.getApplication(), handler, params, null, null, null).loadFirst();
        for (int i = 0; i < 50 && answers.isEmpty(); i++) {
            Screens.settle(0.2);
        }
        assertEquals(Collections.singletonList("1"), answers);
    }
}
