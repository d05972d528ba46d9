package com.mivaro.mobile.msd.transaction;

import static com.mivaro.mobile.msd.Screens.findText;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivaro.mobile.msd.SuningApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The fresh-food cart of part msd-cart with the Application of the manifest and the server
 * stand-in: the cart settles its ticked goods, the confirmation submits them as an order, its
 * coupon page lists the member's coupons, and the pay page shows what is left to pay. The cart,
 * the settled cart and the order are put in the stand-in's state as the goods pages' "add to
 * cart", the cart's settle and the confirmation's submit leave them. The older host's goods page
 * adds to its online cart (msd-host's shopcart), signed in through the older logon.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CartScreensTest {

    private static final String SXS = "com.mivaro.mobile.msd.transaction.sxsshoppingcart.";
    private static final String GOODS = "纯牛奶 250ml*12";
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /** The device draws a frame each 16 ms of the test's clock (see OrderScreensTest). */
    @Before
    public void device() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /** The cart shows its goods and their total; settling opens the confirmation of them. */
    @Test
    public void cartSettlesTheTickedGoods() throws Exception {
        signIn();
        choosePoi();
        fillCart();
        Activity cart = start(intent(SXS + "cart1.ui.SXSShopcartActivity"));
        assertNotNull("no goods", findText(cart.getWindow().getDecorView(), GOODS));
        assertEquals("¥79.80", text(cart, "total_price"));
        tap(view(cart, "balance_btn"));
        settle(2);
        Intent next = next();
        assertEquals(SXS + "cart2.ui.SXSConfirmOrderInfoActivity", next.getComponent().getClassName());
        assertTrue(cart2s().containsKey(next.getStringExtra("cart2No")));
    }

    /** The confirmation shows the amount to pay; submitting leaves an unpaid order and opens its pay page. */
    @Test
    public void confirmationSubmitsAnUnpaidOrder() throws Exception {
        signIn();
        choosePoi();
        Activity confirm = start(confirmation(settledCart()));
        assertEquals("¥79.80", text(confirm, "total_price"));
        tap(view(confirm, "go_account"));
        settle(2);
        Intent next = next();
        assertEquals(SXS + "cart3.ui.SXSConfirmPayActivity", next.getComponent().getClassName());
        JsonObject order = lastOrder();
        assertEquals(order.get("orderId").getAsString(), next.getStringExtra("orderId"));
        assertEquals("79.80", order.get("payAmount").getAsString());
        assertEquals("0", order.get("payStatus").getAsString());
    }

    /** The confirmation's coupons: the member's app coupons usable, the store-only one not. */
    @Test
    public void couponsListTheMembersCoupons() throws Exception {
        signIn();
        choosePoi();
        Activity confirm = start(confirmation(settledCart()));
        tap(view(confirm, "coupon_view"));
        Activity coupons = start(next());
        assertEquals("可用优惠券(2)", text(coupons, "blog_huati"));
        assertEquals("不可用优惠券(1)", text(coupons, "blog_all"));
        assertNotNull("no coupon", findText(coupons.getWindow().getDecorView(), "满49减10元券"));
    }

    /**
     * The pay page shows the unpaid order's amount, its count of goods and the time left to pay, as the pay server
     * gives them. (Its pay button hands the order to the wallet's cashier only through the app id
     * that the native key library holds, which the JVM has not.)
     */
    @Test
    public void payPageShowsTheAmountAndTimeLeft() throws Exception {
        signIn();
        Intent intent = intent(SXS + "cart3.ui.SXSConfirmPayActivity");
        intent.putExtra("orderId", unpaidOrder());
        intent.putExtra("omsOrderId", "");
        Activity pay = start(intent);
        assertEquals("¥79.80", text(pay, "pay_money"));
        assertEquals("共2件商品", text(pay, "goods_num"));
        assertTrue(text(pay, "pay_time"), text(pay, "pay_time").startsWith("请在29分"));
        assertTrue(view(pay, "go_pay").isClickable());
    }

    /** The store cart (the search list's cart icon): the goods rows, count and total of what the gateway's cart holds. */
    @Test
    public void storeCartShowsTheGatewaysGoods() throws Exception {
        signIn();
        choosePoi();
        Map<String, JsonObject> lines = state("cart.local");
        synchronized (lines) {
            lines.clear();
            JsonObject line = line();
            line.addProperty("shopCode", "0000000000");
            lines.put("1", line);
        }
        Activity cart = start(intent("com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui.ShopcartActivity"));
        assertEquals("小店(2)", text(cart, "store_commdty_type"));
        View bar = view(cart, "total_price_view");
        assertEquals("¥79.80", ((TextView) bar.findViewById(cart.getResources()
                .getIdentifier("total_price", "id", cart.getPackageName()))).getText().toString());
        assertNotNull("no goods row", findText(cart.getWindow().getDecorView(), GOODS));
    }

    /**
     * The store cart whose answer names an activity with no goods in it (no sharingDetailList)
     * still lists its goods.
     */
    @Test
    public void storeCartWithAnActivityOfNoGoodsStillListsThem() throws Exception {
        signIn();
        choosePoi();
        Map<String, JsonObject> lines = state("cart.local");
        synchronized (lines) {
            lines.clear();
            JsonObject line = line();
            line.addProperty("shopCode", "0000000000");
            lines.put("1", line);
        }
        Runnable putBack = swapEndpoint("store.shop.example/app/cart1/gateway/showCartOneInfo.do", gateway -> r -> {
            JsonObject answer = com.google.gson.JsonParser.parseString(gateway.answer(r)).getAsJsonObject();
            JsonObject activity = new JsonObject();
            activity.addProperty("activityId", "1001");
            activity.addProperty("activityDesc", "满49减10");
            answer.getAsJsonObject("data").getAsJsonArray("activityList").add(activity);
            return answer.toString();
        });
        try {
            Activity cart = start(intent("com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui.ShopcartActivity"));
            assertNotNull("no goods row", findText(cart.getWindow().getDecorView(), GOODS));
        } finally {
            putBack.run();
        }
    }

    /**
     * The store cart's online tab: select-all tapped while the tab's cart is still on its way
     * leaves the screen up.
     */
    @Test
    public void storeCartOnlineTabTakesSelectAllBeforeItsCartArrives() throws Exception {
        signIn();
        choosePoi();
        java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
        Runnable putBack = swapEndpoint("store.shop.example/xd-cart-web/cloud/cart1/mergeShoppingCart.do", merge -> r -> {
            answered.await(20, java.util.concurrent.TimeUnit.SECONDS);
            return merge.answer(r);
        });
        try {
            Activity cart = start(intent("com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui.ShopcartActivity"));
            tap(view(cart, "ebuy_commdty_type"));
            tap(view(cart, "check_all_product"));
            answered.countDown();
            settle(2);
            assertTrue("the cart closed", !cart.isFinishing());
        } finally {
            answered.countDown();
            putBack.run();
            // the app's preferences outlive the test: the store cart opens on its store tab again
            com.mivaro.mobile.ebuy.snsdk.database.SuningSP.getInstance().putPreferencesVal("tab_cart", 0);
        }
    }

    /** Swaps the stand-in's endpoint at host + path for one made from it; the Runnable puts it back. */
    @SuppressWarnings("unchecked")
    private static Runnable swapEndpoint(String key,
            java.util.function.UnaryOperator<StandInServer.Endpoint> swap) throws Exception {
        java.lang.reflect.Field field = StandInServer.class.getDeclaredField("endpoints");
        field.setAccessible(true);
        Map<String, StandInServer.Endpoint> endpoints = (Map<String, StandInServer.Endpoint>) field.get(StandInServer.start());
        StandInServer.Endpoint endpoint = endpoints.get(key);
        assertNotNull("no endpoint " + key, endpoint);
        endpoints.put(key, swap.apply(endpoint));
        return () -> endpoints.put(key, endpoint);
    }

    /**
     * The store cart with goods of both sales types ticked (two boxes of milk, one bottle of data.json's
     * fresh milk of sales type 1): settling asks which kind to settle, each with its count and amount;
     * choosing one settles only that kind's goods and opens the store cart's confirmation.
     */
    @Test
    public void storeCartOfBothSalesTypesAsksWhichToSettle() throws Exception {
        signIn();
        choosePoi();
        Map<String, JsonObject> lines = state("cart.local");
        synchronized (lines) {
            lines.clear();
            JsonObject line = line();
            line.addProperty("shopCode", "0000000000");
            lines.put("1", line);
            line = line();
            line.addProperty("itemNo", "2");
            line.addProperty("cmmdtyCode", "000000000100000006");
            line.addProperty("shopCode", "0000000000");
            line.addProperty("qty", 1);
            lines.put("2", line);
        }
        Activity cart = start(intent("com.mivaro.mobile.msd.transaction.shoppingcart.cart1.ui.ShopcartActivity"));
        tap(view(cart, "balance_btn"));
        settle(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup", popup != null && popup.isShowing());
        assertEquals("SettlementPopup", popup.getClass().getSimpleName());
        assertNotNull("no normal goods", findText(popup.getContentView(), "共2件"));
        assertNotNull("no normal amount", findText(popup.getContentView(), "¥79.8"));
        assertNotNull("no other goods", findText(popup.getContentView(), "共1件"));
        assertNotNull("no other amount", findText(popup.getContentView(), "¥15.8"));
        tap(popup.getContentView().findViewById(cart.getResources().getIdentifier("fresh_settle", "id", cart.getPackageName())));
        settle(4);
        assertEquals("com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmOrderInfoActivity",
                next().getComponent().getClassName());
        List<JsonObject> settled = new ArrayList<>(cart2s().values());
        JsonArray settledLines = settled.get(settled.size() - 1).getAsJsonArray("lines");
        assertEquals("only the chosen kind settles", 1, settledLines.size());
        assertEquals("000000000100000006", settledLines.get(0).getAsJsonObject().get("cmmdtyCode").getAsString());
    }

    /** The store cards of an order confirmation: the stand-in has none for the member, so the usable page says so. */
    @Test
    public void storeCardsShowNoneToUse() throws Exception {
        signIn();
        Intent intent = intent("com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.Cart2SuningCardActivity");
        intent.putExtra("cart2No", settledCart());
        Activity cards = start(intent);
        assertEquals(View.VISIBLE, view(cards, "no_result_view1").getVisibility());
    }

    /**
     * Milk sold out down to one box, under carts of two: the fresh-food cart's settle names it in
     * its error popup, the fresh-food and the online confirmations of carts settled before submit
     * into their no-stock dialogs with it, and the pay page of an order placed before stops at its
     * pay check with it.
     */
    @Test
    public void goodsOutOfStockAreNamedAtSettleAndSubmit() throws Exception {
        signIn();
        choosePoi();
        fillCart();
        String cart2No = settledCart();
        JsonObject milk = StandInServer.start().data.getAsJsonArray("goods").get(0).getAsJsonObject();
        int stock = milk.get("stock").getAsInt();
        milk.addProperty("stock", 1);
        try {
            Activity cart = start(intent(SXS + "cart1.ui.SXSShopcartActivity"));
            tap(view(cart, "balance_btn"));
            settle(2);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue("no error popup", popup != null && popup.isShowing());
            assertNotNull("goods not named", findText(popup.getContentView(), GOODS));

            Activity confirm = start(confirmation(cart2No));
            tap(view(confirm, "go_account"));
            settle(2);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue("no error dialog", dialog != null && dialog.isShowing());
            assertNotNull("goods not named", findText(dialog.getWindow().getDecorView(), GOODS));

            Activity online = onlineConfirmation();
            tap(view(online, "go_account"));
            settle(2);
            dialog = ShadowDialog.getLatestDialog();
            assertTrue("no online error dialog", dialog != null && dialog.isShowing());
            assertNotNull("goods not named online", findText(dialog.getWindow().getDecorView(), GOODS));

            Intent intent = intent(SXS + "cart3.ui.SXSConfirmPayActivity");
            intent.putExtra("orderId", unpaidOrder());
            intent.putExtra("omsOrderId", "");
            Activity pay = start(intent);
            tap(view(pay, "go_pay"));
            settle(2);
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue("no pay error popup", popup != null && popup.isShowing());
            assertNotNull("goods not named at pay", findText(popup.getContentView(), GOODS));
        } finally {
            milk.addProperty("stock", stock);
        }
    }

    /**
     * The store cart's confirmation (the last settled cart, commdtyType as ShopcartFragment.goSettle
     * passes it): its pay-way, delivery-time and pick-up help dialogs, and with pick-up ticked the
     * station and pick-up time dialogs of the store's station.
     */
    @Test
    public void storeConfirmationOpensItsChoices() throws Exception {
        signIn();
        choosePoi();
        settledCart("cart.local", "local");
        Intent intent = intent("com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmOrderInfoActivity");
        intent.putExtra("commdtyType", "0");
        Activity confirm = start(intent);
        tapShowsDialog(confirm, "pay_way_view", "PayChooseDialog", null);
        tapShowsDialog(confirm, "arrive_view", "ArrivalTimeDialog", "09:00-12:00");
        tapShowsDialog(confirm, "store_tick_help", "SelfGetDialog", null);
        tap(view(confirm, "check_store_tick"));
        settle(1);
        tapShowsDialog(confirm, "tick_adress_view", "TickAddressDialog", null);
        tapShowsDialog(confirm, "arrive_view", "ArriveTimeDialog", null);
    }

    /**
     * The store confirmation whose cart has expired when it reloads on the way back from the coupon
     * page: the page toasts the server's reason, and ticking pick-up still switches the page
     * instead of crashing.
     */
    @Test
    public void storeConfirmationOfAnExpiredCartSaysWhyAndTakesPickUp() throws Exception {
        signIn();
        choosePoi();
        settledCart("cart.local", "local");
        Intent intent = intent("com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmOrderInfoActivity");
        intent.putExtra("commdtyType", "0");
        Activity confirm = start(intent);
        tap(view(confirm, "coupon_view"));
        Intent coupons = next();
        Map<String, JsonObject> cart2s = cart2s();
        Map<String, JsonObject> settled;
        synchronized (cart2s) {
            settled = new LinkedHashMap<>(cart2s);
            cart2s.clear();
        }
        try {
            Intent chosen = new Intent();
            chosen.putStringArrayListExtra("checkCouponList", new ArrayList<String>());
            shadowOf(confirm).receiveResult(coupons, Activity.RESULT_OK, chosen);
            settle(2);
            assertEquals("购物车信息已过期，请重新结算", ShadowToast.getTextOfLatestToast());
            tap(view(confirm, "check_store_tick"));
            settle(1);
            assertEquals(View.VISIBLE, view(confirm, "tick_adress_view").getVisibility());
        } finally {
            synchronized (cart2s) {
                cart2s.putAll(settled);
            }
        }
    }

    /**
     * With the member's quick pay open (the pay SDK's account state; the pay answers stay unpaid),
     * the store confirmation shows its quick-pay row, whose icon opens the quick-pay dialog.
     */
    @Test
    public void storeConfirmationWithQuickPayOpenShowsItsDialog() throws Exception {
        StandInServer.start().state.put("paysdk.fastPay", "1");
        try {
            signIn();
            choosePoi();
            settledCart("cart.local", "local");
            Intent intent = intent("com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmOrderInfoActivity");
            intent.putExtra("commdtyType", "0");
            Activity confirm = start(intent);
            assertEquals(View.VISIBLE, view(confirm, "single_pay_view").getVisibility());
            tapShowsDialog(confirm, "iv_single_pay", "SinglePayDialog", null);
        } finally {
            StandInServer.start().state.remove("paysdk.fastPay");
        }
    }

    /** Taps the view: it shows a dialog of the named class, with the text if one is given; then closes it. */
    private static void tapShowsDialog(Activity activity, String idName, String dialogClass, String text) throws Exception {
        tap(view(activity, idName));
        settle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog from " + idName, dialog != null && dialog.isShowing());
        assertEquals(dialogClass, dialog.getClass().getSimpleName());
        if (text != null) {
            assertNotNull("no " + text, findText(dialog.getWindow().getDecorView(), text));
        }
        dialog.dismiss();
    }

    /** The online cart's confirmation (the store cart's 易购 settle): its coupon row lists the member's coupons. */
    @Test
    public void onlineConfirmationCouponsListTheMembersCoupons() throws Exception {
        Activity confirm = onlineConfirmation();
        tap(view(confirm, "coupon_view"));
        Activity coupons = start(next());
        assertNotNull("no coupon", findText(coupons.getWindow().getDecorView(), "满49减10元券"));
    }

    /** The online confirmation's goods row opens its goods list. */
    @Test
    public void onlineConfirmationListsItsGoods() throws Exception {
        Activity confirm = onlineConfirmation();
        View row = findText(confirm.getWindow().getDecorView(), GOODS);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        Activity goods = start(next());
        assertNotNull("no goods", findText(goods.getWindow().getDecorView(), GOODS));
    }

    /** The online confirmation's invoice row opens the invoice page with the invoice kinds the cart offers. */
    @Test
    public void onlineConfirmationOpensItsInvoice() throws Exception {
        Activity confirm = onlineConfirmation();
        tap(view(confirm, "voucher_view"));
        Intent next = next();
        assertTrue(next.getStringArrayListExtra("SUPPORTINVOICELIST").size() > 0);
        Activity invoice = start(next);
        assertEquals(View.VISIBLE, view(invoice, "elec_voucher").getVisibility());
    }

    /**
     * The takeaway cart: a box more of milk, and the page left at once and come back to: the change
     * still reaches the cart a moment after the return.
     */
    @Test
    public void takeawayCartSendsAChangeMadeJustBeforeLeaving() throws Exception {
        signIn();
        choosePoi();
        Map<String, JsonObject> lines = state("cart.08");
        synchronized (lines) {
            lines.clear();
            lines.put("1", line());
        }
        Activity cart = start(intent("com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.ui.ShopcartActivity"));
        ActivityController<? extends Activity> screen = screens.get(screens.size() - 1);
        tap(view(cart, "no_edit_add_bt"));
        screen.pause().resume();
        settle(3);
        assertEquals(3, lines.get("1").get("qty").getAsInt());
    }

    /** The takeaway confirmation (the takeaway cart's settle, by its cart2No): the settled goods. */
    @Test
    public void takeawayConfirmationShowsTheGoods() throws Exception {
        signIn();
        choosePoi();
        Intent intent = intent("com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui.WMConfirmOrderInfoActivity");
        intent.putExtra("cart2No", settledCart("cart.08", "sxsf"));
        Activity confirm = start(intent);
        assertNotNull("no goods", findText(confirm.getWindow().getDecorView(), GOODS));
    }

    /**
     * The takeaway confirmation's arrival time: its dialog's confirm, tapped before the times have
     * come, leaves the dialog open; once they come, confirming the first time puts it on the page.
     */
    @Test
    public void takeawayArrivalTimeConfirmedBeforeItsTimesComeWaitsForThem() throws Exception {
        signIn();
        choosePoi();
        Intent intent = intent("com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.ui.WMConfirmOrderInfoActivity");
        intent.putExtra("cart2No", settledCart("cart.08", "sxsf"));
        Activity confirm = start(intent);
        tap(view(confirm, "arrive_view"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("ArriveTimeDialog", dialog.getClass().getSimpleName());
        int ok = confirm.getResources().getIdentifier("confirm", "id", confirm.getPackageName());
        // tapped at once: the times are still on their way and the dialog's first frame is not drawn
        dialog.findViewById(ok).performClick();
        settle(2);
        assertTrue("the dialog closed before a time was chosen", dialog.isShowing());
        tap(dialog.findViewById(ok));
        settle(2);
        assertTrue("the dialog stays open", !dialog.isShowing());
        assertTrue(text(confirm, "arrive_time"), text(confirm, "arrive_time").endsWith(" 09:00-12:00"));
    }

    private static Activity onlineConfirmation() throws Exception {
        signIn();
        choosePoi();
        Intent intent = intent("com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui.ConfirmExchangeActivity");
        intent.putExtra("cart2No", settledCart("cart.cloud", "cloud"));
        return start(intent);
    }

    /** An unpaid order of two boxes of milk, as the confirmation's submit leaves it; its id. */
    @SuppressWarnings("unchecked")
    private static String unpaidOrder() throws Exception {
        StandInServer server = StandInServer.start();
        List<JsonObject> orders;
        synchronized (server.state) {
            orders = (List<JsonObject>) server.state.computeIfAbsent("orders", k -> new ArrayList<JsonObject>());
        }
        synchronized (orders) {
            JsonObject main = new JsonObject();
            main.addProperty("itemNo", "1");
            main.addProperty("cmmdtyCode", "000000000100000001");
            main.addProperty("cmmdtyName", GOODS);
            main.addProperty("cmmdtyQty", "2");
            main.addProperty("salesPrice", "39.90");
            main.addProperty("salesAmount", "79.80");
            JsonObject item = new JsonObject();
            item.add("mainCmmdtyHeadInfo", main);
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", String.valueOf(20000000901L + orders.size()));
            order.addProperty("kind", "sxsf");
            order.addProperty("payStatus", "0");
            order.addProperty("payAmount", "79.80");
            order.add("items", items);
            orders.add(order);
            return order.get("orderId").getAsString();
        }
    }

    /** The member's place (data.json's POI 880001, store 7101), as the address picker sets it. */
    private static void choosePoi() {
        SuningApplication.getInstance().getPoiService().changePoiFromJson("{\"poiId\":\"880001\",\"poiName\":\"新街口小区\","
                + "\"storeStatus\":\"Y\",\"storeCode\":\"7101\",\"storeLocation\":\"7101\",\"storeName\":\"南京新街口店\","
                + "\"mdmCityCode\":\"025\",\"lesCityCode\":\"025\",\"cityName\":\"南京\",\"distName\":\"玄武区\",\"address\":\"中山路2号\"}");
    }

    /** The fresh-food cart (terminal 07) with two boxes of milk, ticked. */
    private static void fillCart() throws Exception {
        Map<String, JsonObject> lines = state("cart.07");
        synchronized (lines) {
            lines.clear();
            lines.put("1", line());
        }
    }

    /** A settled cart of two boxes of milk, as the cart's settle leaves it; its number. */
    private static String settledCart() throws Exception {
        return settledCart("cart.07", "sxsf");
    }

    /** A settled cart of the given cart and kind (MsdCartEndpoints' settle). */
    private static String settledCart(String cart, String kind) throws Exception {
        Map<String, JsonObject> cart2s = cart2s();
        synchronized (cart2s) {
            String cart2No = "C2" + (900000 + cart2s.size());
            JsonObject cart2 = new JsonObject();
            cart2.addProperty("cart", cart);
            cart2.addProperty("kind", kind);
            JsonArray lines = new JsonArray();
            lines.add(line());
            cart2.add("lines", lines);
            cart2s.put(cart2No, cart2);
            return cart2No;
        }
    }

    /**
     * The older host's goods page (GoodsDetailActivity with the commId that FloorItemClickListener
     * passes) adds to the online cart that the older logon loaded: the add is queued and sent once
     * the cart is left alone for 8 s, so the stand-in's host cart then holds the goods.
     */
    @Test
    public void hostGoodsPageAddReachesTheOnlineCart() throws Exception {
        start(intent("com.mivaro.mobile.msd.shopcart.information.ui.ShoppingCartActivity"));
        Activity logon = start(next());
        ((EditText) view(logon, "logon_account")).setText("13800000001");
        ((EditText) view(logon, "logon_password")).setText("abc123456");
        tap(view(logon, "logon_button"));
        settle(3);
        Intent goods = intent("com.mivaro.mobile.msd.gooddetail.ui.GoodsDetailActivity");
        goods.putExtra("commId", "000000000100000001");
        Activity page = start(goods);
        tap(view(page, "commodity_btn_right"));
        assertEquals("1", text(page, "commodity_countsize"));
        long end = System.currentTimeMillis() + 20000;
        while (!state("msdhost.cart").containsKey("000000000100000001") && System.currentTimeMillis() < end) {
            settle(1);
        }
        assertTrue("the add never reached the online cart", state("msdhost.cart").containsKey("000000000100000001"));
    }

    /**
     * A guest puts milk in the local cart of the device; the member who then signs in there (the
     * member's info queried, as home does before it reloads the cart) puts the same milk in: the
     * member's local cart keeps it.
     */
    @Test
    public void memberAddsGoodsAGuestHasInTheLocalCart() throws Exception {
        com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations cart =
                SuningApplication.getInstance().getShoppingService();
        assertTrue(!SuningApplication.getInstance().getUserService().isLogin());
        cart.containsProduct(new com.mivaro.mobile.msd.common.model.ProductInfo("000000000100000001", GOODS, "", "39.90", "", "", ""));
        signIn();
        SuningApplication.getInstance().getUserService().queryUserInfo(false, null);
        settle(2);
        cart.refreshCart();
        cart.containsProduct(new com.mivaro.mobile.msd.common.model.ProductInfo("000000000100000001", GOODS, "", "39.90", "", "", ""));
        cart.refreshCart();
        assertNotNull("the member's cart lost the milk", cart.getCloudInfo());
        assertEquals(1, cart.getCloudInfo().productInfoList.size());
    }

    private static JsonObject line() {
        JsonObject line = new JsonObject();
        line.addProperty("itemNo", "1");
        line.addProperty("cmmdtyCode", "000000000100000001");
        line.addProperty("shopCode", "7101");
        line.addProperty("qty", 2);
        line.addProperty("tickStatus", "1");
        return line;
    }

    private static Map<String, JsonObject> cart2s() throws Exception {
        return state("cart2");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> state(String key) throws Exception {
        StandInServer server = StandInServer.start();
        synchronized (server.state) {
            return (Map<String, JsonObject>) server.state.computeIfAbsent(key, k -> new LinkedHashMap<String, JsonObject>());
        }
    }

    @SuppressWarnings("unchecked")
    private static JsonObject lastOrder() throws Exception {
        List<JsonObject> orders = (List<JsonObject>) StandInServer.start().state.get("orders");
        assertNotNull("no order submitted", orders);
        return orders.get(orders.size() - 1);
    }

    private static Intent confirmation(String cart2No) {
        Intent intent = intent(SXS + "cart2.ui.SXSConfirmOrderInfoActivity");
        intent.putExtra("cart2No", cart2No);
        return intent;
    }

    /** The activity that the app started last. */
    private static Intent next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent);
        screens.add(screen);
        Activity activity = screen.setup().get();
        settle(3);
        return activity;
    }

    private static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull("no view " + idName, view);
        return view;
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }
}
