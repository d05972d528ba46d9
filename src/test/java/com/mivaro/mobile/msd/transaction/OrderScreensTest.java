package com.mivaro.mobile.msd.transaction;

import static com.mivaro.mobile.msd.Screens.findText;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.tap;
import static com.mivaro.mobile.msd.Screens.text;
import static com.mivaro.mobile.msd.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import standin.StandInServer;

/**
 * The order screens of part msd-order, with the Application of the manifest and the server
 * stand-in, over an unpaid order of the kind the cart's submit leaves in the stand-in's "orders".
 * The screens are opened by intent as the member centre's and the store page's entries do. Screen
 * classes are named, not imported, so this compiles while they are still on the not-yet-built list
 * (the pom's surefire section leaves it out of the run until then).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OrderScreensTest {

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static final String UI = "com.mivaro.mobile.msd.transaction.order.ui.";
    private static final String ORDER_ID = "20000000001";
    private static final String GOODS = "纯牛奶 250ml*12";
    /** data.json's earlier order of the member, delivered. */
    private static final String DELIVERED = "10000000001";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        synchronized (server.state) {
            @SuppressWarnings("unchecked")
            List<JsonObject> orders = (List<JsonObject>) server.state.computeIfAbsent("orders", k -> new ArrayList<JsonObject>());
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
            order.addProperty("orderId", ORDER_ID);
            order.addProperty("kind", "sxsf");
            order.addProperty("payStatus", "0");
            order.addProperty("payAmount", "79.80");
            order.add("items", items);
            orders.add(order);
        }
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

    /** My orders (the member centre's entry): the unpaid order with its goods, waiting for payment. */
    @Test
    public void myOrdersListTheUnpaidOrder() throws Exception {
        signIn();
        Activity list = start(intent(UI + "MyOrderListActivity"));
        assertNotNull("no unpaid order", findText(list.getWindow().getDecorView(), "待付款"));
    }

    /** The store's fresh-food orders (the store page's entry): the same order. */
    @Test
    public void storeOrdersListTheUnpaidOrder() throws Exception {
        signIn();
        Intent intent = intent(UI + "SXSOrderListActivity");
        intent.putExtra("other", "sxs");
        intent.putExtra("sxs_order_status", 0);
        Activity list = start(intent);
        assertNotNull("no unpaid order", findText(list.getWindow().getDecorView(), "待付款"));
    }

    /** The store's fresh-food orders: an order of over a million shows its total to the cent. */
    @Test
    public void storeOrdersShowALargeTotalToTheCent() throws Exception {
        signIn();
        StandInServer server = StandInServer.start();
        synchronized (server.state) {
            @SuppressWarnings("unchecked")
            List<JsonObject> orders = (List<JsonObject>) server.state.get("orders");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "20000000002");
            order.addProperty("kind", "sxsf");
            order.addProperty("payStatus", "0");
            order.addProperty("payAmount", "1234567.89");
            order.add("items", new JsonArray());
            orders.add(order);
        }
        Intent intent = intent(UI + "SXSOrderListActivity");
        intent.putExtra("other", "sxs");
        intent.putExtra("sxs_order_status", 0);
        Activity list = start(intent);
        assertNotNull("no total 1,234,567.89", findText(list.getWindow().getDecorView(), "1,234,567.89"));
    }

    /**
     * The store's orders, paged to the last tab and back, then reset to page 1 (the
     * "re_set_ordinary" broadcast that cancelling an order sends): each order shows once.
     */
    @Test
    public void storeOrdersResetAfterPagingListEachOrderOnce() throws Exception {
        signIn();
        Intent intent = intent(UI + "SXSOrderListActivity");
        intent.putExtra("other", "sxs");
        intent.putExtra("sxs_order_status", 0);
        Activity list = start(intent);
        ViewPager pager = (ViewPager) view(list, "vp_order_list");
        int orders = shownRows(pager);
        assertTrue("no orders", orders > 0);
        pager.setCurrentItem(2, false);
        settle(1);
        pager.setCurrentItem(0, false);
        settle(1);
        list.sendBroadcast(new Intent("re_set_ordinary"));
        settle(3);
        assertEquals(orders, shownRows(pager));
    }

    /** The rows of the list on the pager's current page, without the list's header and footer. */
    private static int shownRows(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            ListView rows = page.getLeft() == pager.getScrollX() ? firstList(page) : null;
            if (rows != null) {
                return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
            }
        }
        throw new AssertionError("no list on the current page");
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The order detail: the goods of the order, and the time left to pay the unpaid order counting down. */
    @Test
    public void orderDetailShowsTheGoods() throws Exception {
        signIn();
        Intent intent = intent(UI + "MyOrderDetailActivity");
        intent.putExtra("orderId", ORDER_ID);
        intent.putExtra("orderType", "small_shop_order");
        Activity detail = start(intent);
        assertNotNull("no goods", findText(detail.getWindow().getDecorView(), GOODS));
        String left = text(detail, "tv_status_countdown");
        assertTrue("time left " + left, left.startsWith("00:") && !"00:00:00".equals(left));
    }

    /** The order trail: the submitted order's step. */
    @Test
    public void orderTrailShowsTheSubmittedStep() throws Exception {
        signIn();
        Intent intent = intent(UI + "MyOrderFollowActivity");
        intent.putExtra("orderId", ORDER_ID);
        intent.putExtra("orderType", "small_shop_order");
        Activity follow = start(intent);
        assertNotNull("no trail", findText(follow.getWindow().getDecorView(), "订单已提交"));
    }

    /** A delivered order's trail (the order detail's follow button, with its extras): the delivery steps. */
    @Test
    public void deliveredOrderTrailShowsTheDeliverySteps() throws Exception {
        signIn();
        Intent intent = intent(UI + "OrderFollowActivity");
        intent.putExtra("orderId", DELIVERED);
        intent.putExtra("orderTime", "2026-12-10 10:00:00");
        intent.putExtra("orderStatus", "07");
        intent.putExtra("orderCmmdtyCodes", "000000000100000001,000000000100000002");
        Activity follow = start(intent);
        assertNotNull("no steps", findText(follow.getWindow().getDecorView(), "订单已签收"));
    }

    /** After-sale (the member centre's entry): the delivered goods not yet applied for. */
    @Test
    public void afterSaleListsTheDeliveredGoods() throws Exception {
        signIn();
        Activity service = start(intent(UI + "OrderServiceActivity"));
        assertNotNull("no goods", findText(service.getWindow().getDecorView(), GOODS));
    }

    /** The refund application's amount, given "1.2.3" (a pasted number with two dots): the field refuses it. */
    @Test
    public void refundAmountRefusesANumberWithTwoDots() throws Exception {
        signIn();
        Intent intent = intent(UI + "MyOrderDetailActivity");
        intent.putExtra("orderId", DELIVERED);
        intent.putExtra("orderType", "small_shop_order");
        Activity detail = start(intent);
        tap(detail.getWindow().getDecorView().findViewById(detail.getResources()
                .getIdentifier("go_to_apply", "id", detail.getPackageName())));
        Activity apply = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText amount = (EditText) view(apply, "tv_cmmdty_total_price");
        amount.setText("");
        amount.getText().append("1.2.3");
        assertEquals("", amount.getText().toString());
    }

    /** A delivered order's detail: its goods' 申请退款 opens the application with the goods and the order. */
    @Test
    public void deliveredGoodsOpenTheRefundApplication() throws Exception {
        signIn();
        Intent intent = intent(UI + "MyOrderDetailActivity");
        intent.putExtra("orderId", DELIVERED);
        intent.putExtra("orderType", "small_shop_order");
        Activity detail = start(intent);
        tap(detail.getWindow().getDecorView().findViewById(detail.getResources()
                .getIdentifier("go_to_apply", "id", detail.getPackageName())));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        Activity apply = start(next);
        assertNotNull("no goods", findText(apply.getWindow().getDecorView(), GOODS));
        assertNotNull("no order", findText(apply.getWindow().getDecorView(), DELIVERED));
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

    /** A delivered online order (the cloud kind) of its own, with the given packages and delivery steps. */
    @SuppressWarnings("unchecked")
    private static void addDeliveredOrder(String id, JsonArray packages, JsonArray steps) throws Exception {
        StandInServer server = StandInServer.start();
        synchronized (server.state) {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", id);
            order.addProperty("kind", "cloud");
            order.addProperty("status", "07");
            order.addProperty("payStatus", "1");
            order.add("items", new JsonArray());
            order.add("logistics", packages);
            order.add("delivery", steps);
            ((List<JsonObject>) server.state.get("orders")).add(order);
        }
    }

    /**
     * An online order's packages (the center order's trail): a tap on the second package, which
     * has no tracking entries yet, shows its own blank company and no entries, not the first one's.
     */
    @Test
    public void packageWithoutEntriesDoesNotKeepTheFirstPackagesTrail() throws Exception {
        signIn();
        JsonObject info = new JsonObject();
        info.addProperty("desc", "包裹已发出");
        info.addProperty("createTime", "2026-12-10 10:21:35");
        JsonObject sent = new JsonObject();
        sent.addProperty("expressCompanyName", "门店配送");
        sent.addProperty("courierNumber", "SN0001");
        sent.add("logisticsInfos", new JsonArray());
        sent.getAsJsonArray("logisticsInfos").add(info);
        JsonObject waiting = new JsonObject();
        waiting.add("logisticsInfos", new JsonArray());
        JsonArray packages = new JsonArray();
        packages.add(sent);
        packages.add(waiting);
        addDeliveredOrder("20000000064", packages, new JsonArray());
        Intent intent = intent(UI + "MyOrderFollowActivity");
        intent.putExtra("orderId", "20000000064");
        intent.putExtra("orderType", "center_order");
        Activity follow = start(intent);
        assertEquals("门店配送", text(follow, "logistics_name_text"));
        android.widget.AdapterView<?> row = (android.widget.AdapterView<?>) view(follow, "center_follow_img_list");
        View second = row.getChildAt(1);
        assertTrue(com.mivaro.mobile.msd.Screens.cantTap(second), com.mivaro.mobile.msd.Screens.cantTap(second) == null);
        row.performItemClick(second, 1, row.getItemIdAtPosition(1));
        settle(1);
        assertEquals("", text(follow, "logistics_name_text"));
        ListView entries = firstList(view(follow, "center_order_follow_list"));
        assertEquals(0, entries.getCount() - entries.getHeaderViewsCount() - entries.getFooterViewsCount());
    }

    /** The review of the unpaid order, which the server refuses: the loading goes and the screen takes input again. */
    @Test
    public void refusedReviewHidesTheLoading() throws Exception {
        signIn();
        Intent intent = intent(UI + "MyOrderEvaluateAcitivity");
        intent.putExtra("orderNum", ORDER_ID);
        intent.putExtra("orderTime", "2026-12-10 10:00:00");
        intent.putStringArrayListExtra("goodsCode", new ArrayList<>(java.util.Arrays.asList("000000000100000001")));
        intent.putStringArrayListExtra("goodsPicNum", new ArrayList<>(java.util.Arrays.asList("2")));
        intent.putStringArrayListExtra("goodsImageFlag", new ArrayList<>(java.util.Arrays.asList("1")));
        Activity evaluate = start(intent);
        for (String bar : new String[] {"rb_goods_agree", "rb_delivery_speed_agree", "rb_server_agree"}) {
            ((android.widget.RatingBar) view(evaluate, bar)).setRating(5);
        }
        tap(view(evaluate, "submit_btn"));
        settle(3);
        assertTrue("the loading stays", evaluate.getFragmentManager().findFragmentByTag("LoadingDialog") == null);
    }

    /** A store order's trail of ten steps (a full batch), pulled up at its end: each step shows once. */
    @Test
    public void trailPulledUpShowsEachStepOnce() throws Exception {
        signIn();
        JsonArray steps = new JsonArray();
        for (int i = 9; i >= 1; i--) {
            JsonObject step = new JsonObject();
            step.addProperty("action", "TMS_" + i);
            step.addProperty("actionDesc", "配送中第" + i + "站");
            step.addProperty("optTime", "2026-12-10 10:" + (10 + i) + ":00");
            steps.add(step);
        }
        addDeliveredOrder("20000000066", new JsonArray(), steps);
        Intent intent = intent(UI + "MyOrderFollowActivity");
        intent.putExtra("orderId", "20000000066");
        intent.putExtra("orderType", "small_shop_order");
        Activity follow = start(intent);
        View pull = view(follow, "view_my_order_list");
        ListView rows = firstList(pull);
        assertEquals(10, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        rows.setSelection(rows.getCount() - 1);
        settle(1);
        long now = android.os.SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 300, 0));
        for (int y = 295; y >= 0; y -= 5) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, 0, 0));
        settle(3);
        assertEquals(10, rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
    }
}
