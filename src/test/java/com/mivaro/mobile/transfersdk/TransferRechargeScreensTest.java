package com.mivaro.mobile.transfersdk;

import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.text;
import static com.mivaro.mobile.msd.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;
import com.mivaro.mobile.msd.Screens;

/**
 * The screens of part transfer-recharge, opened the way the wallet's web pages open them (by
 * intent, with the order they were given), with the server stand-in. Classes are named, not
 * imported, so this compiles while the part is still on the not-yet-built list.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TransferRechargeScreensTest {

    private static final String TRANSFER = "com.mivaro.mobile.transfersdk.pay.";
    private static final String RECHARGE = "com.mivaro.mobile.rechargepaysdk.pay.";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /** The host hands its Application to both SDKs at start (SuningApplication.initPaySdk). */
    @Before
    public void handApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String sdk : new String[] {TRANSFER, RECHARGE}) {
            Class.forName(sdk + "CashierApplication").getMethod("setmContext", Application.class).invoke(null, app);
        }
    }

    /**
     * SNTransferPay.TransferPay's entry: the cashier asks showTransCashier, then shows the amount
     * and the checked channel (the balance); confirming submits the transfer, which the stand-in
     * answers not charged, so the cashier stays open.
     */
    @Test
    public void transferCashierShowsTheOrderAndDoesNotMarkItPaid() throws Exception {
        Intent intent = intent(TRANSFER + "cashierpay.CashierPrepareActivity");
        intent.putExtra("orderInfo", "TRANSFER1");
        intent.putExtra("AccountType", "");
        Activity prepare = start(intent);
        Activity entry = follow(prepare);
        assertEquals(TRANSFER + "cashierpay.newPayActivity.NewTransferEnteryActivity", entry.getClass().getName());
        assertEquals("¥100.00", text(entry, "sheet_transfer_pay_money_tv"));
        assertEquals("账户余额", text(entry, "sheet_transfer_pay_changeChannel_name_tv"));
        assertTrue("the cashier closes only on a paid order", !entry.isFinishing());
    }

    /**
     * A cashier answer without a channel list (no payModeStamp): the transfer entry opens the first
     * quick-pay page instead of stopping in onCreate.
     */
    @Test
    public void transferEntryWithoutChannelsOpensQuickPayFirst() throws Exception {
        Intent intent = intent(TRANSFER + "cashierpay.CashierPrepareActivity");
        intent.putExtra("orderInfo", "TRANSFER1");
        Intent entryIntent = shadowOf(start(intent)).getNextStartedActivity();
        Object cashier = entryIntent.getExtras().getParcelable("cashierBean");
        cashier.getClass().getMethod("setPayModeStamp", java.util.ArrayList.class).invoke(cashier, (Object) null);
        Activity entry = start(entryIntent);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertNotNull("the entry started nothing", next);
        assertEquals(TRANSFER + "qpayfirst.QPayFirstActivity", next.getComponent().getClassName());
    }

    /**
     * The transfer sheet with the card chosen shows the card's quick-pay protocol; its link opens
     * the protocol popup with its title (the popup crashed while its WebView sat in a LinearLayout).
     */
    @Test
    public void transferCardShowsItsProtocol() throws Exception {
        Intent intent = intent(TRANSFER + "cashierpay.CashierPrepareActivity");
        intent.putExtra("orderInfo", "TRANSFER1");
        Activity entry = follow(start(intent));
        Screens.tap(view(entry, "sheet_pay_transfer_changeChannel_ll"));
        settle(1);
        ListView channels = (ListView) view(entry, "sheet_channel_transfer_listView");
        channels.performItemClick(channels.getAdapter().getView(1, null, channels), 1, 1);
        settle(1);
        assertEquals("同意协议并付款", text(entry, "sheet_transfer_pb_tv"));
        Screens.tap(view(entry, "sheet_pay_transfer_protoltv"));
        settle(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("请阅读并同意快捷支付服务协议", ((TextView) popup.getContentView().findViewById(
                entry.getResources().getIdentifier("sdk_protol_title", "id", entry.getPackageName()))).getText().toString());
    }

    /**
     * A transfer payment answered "needs an SMS code" without SMS info opens the SMS check page
     * as ChannelPaymentCallback does; the page opens and lets the user ask for a code.
     */
    @Test
    public void transferSmsCheckOpensWithoutSmsInfo() throws Exception {
        Intent prepare = intent(TRANSFER + "cashierpay.CashierPrepareActivity");
        prepare.putExtra("orderInfo", "TRANSFER1");
        Intent entry = shadowOf(start(prepare)).getNextStartedActivity();
        Object paySms = Class.forName(TRANSFER + "cashierpay.model.pay.PaymentResponse").getConstructor().newInstance();
        paySms.getClass().getMethod("setNeedSms", boolean.class).invoke(paySms, true);
        Intent intent = intent(TRANSFER + "cashierpay.SMSCheckActivity");
        intent.putExtra("chasierBean", (android.os.Parcelable) entry.getParcelableExtra("cashierBean"));
        intent.putExtra("checkedModel", 0);
        intent.putExtra("paySms", (android.os.Parcelable) paySms);
        Activity sms = start(intent);
        assertFalse(sms.isFinishing());
        assertTrue("a code can be asked for", view(sms, "epp_getsms_code").isEnabled());
    }

    /**
     * SNRechargePay.recharge's entry: the recharge cashier asks recharge/showCashier and its home
     * shows the amount and the checked channel.
     */
    @Test
    public void rechargeHomeShowsTheOrder() throws Exception {
        Intent intent = intent(RECHARGE + "PrepareActiviy");
        intent.putExtra("orderInfo", "RECHARGE1");
        Activity prepare = start(intent);
        Activity home = follow(prepare);
        assertEquals(RECHARGE + "cashier.RechargeHomeActivity", home.getClass().getName());
        assertEquals("¥100.00", text(home, "sheet_transfer_pay_money_tv"));
        assertTrue(!home.isFinishing());
    }

    /**
     * After a first quick payment that asks for the user's details, QuickPaySignCallback opens the
     * success page with the paid total (in fen): the page shows it in yuan.
     */
    @Test
    public void rechargeQuickPaySuccessShowsThePaidAmount() throws Exception {
        Intent intent = intent(RECHARGE + "qpayfirst.PaySuccessActivity");
        intent.putExtra("totalFee", "10000");
        intent.putExtra("mobileNo", "13800000001");
        intent.putExtra("userName", "13800000001");
        Activity success = start(intent);
        assertEquals("成功支付100.00元", text(success, "tv_pay_success"));
    }

    /**
     * A recharge payment that asks for its SMS code: SMSCheckActivity opened as PaymentCallback
     * opens it (the cashier, the checked card, the payment's answer) names the phone the code went
     * to, and the resend button counts down.
     */
    @Test
    public void rechargeSmsPageNamesThePhoneAndCountsDown() throws Exception {
        Intent prepare = intent(RECHARGE + "PrepareActiviy");
        prepare.putExtra("orderInfo", "RECHARGE1");
        Intent home = shadowOf(start(prepare)).getNextStartedActivity();
        Intent intent = intent(RECHARGE + "cashier.SMSCheckActivity");
        intent.putExtra("chasierBean", (Parcelable) home.getParcelableExtra("cashierBean"));
        intent.putExtra("checkedModel", 1);
        intent.putExtra("paySms", (Parcelable) JSON.parseObject("{\"payOrderId\":\"P1\",\"needSms\":true,"
                + "\"smsType\":\"QUICK_PAY\",\"smsInfo\":{\"hidePhone\":\"138****0001\",\"smsSessionId\":\"S1\","
                + "\"paySerialNum\":\"N1\",\"sendSmsStatus\":true}}",
                Class.forName(RECHARGE + "common.net.model.pay.PaymentResponse")));
        Activity sms = start(intent);
        assertEquals("验证码已发送至138****0001", text(sms, "sms_check_tip"));
        assertFalse("counting down after the code was sent", view(sms, "epp_getsms_code").isEnabled());
    }

    /**
     * The recharge activation of a phone account without a bound phone: the SMS check sends the
     * code at once (its loading sits on the base layout) and the resend button counts down.
     */
    @Test
    public void rechargeActivationSendsTheSmsCode() throws Exception {
        Intent intent = intent(RECHARGE + "activation.EppActivateActivity");
        intent.putExtra("userName", "13800000001");
        intent.putExtra("mobileNo", "13800000001");
        Activity activate = start(intent);
        assertEquals("短信验证", text(activate, "title"));
        assertFalse("counting down after the code was sent", view(activate, "epp_getsms_code").isEnabled());
    }

    /** The recharge activation's profile page (phone bound): the occupation is chosen from its list. */
    @Test
    public void rechargeActivationChoosesTheOccupation() throws Exception {
        Intent intent = intent(RECHARGE + "activation.EppActivateActivity");
        intent.putExtra("userName", "13800000001");
        intent.putExtra("isBindPhone", true);
        Activity activate = start(intent);
        assertEquals("补全资料", text(activate, "title"));
        Screens.tap(view(activate, "transpaysdk_occupation_ll"));
        settle(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView jobs = (ListView) popup.getContentView().findViewById(
                activate.getResources().getIdentifier("paysdk2_job_name_list", "id", activate.getPackageName()));
        jobs.performItemClick(jobs.getAdapter().getView(0, null, jobs), 0, 0);
        settle(1);
        assertEquals("公务员", text(activate, "transpaysdk_epp_occupation"));
    }

    /** The transfer activation of an e-mail account binds a phone: 获取验证码 sends the code and counts down. */
    @Test
    public void transferActivationSendsThePhoneCode() throws Exception {
        Intent intent = intent(TRANSFER + "activation.EppActivateActivity");
        intent.putExtra("userName", "buyer@example.com");
        intent.putExtra("mobileNo", "");
        Activity activate = start(intent);
        assertEquals("绑定手机", text(activate, "title"));
        ((EditText) view(activate, "epp_phonenumber")).setText("13800000001");
        Screens.tap(view(activate, "epp_getsms_code"));
        settle(2);
        assertTrue("counting down after the code was sent", text(activate, "epp_getsms_code").matches("\\d+"));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(2);
        return activity;
    }

    /** The activity that this one started. */
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return start(next);
    }

    /**
     * The recharge activation of an e-mail account that binds a new phone instead of the saved
     * one: once activated, the result names the phone that the SMS code verified.
     */
    @Test
    public void rechargeActivationReportsTheVerifiedPhone() throws Exception {
        StandInServer.start().on("sdks.payhost.example", "/sdkservice/user/sdkCompleteUserInfo.do",
                request -> "{\"responseCode\":\"0000\",\"responseMsg\":\"\"}");
        java.util.Map<?, ?>[] result = new java.util.Map<?, ?>[1];
        Class<?> host = Class.forName(RECHARGE + "CashierInterface");
        Object sdk = Class.forName(RECHARGE + "SNRechargePay").getMethod("getInstance").invoke(null);
        sdk.getClass().getMethod("setCashierInterface", host).invoke(sdk, java.lang.reflect.Proxy.newProxyInstance(
                host.getClassLoader(), new Class<?>[] {host}, (proxy, method, args) -> result[0] = (java.util.Map<?, ?>) args[1]));
        Intent intent = intent(RECHARGE + "activation.EppActivateActivity");
        intent.putExtra("userName", "buyer@example.com");
        intent.putExtra("mobileNo", "13800000001");
        Activity activate = start(intent);
        ((EditText) view(activate, "epp_phonenumber")).setText("139 0000 0002");
        Screens.tap(view(activate, "next"));
        settle(2);
        ((EditText) view(activate, "epp_sms_code")).setText("123456");
        Screens.tap(view(activate, "next"));
        settle(2);
        for (String field : new String[] {"password", "occupation", "address", "detail_address"}) {
            ((TextView) view(activate, "transpaysdk_epp_" + field)).setText("abc12345");
        }
        Screens.tap(view(activate, "transpaysdk_next"));
        settle(2);
        assertNotNull("no result", result[0]);
        assertEquals("13900000002", result[0].get("bindingCellPhone"));
    }
}
