package com.mivaro.mobile.msd.camera;

import static com.mivaro.mobile.msd.Screens.findText;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.tap;
import static com.mivaro.mobile.msd.Screens.text;
import static com.mivaro.mobile.msd.Screens.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.ExternalOverFroyoUtils;
import com.mivaro.mobile.msd.home.ui.HomeActivity;
import com.mivaro.mobile.msd.host.share.main.BarCodeShareActivity;
import com.mivaro.mobile.msd.host.share.main.ShareActivity;
import com.mivaro.mobile.msd.host.version.view.NotificationProgressService;
import com.mivaro.mobile.msd.host.webview.cache.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;

/**
 * The screens of part msd-host that are in the build, with the Application of the manifest and the
 * server stand-in. The crop page is opened as the member information page opens it on the devices
 * it names: the head picture's camera shot goes to the crop page, whose result is the 200x200
 * picture that the member page then uploads. The older host's requests go through the default TLS
 * context, which the JVM makes once: the stand-in starts before the first Application. Then the
 * share page's code channel, the web pages' cache download, the network change receiver and the
 * update download's notification, each started as the system or its caller starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HostScreensTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.start();
    }

    @Test
    public void headPictureIsCroppedToTheSquareTheMemberPageAsksFor() throws Exception {
        // the statistics' frame-rate monitor asks for every next frame: frames come as the test's time goes
        ShadowChoreographer.setPaused(true);
        StandInServer.start();
        signIn();
        ShadowBuild.setDevice("mako");
        Intent open = new Intent();
        open.setComponent(new ComponentName(RuntimeEnvironment.getApplication(),
                "com.mivaro.mobile.msd.member.info.ui.MemberInformationActivity"));
        @SuppressWarnings("unchecked")
        Activity member = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                open.getComponent().getClassName()), open).setup().get();
        settle(2);

        // the camera's shot, where the member page asks the camera to put it
        File dir = ExternalOverFroyoUtils.getDiskCacheDir(member, "bitmap");
        dir.mkdirs();
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "headpic.jpg"))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        tap(member.findViewById(R.id.rl_member_info_header));
        settle(1); // the dialog is laid out on the next frames
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_picture_selectfrom_camera));
        Intent camera = shadowOf(member).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(member).receiveResult(camera, Activity.RESULT_OK, new Intent());

        Intent cropIntent = shadowOf(member).getNextStartedActivity();
        assertNotNull("the member page started no crop", cropIntent);
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        settle(2);
        tap(crop.findViewById(R.id.btn_ok));
        settle(2);

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        byte[] jpeg = Files.readAllBytes(new File(dir, "headpic200.jpg").toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull("no cropped picture", saved);
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }

    /** The older host's home locates the device: it leaves 定位中 for the place found and shows its store's goods. */
    @Test
    public void olderHomeShowsTheLocatedPlaceAndItsGoods() throws Exception {
        ShadowChoreographer.setPaused(true);
        System.setProperty("stub.location", "32.0420,118.7850");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent(HomeActivity.class.getName())).setup().get();
        View screen = home.getWindow().getDecorView();
        Object[] milk = waitRow(screen, "价格39.90");

        assertEquals("新街口小区", text(home, "tv_area"));
        assertNotNull("no priced goods on the home", milk);
        assertNotNull(findText((View) milk[0], "纯牛奶 250ml*12"));
    }

    /** The share page's 二维码 channel opens the code page, which draws the share's link as a QR code. */
    @Test
    public void shareCodeChannelDrawsTheLinkAsACode() {
        ShadowChoreographer.setPaused(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        open.putExtra("title", "鲜奶特惠");
        open.putExtra("content", "鲜奶今日特惠");
        open.putExtra("barcodeUrl", "http://m.shop.example/msd/goods/1.html");
        open.putExtra("shareWays", "7");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        GridView grid = share.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        Intent code = shadowOf(share).getNextStartedActivity();
        assertEquals(BarCodeShareActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("http://m.shop.example/msd/goods/1.html", code.getStringExtra("url"));
        BarCodeShareActivity page = Robolectric.buildActivity(BarCodeShareActivity.class, code).setup().get();
        assertEquals("鲜奶特惠", ((TextView) page.findViewById(R.id.barcode_desc)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.barcode_image)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        int dark = 0;
        for (int pixel : pixels) {
            dark += pixel == Color.BLACK ? 1 : 0;
        }
        assertTrue("no code drawn", dark > pixels.length / 10);
    }

    /**
     * Started by the system, the web cache's download service asks the shop which page files are
     * newer than its version time, downloads each into the cache and keeps the new version time.
     */
    @Test
    public void webCacheServiceDownloadsTheFilesTheShopLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class)).create().startCommand(0, 1);
        File js = new File(new File(app.getCacheDir(), "download"), "msd_cache.js");
        for (int i = 0; i < 50 && !"20261215".equals(SuningEBuyConfig.getInstance().getPreferencesVal("versionTime", "")); i++) {
            settle(0.2);
        }
        for (int i = 0; i < 50 && js.length() == 0; i++) {
            settle(0.2);
        }
        assertEquals("20261215", SuningEBuyConfig.getInstance().getPreferencesVal("versionTime", ""));
        assertTrue("no cached file", new String(Files.readAllBytes(js.toPath()), StandardCharsets.UTF_8).startsWith("var msdCache"));
    }

    /** The search results, opened without a network: once it is back, the search button searches and the page stays. */
    @Test
    public void searchOpenedOfflineSearchesOnceTheNetworkIsBack() throws Exception {
        ShadowChoreographer.setPaused(true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent open = intent("com.mivaro.mobile.msd.mixsearch.ui.SearchListActivity").putExtra("keyWord", "牛奶");
        @SuppressWarnings("unchecked")
        Activity results = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                open.getComponent().getClassName()), open).setup().get();
        settle(1);
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(results.findViewById(R.id.btn_search));
        settle(1);
        assertTrue("the page closed", !results.isFinishing());
    }

    /** The network change receiver of the manifest shows pictures in full on Wi-Fi, small on mobile data. */
    @Test
    public void networkChangeSetsTheImageMode() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, SuningEBuyConfig.getInstance().getPreferencesVal("imageModel", 0));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SuningEBuyConfig.getInstance().getPreferencesVal("imageModel", 0));
    }

    /**
     * The update download's notification: shown (operation 0, as the updater starts it), its
     * progress in megabytes, the download's progress broadcast handed to it by the update receiver
     * of the manifest, and gone at the end (operation 2).
     */
    @Test
    public void updateDownloadShowsItsProgressInANotification() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent show = new Intent(app, NotificationProgressService.class).putExtra("notification_operation", 0);
        NotificationProgressService service = Robolectric.buildService(NotificationProgressService.class, show)
                .create().startCommand(0, 1).get();
        assertNotNull("no notification", shadowOf(notifications).getNotification(0));

        Intent progress = new Intent(app, NotificationProgressService.class).putExtra("notification_operation", 1)
                .putExtra("downloadLength", 3145728).putExtra("totalLength", 10485760).putExtra("percent", false);
        service.onStartCommand(progress, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout parent = new FrameLayout(app);
        TextView percent = shadowOf(notifications).getNotification(0).contentView.apply(app, parent)
                .findViewById(R.id.notificationPercent);
        assertEquals("3.00M/10.00M", percent.getText().toString());

        app.sendBroadcast(new Intent("action_update_all_data"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent forwarded = null;
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (next.getComponent() != null && NotificationProgressService.class.getName().equals(next.getComponent().getClassName())) {
                forwarded = next;
            }
        }
        assertNotNull("the receiver started no progress", forwarded);
        assertEquals(1, forwarded.getIntExtra("notification_operation", -1));

        service.onStartCommand(new Intent(app, NotificationProgressService.class).putExtra("notification_operation", 2), 0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(0));
    }
}
