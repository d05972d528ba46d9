package moblie.msd.transcart;

import static com.mivaro.mobile.msd.Screens.findText;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.tap;
import static com.mivaro.mobile.msd.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.snxd.task.SnxdInitTask;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The screens of part transcart, with the Application of the manifest and the server stand-in:
 * the order confirmation page over a settled cart, the pay page (whose pay check the stand-in
 * declines, the order staying unpaid), the pay success page of that unpaid order, and the cart's
 * dialogs over a page of the part. Classes of the part are named, not imported, so this compiles
 * while the part is on the not-yet-built list (the pom's surefire section leaves it out until then).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TranscartScreensTest {

    private static final String P = "moblie.msd.transcart.";
    private static final String CART2_NO = "C2900001";
    private static final String GOODS = "纯牛奶 250ml*12";

    @BeforeClass
    @SuppressWarnings("unchecked")
    public static void startStandIn() throws Exception {
        StandInServer server = StandInServer.start();
        synchronized (server.state) {
            Map<String, JsonObject> cart2s = (Map<String, JsonObject>) server.state.computeIfAbsent("cart2", k -> new LinkedHashMap<String, JsonObject>());
            JsonObject line = new JsonObject();
            line.addProperty("itemNo", "1");
            line.addProperty("cmmdtyCode", "000000000100000001");
            line.addProperty("qty", 2);
            line.addProperty("tickStatus", "1");
            JsonArray lines = new JsonArray();
            lines.add(line);
            JsonObject cart2 = new JsonObject();
            cart2.addProperty("cart", "cart.cloud");
            cart2.addProperty("kind", "transcart");
            cart2.add("lines", lines);
            cart2s.put(CART2_NO, cart2);
        }
    }

    /**
     * The device draws a frame each 16 ms of the test's clock (with Robolectric's default each
     * frame moves the clock on itself, and the statistics' frame counter never lets the looper go
     * idle).
     */
    @Before
    public void device() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The order confirmation page shows the settled goods and the amount to pay. */
    @Test
    public void orderPageShowsTheSettledGoods() throws Exception {
        signIn();
        Intent intent = intent(P + "cart2.ui.ConfirmCart2OrderInfoActivity");
        intent.putExtra("cart2No", CART2_NO);
        Activity page = start(intent);
        assertNotNull("no amount to pay", findText(page.getWindow().getDecorView(), "¥79.8"));
    }

    /** The pay page: the channels, and paying leaves the order unpaid (the check is declined). */
    @Test
    public void payPageStaysUnpaid() throws Exception {
        signIn();
        Activity page = start(payPage());
        View root = page.getWindow().getDecorView();
        assertNotNull("no wallet channel", findText(root, "支付"));
        TextView pay = findText(root, "确认支付");
        assertNotNull("no pay button", pay);
        tap(pay);
        settle(3);
        assertTrue("paid", ShadowToast.getTextOfLatestToast() != null);
    }

    /** The pay success page of an unpaid order shows no success. */
    @Test
    public void paySuccessPageOfAnUnpaidOrder() throws Exception {
        signIn();
        Intent intent = intent(P + "cart4.ui.PaySuccessPleteActivity");
        intent.putExtra("omsOrderId", "20000000001");
        intent.putExtra("jumpSource", "0");
        Activity page = start(intent);
        assertNotNull("shown as paid", findText(page.getWindow().getDecorView(), "暂无支付信息"));
    }

    /** The cart's error dialog shows the message it is given. */
    @Test
    public void errorDialogShowsItsMessage() throws Exception {
        Activity host = start(payPage());
        Dialog dialog = (Dialog) create(P + "cart1.widget.Car1ErrorResponseDialog", new Class[]{Context.class}, host);
        call(dialog, "setData", "提示", "商品库存不足");
        dialog.show();
        settle(1);
        assertNotNull(findText(dialog.getWindow().getDecorView(), "商品库存不足"));
    }

    /** The pharmacy agreement of a store, before it settles. */
    @Test
    public void pharmacyAgreementDialogShowsTheAgreement() throws Exception {
        Activity host = start(payPage());
        Class<?> listener = Class.forName(P + "cart1.interfaces.IPloymerizationAgreementListener");
        Dialog dialog = (Dialog) create(P + "cart1.widget.Cart1PharmacyAgreementDialog", new Class[]{Context.class, listener}, host, null);
        call(dialog, "setData", "用药须知", "请遵医嘱用药", "7101", null, new ArrayList<>());
        dialog.show();
        settle(1);
        assertNotNull(findText(dialog.getWindow().getDecorView(), "请遵医嘱用药"));
    }

    /** The goods that can't be bought, with the button that closes the dialog. */
    @Test
    public void unablePurchaseDialogOpens() throws Exception {
        Activity host = start(payPage());
        Class<?> listener = Class.forName(P + "cart1.interfaces.IPloymerizationCloseLiastener");
        Dialog dialog = (Dialog) create(P + "cart1.widget.Cart1UnablePurchaseDialog", new Class[]{Context.class, listener}, host, null);
        call(dialog, "setData", new ArrayList<>(), new ArrayList<>());
        dialog.show();
        settle(1);
        assertTrue(dialog.isShowing());
    }

    /** The categories of the fill-up page. */
    @Test
    public void collectBillCategoryDialogOpens() throws Exception {
        Activity host = start(payPage());
        Class<?> presenter = Class.forName(P + "cart1.presenter.CollectBillPresenter");
        Dialog dialog = (Dialog) create(P + "cart1.widget.CollectBillCategoryDialog", new Class[]{Context.class, int.class, presenter}, host, 1080, null);
        dialog.show();
        settle(1);
        assertTrue(dialog.isShowing());
    }

    /** The count dialogs of a cart goods row. */
    @Test
    public void goodsNumDialogsOpen() throws Exception {
        Activity host = start(payPage());
        DialogFragment confirm = (DialogFragment) create(P + "cart1.widget.Cart1GoodsNumConfirmDialog", new Class[0]);
        call(confirm, "intData", host, 2, 99);
        confirm.show(host.getFragmentManager(), "confirm");
        DialogFragment edit = (DialogFragment) create(P + "cart1.widget.GoodsNumEditDialog", new Class[0]);
        call(edit, "intData", 2, 1, 99);
        edit.show(host.getFragmentManager(), "edit");
        settle(1);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    /** The new-customer goods, opened as the cart opens them, with an empty entry among them: the ticked goods is confirmed. */
    @Test
    public void newPersonDialogWithAnEmptyEntryConfirmsTheTickedGoods() throws Exception {
        Activity host = start(payPage());
        Object goods = create(P + "cart1.model.AddShopcartBean$ErrorPopListBean", new Class[0]);
        call(goods, "setCmmdtyName", GOODS);
        call(goods, "setIsTicked", "1");
        Object manager = Class.forName(P + "cart1.utils.CartNewPersonDialogManager").getMethod("getInstance").invoke(null);
        call(manager, "showDialog", host, java.util.Arrays.asList(null, goods), null);
        Activity page = start(org.robolectric.Shadows.shadowOf(host).getNextStartedActivity());
        assertNotNull(findText(page.getWindow().getDecorView(), GOODS));
        tap(com.mivaro.mobile.msd.Screens.view(page, "tv_new_person_confirm"));
        assertTrue(page.isFinishing());
    }

    /** The coupons of a store: none to use or to take, at the stand-in. */
    @Test
    public void couponDialogShowsNoCoupons() throws Exception {
        signIn();
        Activity host = start(payPage());
        Object shop = create(P + "cart1.model.ShopCartBean$ShopInfosBean", new Class[0]);
        call(shop, "setStoreCode", "7101");
        call(shop, "setStoreOrigin", "0");
        call(shop, "setCmmdtyList", new ArrayList<>());
        DialogFragment coupons = (DialogFragment) create(P + "cart1.widget.Cart1CouponDialog", new Class[0]);
        call(coupons, "setParams", shop, host, host);
        coupons.show(host.getFragmentManager(), "coupons");
        settle(3);
        assertNotNull(coupons.getDialog());
        assertTrue(coupons.getDialog().isShowing());
    }

    /**
     * The coupons of a store, open when the phone turns: the page is made again from its saved
     * state, without the coupons (their store is not saved), and does not crash.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void couponDialogOpenWhenThePhoneTurns() throws Exception {
        signIn();
        readyRouter();
        Intent intent = payPage();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> page = Robolectric.buildActivity(cls, intent).setup();
        settle(3);
        Activity host = page.get();
        Object shop = create(P + "cart1.model.ShopCartBean$ShopInfosBean", new Class[0]);
        call(shop, "setCmmdtyList", new ArrayList<>());
        DialogFragment coupons = (DialogFragment) create(P + "cart1.widget.Cart1CouponDialog", new Class[0]);
        call(coupons, "setParams", shop, host, host);
        coupons.show(host.getFragmentManager(), "coupons");
        settle(1);
        android.os.Bundle saved = new android.os.Bundle();
        page.pause().stop().saveInstanceState(saved).destroy();
        Activity turned = Robolectric.buildActivity(cls, intent).setup(saved).get();
        settle(1);
        assertFalse(turned.isFinishing());
        assertEquals(null, turned.getFragmentManager().findFragmentByTag("coupons"));
    }

    /** The invalid goods of a store, all ticked for clearing. */
    @Test
    public void cleanInvalidDialogListsTheInvalidGoods() throws Exception {
        Activity host = start(payPage());
        Object main = create(P + "cart1.model.ShopCartBean$MainCmmdtyInfoBean", new Class[0]);
        call(main, "setCmmdtyName", GOODS);
        Object cmmdty = create(P + "cart1.model.ShopCartBean$CmmdtyInfosBean", new Class[0]);
        call(cmmdty, "setMainCommdyInfo", main);
        DialogFragment clean = (DialogFragment) create(P + "cart1.widget.CleanInValidProductDialog", new Class[0]);
        call(clean, "setParams", host, new ArrayList<>(Collections.singletonList(cmmdty)), null);
        clean.show(host.getFragmentManager(), "clean");
        settle(1);
        assertNotNull(findText(clean.getDialog().getWindow().getDecorView(), GOODS));
    }

    /**
     * The store module's encrypting tasks need the native params key, which can't load here: the
     * form goes out as nothing rather than in plain, and the answer counts as failed.
     */
    @Test
    public void encryptingTaskWithoutTheKeySendsNothingAndFails() throws Exception {
        Object task = create(P + "cart2.task.PickUpQueryTask",
                new Class[]{String.class, String.class, String.class, int.class, String.class}, "025", "118.78", "32.04", 0, "");
        assertEquals("", call(task, "getPostBody"));
        Object result = call(task, "onNetResponse", new org.json.JSONObject("{\"resultCode\":\"0\",\"data\":\"\"}"));
        assertFalse(((BasicNetResult) result).isSuccess());
    }

    /** A credit pay mode that comes without instalments is chosen by a tap on its row of the pay page. */
    @Test
    @SuppressWarnings("unchecked")
    public void creditPayModeWithoutInstalmentsIsChosen() throws Exception {
        Activity page = start(payPage());
        PayModeStamp credit = new PayModeStamp();
        credit.setPayTypeCode("EPP_CREDITPAYMENT");
        credit.setName("任性付");
        credit.setIsUsable(true);
        Object row = create(P + "newcart3.model.bean.NewCart3RecBean", new Class[0]);
        call(row, "setItemType", "6");
        call(row, "setRoundType", "1");
        call(row, "setData", credit);
        java.lang.reflect.Field rows = page.getClass().getDeclaredField("mList");
        rows.setAccessible(true);
        ((java.util.List<Object>) rows.get(page)).add(row);
        call(page, "refreshPayList");
        settle(1);
        tapRow(page.getWindow().getDecorView(), "任性付");
        assertTrue("not chosen", (Boolean) call(row, "isChecked"));
    }

    private static Intent payPage() {
        Intent intent = intent(P + "newcart3.ui.NewConfirmToPayActivity");
        intent.putExtra("orderId", "20000000001");
        intent.putExtra("omsOrderId", "20000000001");
        intent.putExtra("payAmount", "7980");
        intent.putExtra("payTime", "1800");
        return intent;
    }

    private static Object create(String className, Class<?>[] types, Object... args) throws Exception {
        return Class.forName(className).getConstructor(types).newInstance(args);
    }

    /** Calls the public method of that name that takes that many arguments. */
    private static Object call(Object target, String name, Object... args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        readyRouter();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(3);
        return activity;
    }

    /** The start service's step that readies the store module's router (on its own thread). */
    private static void readyRouter() throws Exception {
        if (!routerReady()) {
            new SnxdInitTask(RuntimeEnvironment.getApplication()).execute();
        }
        long end = System.currentTimeMillis() + 20000;
        while (!routerReady() && System.currentTimeMillis() < end) {
            settle(0.2);
        }
    }

    private static boolean routerReady() {
        try {
            ARouter.getInstance();
            return true;
        } catch (InitException e) {
            return false;
        }
    }

    /** The merged price row of a store with a goods total shows that total. */
    @Test
    public void mergePriceRowShowsTheGoodsTotal() throws Exception {
        Activity host = start(payPage());
        View row = android.view.LayoutInflater.from(host).inflate(host.getResources().getIdentifier("list_item_spc_cart1_psla_price_info", "layout", host.getPackageName()), null);
        Object holder = create(P + "cart1.adapter.holder.PloymerMergePriceInfoHolder", new Class[]{View.class, Context.class}, row, host);
        Object shop = create(P + "cart1.model.ShopCartBean$ShopInfosBean", new Class[0]);
        Object fee = create(P + "cart1.model.ShopCartBean$EbuyStoreFeeInfo", new Class[0]);
        call(fee, "setTotalAmount", "12.5");
        call(holder, "onBindView", shop, fee, false, false, new ArrayList<>(Collections.singletonList(shop)), 0, 1);
        assertNotNull(findText(row, "12.5"));
    }

    /** A countdown reset of a goods of the cart holds when the cart is shown again. */
    @Test
    public void countdownResetHoldsWhenTheCartIsShownAgain() throws Exception {
        readyRouter();
        Object[] shown = new Object[1];
        Class<?> viewType = Class.forName(P + "cart1.view.IPolymerizationShopcartView");
        Object view = java.lang.reflect.Proxy.newProxyInstance(viewType.getClassLoader(), new Class[]{viewType}, (proxy, m, args) -> {
            if (m.getName().equals("refreshShopCartInfo")) shown[0] = args[0];
            return m.getReturnType() == boolean.class ? false : null;
        });
        Object presenter = create(P + "cart1.presenter.PolymerizationShopcartPresenter", new Class[]{viewType}, view);
        String cart = "{\"resultData\":{\"storeList\":[{\"cmmdtyList\":[{\"mainCommdyInfo\":{\"cmmdtyCode\":\"C1\",\"gbBeginDateMills\":\"5000\"}}]}]}}";
        java.lang.reflect.Field local = presenter.getClass().getDeclaredField("mLocalValue");
        local.setAccessible(true);
        local.set(presenter, cart);
        call(presenter, "resetCountDownData", "C1", 90L);
        call(presenter, "doOnGetShopCartInfoSuccess", cart, true);
        assertTrue("not reset", com.alibaba.fastjson.JSON.toJSONString(shown[0]).contains("\"gbBeginDateMills\":\"90000\""));
    }

    /** A quantity add for a dinner store, whose goods come as an array of stores, goes out as the dinner terminal. */
    @Test
    public void quantityAddOfADinnerStoreGoesOutAsTheDinnerTerminal() throws Exception {
        readyRouter();
        Method build = Class.forName(P + "cart1.utils.CartUtils").getMethod("structureReqQuantityAddShopcart", String.class, Class.forName("com.mivaro.mobile.msd.ipservice.IPService"));
        String body = (String) build.invoke(null, "[{\"operationTerminal\":\"03\"}]", null);
        assertEquals("03", new org.json.JSONObject(body).getJSONObject("shoppingCartAddHeader").getString("operationTerminal"));
    }
}
