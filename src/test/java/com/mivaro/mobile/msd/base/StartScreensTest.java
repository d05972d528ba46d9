package com.mivaro.mobile.msd.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.RealTabHost;
import com.mivaro.mobile.msd.Screens;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The start of the app (part msd-base) with the Application of the manifest and the server
 * stand-in: the launcher's splash, the guide of a first start, the home tab with the stand-in's
 * goods and the settings from the member tab, each reached by the app's own navigation. The
 * device stands by the stand-in's store in Nanjing; views are measured with the native graphics,
 * as the runner does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartScreensTest {

    private static final String UI = "com.mivaro.mobile.msd.";
    private static final String MAIN = UI + "base.entrance.ui.MainActivity";

    @Before
    public void device() throws Exception {
        StandInServer.start();
        // frames come with the clock, as on a device (the app draws frame after frame)
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        System.setProperty("stub.location", "32.0420,118.7850");
        System.setProperty("stub.location.city", "南京市");
        System.setProperty("stub.location.cityCode", "315");
    }

    /** The launcher on a first start: the guide, then the home tab with the goods of the stand-in's store. */
    @Test
    public void firstStartLeadsThroughTheGuideToHomeGoods() throws Exception {
        // a new install: no start recorded yet (the Application of an earlier test keeps its preferences)
        SuningSP.getInstance().removePreferencesVal("first_enter_version");
        Activity guide = launch();
        assertEquals(UI + "base.guide.ui.GuideActivity", guide.getClass().getName());
        Activity main = follow(click(guide, "btn_pass"));
        assertEquals(MAIN, main.getClass().getName());
        assertNotNull("no goods", waitText(main, "纯牛奶 250ml*12"));
        assertNotNull("no price", waitText(main, "¥12.50"));
        assertNotNull("no place", waitText(main, "送至：新街口小区"));
    }

    /** A later start goes from the splash straight to the home tab. */
    @Test
    public void laterStartGoesStraightHome() throws Exception {
        home();
        Activity main = launch();
        assertEquals(MAIN, main.getClass().getName());
        assertNotNull("no goods", waitText(main, "香蕉 500g"));
    }

    /** A copied text with the share code's prefix and a single price sign (no code in it): the start goes on home. */
    @Test
    public void copiedTextWithOnePriceSignLetsTheStartGoHome() throws Exception {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "口令：纯牛奶今天只要¥39.90"));
        Activity main = home();
        assertNotNull("no goods", waitText(main, "纯牛奶 250ml*12"));
    }

    /** Settings, from the member tab's settings button: the version and the entries. */
    @Test
    public void settingsOpenFromTheMemberTab() throws Exception {
        Activity main = home();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        Screens.tap(tabs.getTabWidget().getChildTabViewAt(4));
        settle();
        Activity settings = follow(click(main, "iv_setting"));
        assertEquals(UI + "base.setting.ui.SettingActivity", settings.getClass().getName());
        assertNotNull("no version", waitText(settings, "V1.0"));
        assertNotNull("no about entry", view(settings, "rl_about"));
        // the quick menu switch asks for the notification's entries and hands them to the service
        Intent notify = null;
        long end = System.currentTimeMillis() + 10000;
        while (notify == null && System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(50);
            } else if (next.getComponent().getClassName().endsWith("NotifyService") && next.hasExtra("action")) {
                notify = next;
            }
        }
        assertNotNull("no quick menu", notify);
        assertEquals("nf.start", notify.getStringExtra("action"));
    }

    /** The member tab after a config reply without data was kept: the tab opens with its settings button. */
    @Test
    public void memberTabOpensAfterAnEmptyKeptConfig() throws Exception {
        Activity main = home();
        SuningSP.getInstance().putPreferencesObj("storeConfig", "");
        Screens.tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(4));
        settle();
        assertNotNull("no member tab", view(main, "iv_setting"));
    }

    /** The category tab: the stand-in's categories, and the first one's goods. */
    @Test
    public void categoryTabListsTheFirstCategorysGoods() throws Exception {
        Activity main = home();
        Screens.tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(2));
        settle();
        assertNotNull("no categories", waitText(main, "零食"));
        assertNotNull("no goods", waitText(main, "酸牛奶 200g*6"));
    }

    /** A goods of the home tab opens its detail: the goods' name and price. */
    @Test
    public void homeGoodsOpenTheirDetail() throws Exception {
        Activity main = home();
        View item = waitText(main, "纯牛奶 250ml*12");
        assertNotNull("no goods", item);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before this tap is not its result
        }
        Screens.tap(item);
        settle();
        Activity detail = follow("the goods");
        assertEquals(UI + "commodity.detail.ui.GoodsDetailActivity", detail.getClass().getName());
        assertNotNull("no price", waitText(detail, "39.90"));
    }

    /** A quick entry of the notification opens its page through the router; the boot starts the notification's service. */
    @Test
    public void notificationEntryAndBootReachTheirReceivers() throws Exception {
        home();
        android.app.Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened is not the receiver's
        }
        Intent entry = new Intent(app, Class.forName(UI + "base.notification.receiver.NotificationBroadcastReceiver"));
        entry.setAction("action_go_router").putExtra("NotificatonFlag", "NotificatonFlag").putExtra("manuLink", "snstoreTypeCode=1005");
        app.sendBroadcast(entry);
        settle();
        Intent router = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page opened", router);
        assertEquals(UI + "base.notification.ui.NotificationRouterActivity", router.getComponent().getClassName());
        assertEquals("snstoreTypeCode=1005", router.getStringExtra("manuLink"));
        while (shadowOf(app).getNextStartedService() != null) {
            // what the start ran is not the boot's
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        String reason = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().endsWith(".NotifyService")) {
                reason = next.getStringExtra("reason");
            }
        }
        assertEquals("boot", reason);
    }

    /**
     * WeChat's answer to a login that failed otherwise than by a cancel or a denial (here its send
     * failed): the login page is told, as for a cancel (5), so it stops waiting; the answer's page
     * closes.
     */
    @Test
    public void wechatLoginFailureIsToldToTheLoginPage() throws Exception {
        List<Integer> told = new ArrayList<>();
        com.mivaro.mobile.msd.wxapi.WXEntryActivity.setHandler(new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                told.add(msg.what);
            }
        });
        try {
            com.mivaro.mobile.msd.wxapi.WXEntryActivity entry =
                    (com.mivaro.mobile.msd.wxapi.WXEntryActivity) open(UI + "wxapi.WXEntryActivity", null, null);
            com.tencent.mm.opensdk.modelmsg.SendAuth.Resp answer = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
            answer.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_SENT_FAILED;
            entry.onResp(answer);
            settle();
            assertEquals("[5]", told.toString());
            assertTrue("the answer's page stays", entry.isFinishing());
        } finally {
            com.mivaro.mobile.msd.wxapi.WXEntryActivity.setHandler(null);
        }
    }

    /**
     * The home page's resume after the double-back exit (which sets HomeFragment.sFirstLaunch and
     * ends the app) starts HomeFloorService, which fetches and keeps the city's DM pages.
     */
    @Test
    public void resumeAfterTheExitFetchesTheDmPages() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Class.forName(UI + "base.home.ui.HomeFragment").getField("sFirstLaunch").setBoolean(null, true);
        home();
        Intent floor = null;
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().endsWith(".HomeFloorService")) {
                floor = next;
            }
        }
        assertNotNull("no HomeFloorService", floor);
        SuningSP.getInstance().removePreferencesVal("dm_history_data");
        Robolectric.buildService(Class.forName(floor.getComponent().getClassName()).asSubclass(android.app.Service.class), floor)
                .create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        while (SuningSP.getInstance().getPreferencesObj("dm_history_data") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("no DM pages kept", SuningSP.getInstance().getPreferencesObj("dm_history_data"));
    }

    /** A place kept from before while the device is elsewhere: home asks which place to use (FindPoiManager's post). */
    @Test
    public void keptPlaceAsksWhichPlaceToUse() throws Exception {
        Activity main = home();
        com.mivaro.mobile.msd.SuningApplication.getInstance().getPoiService()
                .postAction(com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiAction.POI_USE_LAST_SHOW_CHOOSE_VIEW);
        android.app.DialogFragment dialog = (android.app.DialogFragment) waitDialog(main, "ChoosePoiDialog");
        assertNotNull("no place choice", dialog);
        assertNotNull("no place named", findText(dialog.getDialog().getWindow().getDecorView(), "新街口小区"));
    }

    /** The place choice over home while the device turns: home and the choice are made again. */
    @Test
    public void placeChoiceOutlivesATurnOfTheDevice() throws Exception {
        Activity main = home();
        ActivityController<? extends Activity> controller = started.get(started.size() - 1);
        com.mivaro.mobile.msd.SuningApplication.getInstance().getPoiService()
                .postAction(com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiAction.POI_USE_LAST_SHOW_CHOOSE_VIEW);
        assertNotNull("no place choice", waitDialog(main, "ChoosePoiDialog"));
        android.os.Bundle state = new android.os.Bundle();
        started.remove(controller);
        controller.pause().stop().saveInstanceState(state).destroy();
        ActivityController<? extends Activity> turned = Robolectric.buildActivity(main.getClass(), main.getIntent()).setup(state);
        started.add(turned);
        assertNotNull("no place choice after the turn", waitDialog(turned.get(), "ChoosePoiDialog"));
    }

    /**
     * A web page's picture choice for the PP upload: optOnePicture with a "PP:" address, called as
     * the page's script calls it (the web view's js interface), shows the photo choice; its camera
     * leads to the camera, its album to the picture picker.
     */
    @Test
    public void webPagePictureChoiceLeadsToCameraAndAlbum() throws Exception {
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        android.webkit.WebView core = webCore(page);
        Object js = shadowOf(core).getJavascriptInterface("_snappNative");
        java.lang.reflect.Method exec = js.getClass().getMethod("exec", int.class, String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        List<Intent> picks = new ArrayList<>();
        for (String pick : new String[] {"btn_picture_selectfrom_camera", "btn_picture_selectfrom_storage"}) {
            exec.invoke(js, 1, "BaseApi", "optOnePicture", "", "[\"PP:dev1_http://m.shop.example/msd/upload.do\"]");
            settle();
            Dialog choice = ShadowDialog.getLatestDialog();
            assertEquals("PhotoChoiceDialog", choice.getClass().getSimpleName());
            assertTrue("no photo choice", choice.isShowing());
            Screens.tap(choice.findViewById(page.getResources().getIdentifier(pick, "id", page.getPackageName())));
            picks.add(shadowOf(page).getNextStartedActivity());
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, picks.get(0).getAction());
        assertEquals("image/*", picks.get(1).getType());
        assertTrue(picks.get(1).getAction(), Intent.ACTION_OPEN_DOCUMENT.equals(picks.get(1).getAction())
                || Intent.ACTION_GET_CONTENT.equals(picks.get(1).getAction()));
    }

    /**
     * A web page's picture, cropped and uploaded to the address that the page's picture plug-in
     * sets: the upload server's address for it, an apostrophe in its name, reaches the page's
     * uploadSuccess as the server wrote it.
     */
    @Test
    public void uploadedPictureAddressReachesThePage() throws Exception {
        String address = "http://m.shop.example/msd/pic/O'Neil.jpg";
        StandInServer.start().on("m.shop.example", "/msd/uploadpic.do", r -> "{\"errorCode\":\"0\",\"url\":\"" + address + "\"}");
        com.mivaro.mobile.msd.base.webview.ui.WebViewActivity page = (com.mivaro.mobile.msd.base.webview.ui.WebViewActivity)
                open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        page.uploadUrl = "http://m.shop.example/msd/uploadpic.do";
        page.selectPicture = new com.mivaro.mobile.ucwv.view.SelectPicture(page);
        shadowOf(page).callOnActivityResult(1014, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
        // the crop's picture, where the page asked the crop to put it
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(
                com.mivaro.mobile.ucwv.utils.Utils.getImageFilePath(page), "pic_6.jpg"))) {
            shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).callOnActivityResult(241, Activity.RESULT_OK, null);
        android.webkit.WebView core = webCore(page);
        for (int i = 0; i < 3 && !script(core).startsWith("uploadSuccess"); i++) {
            settle();
        }
        String call = script(core);
        assertTrue(call, call.startsWith("uploadSuccess(") && call.endsWith(")"));
        assertEquals(address, new org.json.JSONArray("[" + call.substring(14, call.length() - 1) + "]").getString(0));
    }

    /** A phone link of a web page opens the dialer with the number, for the user to call. */
    @Test
    public void webPagePhoneLinkOpensTheDialer() throws Exception {
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        android.webkit.WebView core = webCore(page);
        while (shadowOf(page).getNextStartedActivity() != null) {
            // what the page opened before is not the link's
        }
        assertTrue(shadowOf(core).getWebViewClient().shouldOverrideUrlLoading(core, "tel:4001234567"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    /** A goods route whose name ends with the separator, with no shop after it, opens the goods' detail. */
    @Test
    public void goodsRouteWithoutShopOpensTheDetail() throws Exception {
        Activity main = home();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened is not the route's
        }
        new com.mivaro.mobile.msd.base.pageroute.DefaultPageRouter(main).route("1003", "000000001_", "0", "");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no detail opened", detail);
        assertEquals("000000001", detail.getStringExtra("productCode"));
    }

    /** A web page whose title is only colons leaves the page open with an empty title. */
    @Test
    public void webPageTitleOfColonsKeepsThePage() throws Exception {
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        android.webkit.WebView core = webCore(page);
        shadowOf(core).getWebChromeClient().onReceivedTitle(core, "::");
        settle();
        assertTrue("the page closed", !page.isFinishing());
    }

    /**
     * An address of the outer net, handed from the scanner to the capture page (whose
     * ScanCodeAnalysis looks at it): a dialog names it, and opening it leads to its web page.
     */
    @Test
    public void outerNetCodeAsksBeforeOpeningItsPage() throws Exception {
        String address = "http://www.example.org/shop/1.html";
        Activity capture = open(UI + "common.zxing.view.CaptureActivity", null, null);
        Object scanner = ((android.support.v4.app.FragmentActivity) capture).getSupportFragmentManager().findFragmentByTag("ScanFragmentV4");
        java.lang.reflect.Method deliver = com.mivaro.zxing.fragment.ZxingBaseFragment.class.getDeclaredMethod("deliver", String.class);
        deliver.setAccessible(true);
        deliver.invoke(scanner, address);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ScanOuterNetDialog", dialog.getClass().getSimpleName());
        assertNotNull("no address", findText(dialog.getWindow().getDecorView(), address));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before this tap is not its result
        }
        Screens.tap(dialog.findViewById(capture.getResources().getIdentifier("button1", "id", capture.getPackageName())));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UI + "base.webview.ui.WebViewActivity", page.getComponent().getClassName());
        assertEquals(address, page.getStringExtra("background"));
        assertTrue("the capture stays", capture.isFinishing());
    }

    /** The top advert over home, while the device turns: the home and the advert are made again. */
    @Test
    public void topAdvertOutlivesATurnOfTheDevice() throws Exception {
        System.setProperty("stub.home.ads", "on");
        try {
            SuningSP.getInstance().removePreferencesVal("sp_ad_top");
            // the advert closes itself after 5 s, so the start is followed without the settling of launch()
            started.add(Robolectric.buildActivity(Class.forName(UI + "base.splash.ui.InitialActivity").asSubclass(Activity.class)).setup());
            Intent next = nextStarted("the splash");
            if (!MAIN.equals(next.getComponent().getClassName())) {
                ActivityController<? extends Activity> guide = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                started.add(guide);
                settle();
                next = nextStarted(click(guide.get(), "btn_pass"));
            }
            ActivityController<? extends Activity> main = Robolectric.buildActivity(Class.forName(MAIN).asSubclass(Activity.class), next).setup();
            started.add(main);
            assertNotNull("no advert", waitDialog(main.get(), "AdTopDialog"));
            android.os.Bundle state = new android.os.Bundle();
            started.remove(main);
            main.pause().stop().saveInstanceState(state).destroy();
            ActivityController<? extends Activity> turned = Robolectric.buildActivity(main.get().getClass(), next).setup(state);
            started.add(turned);
            assertNotNull("no advert after the turn", waitDialog(turned.get(), "AdTopDialog"));
        } finally {
            System.clearProperty("stub.home.ads");
        }
    }

    /** A volume key while a screen's loading dialog shows leaves the screen and the dialog open. */
    @Test
    public void volumeKeyDuringLoadingKeepsTheScreen() throws Exception {
        Activity settings = open(UI + "base.setting.ui.SettingActivity", null, null);
        ((com.mivaro.mobile.msd.SuningActivity) settings).showLoadingView();
        android.app.DialogFragment loading = (android.app.DialogFragment) waitDialog(settings, "LoadingDialog");
        assertNotNull("no loading dialog", loading);
        loading.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        loading.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        settle();
        assertTrue("the screen closed", !settings.isFinishing());
        assertTrue("the loading dialog closed", loading.isVisible());
    }

    /** The next activity that the app starts (10 s at most), not yet started. */
    private static Intent nextStarted(Object from) throws Exception {
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from, next);
        return next;
    }

    /** The script that the web view ran last, as its page reads it (a javascript: address percent-decoded). */
    private static String script(android.webkit.WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        String evaluated = shadowOf(web).getLastEvaluatedJavascript();
        return evaluated != null ? evaluated : url != null && url.startsWith("javascript:") ? android.net.Uri.decode(url.substring(11)) : "";
    }

    /** The web view inside the web page's own view. */
    private static android.webkit.WebView webCore(Activity page) throws Exception {
        java.lang.reflect.Field field = page.getClass().getDeclaredField("webView");
        field.setAccessible(true);
        return (android.webkit.WebView) ((ViewGroup) field.get(page)).getChildAt(0);
    }

    /** The screen of the class, started by its intent (with the extra, when one is named). */
    private static Activity open(String className, String extra, String value) throws Exception {
        Intent intent = Screens.intent(className);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(className).asSubclass(Activity.class), intent).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    /** The dialog fragment of the class over the activity, once shown (10 s at most). */
    private static Object waitDialog(Activity activity, String simpleName) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
                if (f.getClass().getSimpleName().equals(simpleName) && f.isVisible()) {
                    return f;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Ends the screens of the test, as the system would, so that none of them hears the next test's app. */
    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
    }

    // ---- the host's part: start, follow, tap

    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** The home tab: the launcher, and past the guide when it shows. */
    private static Activity home() throws Exception {
        Activity first = launch();
        Activity main = first.getClass().getName().equals(MAIN) ? first : follow(click(first, "btn_pass"));
        assertEquals(MAIN, main.getClass().getName());
        return main;
    }

    private static Activity launch() throws Exception {
        Class<? extends Activity> splash = Class.forName(UI + "base.splash.ui.InitialActivity").asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), splash);
        intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        started.add(Robolectric.buildActivity(splash, intent).setup());
        settle();
        return follow("the splash");
    }

    /** The first activity that the app started since the last tap, started as the system would. */
    private static Activity follow(Object from) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        started.add(controller);
        settle();
        return controller.get();
    }

    private static Activity click(Activity activity, String id) throws Exception {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before this tap is not its result
        }
        Screens.tap(view(activity, id));
        settle();
        return activity;
    }

    private static View view(Activity activity, String id) {
        View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        assertNotNull("no view " + id, view);
        return view;
    }

    /** Lets the app's threads and timers run for 3 s. */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** The view that shows the text, once the app has fetched and shown it (10 s at most). */
    private static View waitText(Activity activity, String text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        View found;
        while ((found = findText(activity.getWindow().getDecorView(), text)) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        return found;
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first entry of a web page's menu, "我的", opens the member tab of the main screen. */
    @Test
    public void webPageMenuMyEntryOpensTheMemberTab() throws Exception {
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        click(page, "iv_top_share");
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no menu", menu != null && menu.isShowing());
        Screens.tapRow(menu.getContentView(), "我的");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(MAIN, next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("main_tab_index", 0));
    }

    /**
     * A web page that asks for pictures, then for one picture of the PP upload: the second choice
     * is the photo choice, and its camera is the PP camera (its own request, cropped after).
     */
    @Test
    public void webPagePPPictureAfterPicturesTakesThePPCamera() throws Exception {
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        Object js = shadowOf(webCore(page)).getJavascriptInterface("_snappNative");
        java.lang.reflect.Method exec = js.getClass().getMethod("exec", int.class, String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        exec.invoke(js, 1, "BaseApi", "optPictures", "", "[\"http://m.shop.example/msd/upload.do\"]");
        settle();
        Dialog pictures = ShadowDialog.getLatestDialog();
        Screens.tap(pictures.findViewById(page.getResources().getIdentifier("btn_picture_select_cancel", "id", page.getPackageName())));
        exec.invoke(js, 2, "BaseApi", "optOnePicture", "", "[\"PP:dev1_http://m.shop.example/msd/upload.do\"]");
        settle();
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("PhotoChoiceDialog", choice.getClass().getSimpleName());
        assertTrue("no photo choice", choice.isShowing());
        Screens.tap(choice.findViewById(page.getResources().getIdentifier("btn_picture_selectfrom_camera", "id", page.getPackageName())));
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(10007, camera.requestCode);
    }

    /**
     * A web page that asks for one picture, from the album: a folder of it opens the grid with
     * the limit of one, in its title.
     */
    @Test
    public void albumFolderKeepsThePagesLimitOfOne() throws Exception {
        Robolectric.setupContentProvider(MediaPictures.class, "media");
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        Object js = shadowOf(webCore(page)).getJavascriptInterface("_snappNative");
        java.lang.reflect.Method exec = js.getClass().getMethod("exec", int.class, String.class, String.class, String.class, String.class);
        exec.setAccessible(true);
        exec.invoke(js, 1, "BaseApi", "optOnePicture", "", "[\"http://m.shop.example/msd/upload.do\"]");
        settle();
        Dialog choice = ShadowDialog.getLatestDialog();
        Screens.tap(choice.findViewById(page.getResources().getIdentifier("btn_picture_selectfrom_storage", "id", page.getPackageName())));
        Activity folders = follow("the album choice");
        assertEquals(UI + "base.webview.ui.PicFromFolders1Activity", folders.getClass().getName());
        Screens.tapRow(folders.getWindow().getDecorView(), "Camera");
        Activity grid = follow("the folder");
        assertEquals(UI + "base.webview.ui.PicFromFolders2Activity", grid.getClass().getName());
        assertNotNull("no limit of one", waitText(grid, "选择图片（0/1）"));
        assertEquals("the folder's picture is not in the grid", 1, ((android.widget.GridView) Screens.view(grid, "pic_grid")).getChildCount());
    }

    /**
     * The device's media store: one picture, in the Camera folder.
     */
    public static class MediaPictures extends android.content.ContentProvider {

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] {"_id", "_data", "bucket_display_name", "count"});
            rows.addRow(new Object[] {1, "/sdcard/DCIM/Camera/a.jpg", "Camera", "1"});
            return rows;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A web page's file choice, with the storage mounted: the picture dialog's camera opens the camera. */
    @Test
    public void webPageFileChoiceCameraOpensTheCamera() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        ((com.mivaro.mobile.ucwv.SuningWebView) webCore(page).getParent()).getWebChromeClient().openFileChooser(uri -> { });
        settle();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(page.getResources().getIdentifier("btn_picture_selectfrom_camera", "id", page.getPackageName())));
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("no camera", camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1015, camera.requestCode);
    }

    /** The page's own picture choice (SelectPicture): its camera opens the camera. */
    @Test
    public void pagePictureChoiceCameraOpensTheCamera() throws Exception {
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        new com.mivaro.mobile.ucwv.view.SelectPicture(page).showDialog();
        settle();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(page.getResources().getIdentifier("btn_picture_selectfrom_camera", "id", page.getPackageName())));
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("no camera", camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1015, camera.requestCode);
    }

    /** A web page's file choice cancelled in the picture dialog: the page is told that no file came. */
    @Test
    public void webPageFileChoiceCancelledAnswersThePage() throws Exception {
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        final boolean[] answered = {false};
        ((com.mivaro.mobile.ucwv.SuningWebView) webCore(page).getParent()).getWebChromeClient().openFileChooser(uri -> answered[0] = uri == null);
        settle();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(page.getResources().getIdentifier("btn_picture_select_cancel", "id", page.getPackageName())));
        assertTrue("the page still waits", answered[0]);
    }

    /**
     * A downloaded package handed to the installer (Android 7 and on): a content URI of the app's
     * file provider that the installer may read, since a file URI may not leave the app.
     */
    @Test
    public void installerGetsTheFileProvidersUri() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.io.File apk = new java.io.File(app.getFilesDir(), "suning.store/suning_store.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        com.mivaro.mobile.sdk.utils.ApkUtil.installApk(app, apk);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.mivaro.mobile.msd.fileprovider/files/suning.store/suning_store.apk", install.getDataString());
        assertTrue("the installer may not read it", (install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The camera chosen with no storage mounted: the page hears that no file came, so it may ask again. */
    @Test
    public void webPageFileChoiceWithoutStorageAnswersThePage() throws Exception {
        Activity page = open(UI + "base.webview.ui.WebViewActivity", "background", "http://m.shop.example/msd/upload.html");
        final boolean[] answered = {false};
        ((com.mivaro.mobile.ucwv.SuningWebView) webCore(page).getParent()).getWebChromeClient().openFileChooser(uri -> answered[0] = uri == null);
        settle();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState("removed");
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(page.getResources().getIdentifier("btn_picture_selectfrom_camera", "id", page.getPackageName())));
        assertTrue("the page still waits", answered[0]);
    }
}
