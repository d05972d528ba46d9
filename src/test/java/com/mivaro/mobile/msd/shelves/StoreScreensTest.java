package com.mivaro.mobile.msd.shelves;

import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.row;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.tap;
import static com.mivaro.mobile.msd.Screens.text;
import static com.mivaro.mobile.msd.Screens.view;
import static com.mivaro.mobile.msd.Screens.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivaro.mobile.msd.RealTabHost;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.model.SwitchList;
import com.mivaro.zxing.CaptureResultListener;
import com.mivaro.zxing.ScanResultListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import standin.StandInServer;

/**
 * The in-store jobs of part msd-store with the Application of the manifest and the server
 * stand-in: self-checkout (scan the store's code, type a bar code, confirm the order) and shelf
 * shopping (scan the shelf's code, type a bar code), and the takeaway subject page. The camera is a
 * device: the test hands the scan page the code a camera would have read, as the scanner does
 * (CaptureResultListener / ScanResultListener); goods come in through the pages' own bar code
 * input. Page classes are named, not imported, so this compiles while the part is still on the
 * not-yet-built list (the pom's surefire section leaves it out of the run until then).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StoreScreensTest {

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static final String SELF = "com.mivaro.mobile.msd.selfshopping.";
    private static final String SHELVES = "com.mivaro.mobile.msd.shelves.";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /**
     * The device draws a frame each 16 ms of the clock that the test runs on (with Robolectric's
     * default each frame moves the clock on itself, and the statistics' frame counter, which asks
     * for every next frame, never lets the looper go idle).
     */
    @Before
    public void device() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The screens close at the end, as the system closes them, and leave the app's event bus. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /**
     * The store's code locates the store and opens the scan page with its name; a typed bar code
     * puts the goods in the cart; confirming submits an order, which the pay page then shows
     * unpaid.
     */
    @Test
    public void selfCheckoutFromStoreCodeToUnpaidOrder() throws Exception {
        signIn();
        Activity scan = start(intent(SELF + "ui.ScanStoreActivity"));
        ((CaptureResultListener) scan).onScanResult("http://m.shop.example/store?snstoreTypeCode=1023&snstoreId=door_7101");
        settle(3);
        Activity shop = follow(scan);
        assertEquals(SELF + "ui.SelfShopScanActivity", shop.getClass().getName());
        assertEquals("南京新街口店", text(shop, "tv_store_title_name"));

        Activity input = start(intent(SELF + "ui.SelfInputBarcodeActivity"));
        ((EditText) view(input, "et_input")).setText("6901234560011");
        tap(view(input, "bt_add"));
        settle(2);
        assertTrue("the input page closes once the goods are in the cart", input.isFinishing());
        Object cart = service("getSelfShopService");
        assertEquals("1", cart.getClass().getMethod("getTotalQty").invoke(cart));
        settle(1);
        assertTrue(total(shop, SELF + "cart.ui.ShopCartSettleFragment").contains("39.9"));
        // the store's catalogue has goods, so the scan page has its second tab, the store's shelf
        tap(view(shop, "rbtn_delicious_food"));
        settle(2);
        assertNotNull("no goods on the store's shelf",
                waitRow(fragment(shop, SELF + "ui.SelfCategoryFragment").getView(), "酸牛奶"));

        Activity confirm = start(intent(SELF + "cart.ui.SelfConfirmOrderActivity"));
        assertEquals("¥39.9", text(confirm, "total_amount"));
        tap(view(confirm, "go_account"));
        settle(2);
        Activity pay = follow(confirm);
        assertEquals("com.mivaro.mobile.msd.transaction.shoppingcart.cart3.ui.ConfirmToPayActivity", pay.getClass().getName());
        JsonObject order = lastOrder();
        assertEquals("39.90", order.get("payAmount").getAsString());
        assertEquals("0", order.get("payStatus").getAsString());
    }

    /**
     * The shelf's code locates the shelf (recorded as a recent shelf) and opens its scan page; a
     * typed bar code puts the goods in the shelf cart.
     */
    @Test
    public void shelfShoppingFromShelfCodeToCart() throws Exception {
        signIn();
        Activity scan = start(intent(SHELVES + "ui.ScanShelfActivity"));
        ((ScanResultListener) scan).onScanResult("http://m.shop.example/shelf?snstoreTypeCode=1021&snstoreId=7101_A01");
        settle(3);
        Activity shelf = follow(scan);
        assertEquals(SHELVES + "ui.ScanShelfProductActivity", shelf.getClass().getName());
        assertEquals("南京新街口店", text(shelf, "tv_shelves_title_name"));

        Activity input = start(intent(SHELVES + "ui.ShelvesInputBarcodeActivity"));
        ((EditText) view(input, "et_input")).setText("6901234560059");
        tap(view(input, "bt_add"));
        settle(2);
        assertTrue(input.isFinishing());
        Object cart = service("getShelvesCartService");
        assertEquals("1", cart.getClass().getMethod("getTotalQty").invoke(cart));
        assertEquals("零食饮料货架", cart.getClass().getMethod("getShelfGroupName").invoke(cart));
        settle(1);
        assertTrue(total(shelf, SHELVES + "cart.ui.ShelvesCartSettleFragment").contains("7.5"));
        tap(view(shelf, "rbtn_delicious_food"));
        settle(2);
        assertNotNull("no goods on the shelf tab",
                waitRow(fragment(shelf, SHELVES + "ui.ShelvesCategoryFragment").getView(), "纯牛奶"));
        // the shelf scan page offers the shelf just scanned as the recent one
        Activity again = start(intent(SHELVES + "ui.ScanShelfActivity"));
        assertEquals("最近常去：零食饮料货架", text(again, "tv_recently"));
    }

    /**
     * A weighed good that the search gives without a scan code, put in the shelf cart as the scan
     * page puts goods in, and then once more: its one line counts two.
     */
    @Test
    public void weighedGoodsWithoutScanCodeGoTwiceIntoTheShelfCart() throws Exception {
        com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem item =
                new com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem();
        item.setCmmdtyCode("000000000100000009");
        item.setCmmdtyName("散装苹果");
        item.setWeightFlag("01");
        item.setPrice("6.50");
        com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService cart = SuningApplication.getInstance().getShelvesCartService();
        cart.getCartList();
        int before = Integer.parseInt(cart.getTotalQty());
        cart.addToCart(new com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model(item, "0"));
        cart.addToCart(new com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model(item, "0"));
        assertEquals(String.valueOf(before + 2), cart.getTotalQty());
        cart.removeFromCart(new com.mivaro.mobile.msd.shelves.cart.model.ShelvesCart1Model(item, "0"));
    }

    /**
     * On the recent shelves, a tap on the shelf the cart holds and then, before its answer comes,
     * on another shelf of the same store: the cart takes the shelf tapped last and, as that is not
     * the shelf it held, is emptied.
     */
    @Test
    public void recentShelfTappedLastEmptiesTheCart() throws Exception {
        signIn();
        for (String code : new String[] {"7101_A02", "7101_A01"}) {
            Activity scan = start(intent(SHELVES + "ui.ScanShelfActivity"));
            ((ScanResultListener) scan).onScanResult("http://m.shop.example/shelf?snstoreTypeCode=1021&snstoreId=" + code);
            settle(3);
        }
        Activity input = start(intent(SHELVES + "ui.ShelvesInputBarcodeActivity"));
        ((EditText) view(input, "et_input")).setText("6901234560059");
        tap(view(input, "bt_add"));
        settle(2);
        Object cart = service("getShelvesCartService");
        assertEquals("A01", cart.getClass().getMethod("getShelfId").invoke(cart));
        assertEquals("1", cart.getClass().getMethod("getTotalQty").invoke(cart));

        Activity recent = start(intent(SHELVES + "ui.RecentlyShelvesActivity"));
        for (String shelf : new String[] {"零食饮料货架", "乳品水果货架"}) {
            Object[] found = row(view(recent, "list_view"), shelf);
            assertNotNull("no recent shelf " + shelf, found);
            ((AdapterView<?>) found[1]).performItemClick((View) found[0], (Integer) found[2], 0);
        }
        settle(3);
        assertEquals("A02", cart.getClass().getMethod("getShelfId").invoke(cart));
        assertEquals("the cart of shelf A01 is emptied", "0", cart.getClass().getMethod("getTotalQty").invoke(cart));
    }

    /**
     * The server's switch MY_ZBAR, open, picks the ZBar decoder: the store and shelf scans and the
     * goods scan pages are ZBar's, and a code its view reads goes into the carts.
     */
    @Test
    public void zbarSwitchScansWithZbar() throws Exception {
        signIn();
        zbar("1");
        try {
            Activity scan = start(intent(SELF + "ui.ZbarScanStoreActivity"));
            ((QRCodeView.Delegate) scan).onScanQRCodeSuccess("http://m.shop.example/store?snstoreTypeCode=1023&snstoreId=door_7101");
            settle(3);
            Activity shop = follow(scan);
            ((QRCodeView.Delegate) fragment(shop, SELF + "ui.ZbarCaptureProductFragment")).onScanQRCodeSuccess("6901234560011");
            settle(3);
            assertTrue(total(shop, SELF + "cart.ui.ShopCartSettleFragment").contains("39.9"));

            Activity shelfScan = start(intent(SHELVES + "ui.ZbarScanShelfActivity"));
            ((QRCodeView.Delegate) shelfScan).onScanQRCodeSuccess("http://m.shop.example/shelf?snstoreTypeCode=1021&snstoreId=7101_A01");
            settle(3);
            Activity shelf = follow(shelfScan);
            ((QRCodeView.Delegate) fragment(shelf, SHELVES + "ui.ZBarShelfProductFragment")).onScanQRCodeSuccess("6901234560059");
            settle(3);
            assertTrue(total(shelf, SHELVES + "cart.ui.ShelvesCartSettleFragment").contains("7.5"));
        } finally {
            zbar("0");
        }
    }

    /** 申请货架 on the shelves tab opens the web page that the server's switch shelfInstallUrl names. */
    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void applyForShelfOpensTheSwitchListsPage() throws Exception {
        SuningApplication.getInstance().getSwitchService().refreshSwitchList();
        settle(2);
        Activity main = start(intent("com.mivaro.mobile.msd.base.entrance.ui.MainActivity"));
        tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1));
        settle(2);
        tap(view(main, "rl_shelves_recommend"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("com.mivaro.mobile.msd.base.webview.ui.WebViewActivity", page.getComponent().getClassName());
        assertEquals("https://lib.shop.example/app/shelves/apply.html", page.getStringExtra("background"));
    }

    /** The switch list as the server's answer sets it (SwitchManager2.saveSwitchList). */
    private static void zbar(String open) {
        SwitchInfo info = new SwitchInfo();
        info.setSwitchName("MY_ZBAR");
        info.setIsOpen(open);
        SwitchList list = new SwitchList();
        list.setSwitchList(new ArrayList<>(Collections.singletonList(info)));
        SuningApplication.getInstance().getSwitchService().saveSwitchList(list);
    }

    /** The activity's fragment of this class, nested ones (a page's cart bar) included. */
    private static Fragment fragment(Activity activity, String className) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getClass().getName().equals(className)) {
                return all.get(i);
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + className + " in " + all);
    }

    /** The total that a cart bar fragment shows. */
    private static String total(Activity activity, String className) {
        View bar = fragment(activity, className).getView();
        return ((TextView) bar.findViewById(activity.getResources().getIdentifier("total_price", "id", activity.getPackageName()))).getText().toString();
    }

    /** The takeaway subject page: the page name that the content system gives. */
    @Test
    public void takeawaySubjectShowsItsName() throws Exception {
        Activity subject = start(intent("com.mivaro.mobile.msd.takeaway.advert.ui.TakeAwayAdvertActivity"));
        assertEquals("外卖精选", text(subject, "tv_name_title"));
    }

    /**
     * A subject whose name floor comes with no tag: the page keeps its own title (the page's
     * answer as AdvertInfoTask reads it, handed to the page as its request does).
     */
    @Test
    public void takeawaySubjectWithoutANameKeepsItsTitle() throws Exception {
        Activity subject = start(intent("com.mivaro.mobile.msd.takeaway.advert.ui.TakeAwayAdvertActivity"));
        Class<?> model = Class.forName("com.mivaro.mobile.msd.takeaway.advert.model.TakeAwayAdvertInfo");
        Object advert = new Gson().fromJson("{\"code\":\"1\",\"data\":[{\"modelFullCode\":\"sxs_wm_ad_nav\",\"tag\":[]}]}", model);
        subject.getClass().getMethod("handleAdvertInfo", model).invoke(subject, advert);
        int title = subject.getResources().getIdentifier("advert_subject_title", "string", subject.getPackageName());
        assertEquals(subject.getString(title), text(subject, "tv_name_title"));
    }

    /**
     * The shelf order's pay success page, opened as the pay assistant opens it after the cashier
     * (the pay server here answers unpaid, so no run reaches it): the amount the order answer holds.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void shelvesPaySuccessShowsTheOrdersAmount() throws Exception {
        signIn();
        StandInServer server = StandInServer.start();
        List<JsonObject> orders;
        synchronized (server.state) {
            orders = (List<JsonObject>) server.state.computeIfAbsent("orders", k -> new ArrayList<JsonObject>());
        }
        JsonObject order = new JsonObject();
        synchronized (orders) {
            order.addProperty("orderId", String.valueOf(20000000801L + orders.size()));
            order.addProperty("kind", "shelves");
            order.addProperty("orderType", "6");
            order.addProperty("payStatus", "0");
            order.addProperty("payAmount", "7.50");
            orders.add(order);
        }
        Intent intent = intent(SHELVES + "cart.ui.ShelvesPaySuccessActivity");
        intent.putExtra("orderPrice", "7.50");
        intent.putExtra("orderType", "6");
        intent.putExtra("orderId", order.get("orderId").getAsString());
        Activity success = start(intent);
        assertEquals("7.50", text(success, "tv_money"));
        assertEquals("继续扫码", text(success, "go_home"));
    }

    /**
     * The self-checkout's pay success page, opened as the pay assistant opens it: 继续扫码 opens
     * the scan page and closes the success page, so back does not lead to it again.
     */
    @Test
    public void selfPaySuccessContinueScanningClosesIt() throws Exception {
        Intent intent = intent(SELF + "cart.ui.SelfPaySuccessActivity");
        intent.putExtra("orderId", "20000000950");
        Activity success = start(intent);
        tap(view(success, "go_home"));
        assertEquals(SELF + "ui.SelfShopScanActivity", shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue("the success page stays under the scan page", success.isFinishing());
    }

    private static Object service(String getter) throws Exception {
        Object app = RuntimeEnvironment.getApplication();
        return app.getClass().getMethod(getter).invoke(app);
    }

    @SuppressWarnings("unchecked")
    private static JsonObject lastOrder() throws Exception {
        List<JsonObject> orders = (List<JsonObject>) StandInServer.start().state.get("orders");
        assertNotNull("no order submitted", orders);
        return orders.get(orders.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent);
        screens.add(screen);
        Activity activity = screen.setup().get();
        settle(2);
        return activity;
    }

    /** The activity that this one started. */
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return start(next);
    }
}
