package com.mivaro.mobile.paysdk.pay;

import static com.mivaro.mobile.msd.Screens.findText;
import static com.mivaro.mobile.msd.Screens.firstField;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.text;
import static com.mivaro.mobile.msd.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import com.mivaro.mobile.msd.Screens;

/**
 * The screens of part paysdk-pay (the cashier), opened the way the app or another app opens them
 * (by intent), with the Application of the manifest and the server stand-in. The stand-in answers
 * every payment unpaid, so no screen here ends the cashier with SUCCESS.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PaysdkPayScreensTest {

    private static final String PAY = "com.mivaro.mobile.paysdk.pay.";
    private static final String NOT_CHARGED = "支付未完成：测试服务不扣款";

    /** An order as the cashier service prepares it: the balance and a signed card. */
    private static final String CASHIER_JSON = "{\"orderInfo\":{\"payOrderId\":\"P1\",\"orderType\":\"01\","
            + "\"totalFee\":\"3990\",\"merchantOrderIds\":[\"M1\"]},\"payModeStamp\":[{\"name\":\"账户余额\","
            + "\"payTypeCode\":\"EPP_BALANCE\",\"isUsable\":true,\"finalPayAmount\":\"3990\",\"balance\":\"10000\"},"
            + "{\"name\":\"快捷支付\",\"payTypeCode\":\"EPP_QUICKPAYMENT\",\"isUsable\":true,\"finalPayAmount\":\"3990\","
            + "\"qpayStamp\":{\"quikAuthId\":\"QA1\",\"bankName\":\"工商银行\",\"typecn\":\"储蓄卡\",\"endNum\":\"8888\"}}],"
            + "\"eppAccountUserInfoList\":[{\"userName\":\"13800000001\",\"accountNo\":\"A1\",\"isActivate\":true,"
            + "\"isBindPhone\":true}],\"security\":{\"isOpenPhonePwd\":true,\"needCert\":false},"
            + "\"couponInfo\":[{\"couponName\":\"满30减5\",\"balance\":\"500\",\"validityEnding\":\"2099-12-31 23:59:59\"},"
            + "{\"couponName\":\"满50减10\",\"balance\":\"1000\",\"validityEnding\":\"2099-12-31 23:59:59\"}]}";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    @After
    public void switchesOff() throws Exception {
        StandInServer.start().state.keySet().removeIf(key -> key.startsWith("paysdk."));
    }

    @Before
    public void cashierKnowsTheApp() {
        // The Application sets the cashier up at its start (SuningApplication.initPaySdk).
        assertNotNull(CashierApplication.getInstance());
    }

    /**
     * SNPay.pay's entry: the cashier asks the service for the order and shows its amount and the
     * checked channel; the six-digit password submits the payment, which the stand-in answers not
     * charged, so the cashier stays open with the failure.
     */
    @Test
    public void payEntryShowsTheOrderAndDoesNotMarkItPaid() throws Exception {
        Activity entry = cashierSheet();
        assertEquals(PAY + "cashierpay.newActivity.NewPayEnteryActivity", entry.getClass().getName());
        assertEquals("¥39.90", text(entry, "sheet_pay_main_money_tv"));
        assertEquals("使用账户余额付款", text(entry, "sheet_pay_main_changeChannel_name_tv"));

        Screens.tap(view(entry, "sheet_pay_main_btn"));
        settle(1);
        ((EditText) view(entry, "sdk2_pwd_edit_simple")).setText("123456");
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(entry));
        assertFalse("the cashier closes only on a paid order", entry.isFinishing());
    }

    /** The cashier entry that CashierPrepareActivity opens for ORDER1, built so a test can recreate or stop it. */
    private org.robolectric.android.controller.ActivityController<? extends Activity> cashierEntryOfOrder1() throws Exception {
        Intent prepare = intent(PAY + "cashierpay.CashierPrepareActivity");
        prepare.putExtra("orderInfo", "ORDER1");
        prepare.putExtra("appId", "120000");
        Intent next = shadowOf(start(prepare)).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        settle(2);
        return controller;
    }

    /**
     * The failed payment's dialog (取消 and 选择其他支付方式) still offers 取消 after the screen is
     * recreated, as on a rotation, when its button listeners are gone.
     */
    @Test
    public void failureDialogKeepsItsCancelButtonWhenTheScreenIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = cashierEntryOfOrder1();
        Activity entry = controller.get();
        Screens.tap(view(entry, "sheet_pay_main_btn"));
        settle(1);
        ((EditText) view(entry, "sdk2_pwd_edit_simple")).setText("123456");
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(entry));

        controller.recreate();
        settle(1);
        Activity again = controller.get();
        assertEquals(NOT_CHARGED, dialogText(again));
        Fragment dialog = ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("custom_dialog");
        View cancel = dialog.getView().findViewById(again.getResources().getIdentifier("dd_left", "id", again.getPackageName()));
        assertEquals("取消", ((android.widget.TextView) cancel).getText().toString());
        assertEquals(View.VISIBLE, cancel.getVisibility());
    }

    /**
     * A key pressed once more right after the sixth digit does not send the payment a second
     * time: one payment, one failure dialog.
     */
    @Test
    public void aKeyAfterTheSixthDigitDoesNotPayAgain() throws Exception {
        Activity entry = cashierSheet();
        Screens.tap(view(entry, "sheet_pay_main_btn"));
        settle(1);
        final int[] dialogs = {0};
        ((FragmentActivity) entry).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new android.support.v4.app.FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentAttached(android.support.v4.app.FragmentManager fm, Fragment f, android.content.Context context) {
                        if ("custom_dialog".equals(f.getTag())) {
                            dialogs[0]++;
                        }
                    }
                }, false);
        EditText password = (EditText) view(entry, "sdk2_pwd_edit_simple");
        password.setText("123456");
        password.setText("7");
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(entry));
        assertEquals(1, dialogs[0]);
    }

    /** An order with a coupon on the balance: the sheet's promotion row opens the promotion list. */
    @Test
    public void promotionRowListsTheCoupon() throws Exception {
        StandInServer.start().state.put("paysdk.promotion", "coupon");
        Activity entry = cashierSheet();
        assertEquals("¥34.90", text(entry, "sheet_pay_main_money_tv"));
        Screens.tap(view(entry, "sheet_pay_salse_linear"));
        settle(1);
        assertNotNull(((FragmentActivity) entry).getSupportFragmentManager().findFragmentByTag("NewPaySalseFragment"));
        assertEquals("满30减5", text(entry, "sheet_pay_salse_item_title"));
        assertEquals("-¥5.00", text(entry, "sheet_pay_salse_item_val"));
    }

    /** The channel choice lists the order's channels; choosing one shows the entry for it. */
    @Test
    public void channelChoiceListsTheChannels() throws Exception {
        Intent intent = intent(PAY + "cashierpay.CashierPrepareActivity");
        intent.putExtra("orderInfo", "ORDER1");
        Activity entry = follow(start(intent));
        Screens.tap(view(entry, "sheet_pay_main_changeChannel_ll"));
        settle(1);
        ListView channels = (ListView) view(entry, "sheet_pay_channel_listView");
        assertEquals(4, channels.getAdapter().getCount());
        clickItem(channels, 2);
        assertEquals("信用付（不分期）", text(entry, "sheet_pay_main_changeChannel_name_tv"));
    }

    /**
     * The older channel screen: with no default pay mode it lists the channels; a channel opens the
     * confirm page for it, "更换" opens the list in place and back closes it again, and "确认付款"
     * hands the chosen channel over to the sheet.
     */
    @Test
    public void olderChannelScreenChoosesAndHandsOver() throws Exception {
        Intent intent = intent(PAY + "cashierpay.CashierChannelActivity");
        intent.putExtra("cashierBean", cashier());
        Activity cashier = start(intent);
        assertEquals("选择付款方式", text(cashier, "sdk2_top_title"));
        ListView channels = (ListView) view(cashier, "sdk2_cashier_channel_list");
        assertEquals(2, channels.getAdapter().getCount());
        // the row the list laid out: its adapter listens on the row itself
        Screens.tap(channels.getChildAt(1));
        settle(1);
        assertEquals("¥39.90", text(cashier, "sdk2_pay_mode_amount"));
        assertEquals("工商银行 储蓄卡 尾号8888", text(cashier, "sdk2_pay_mode_channel_name"));

        Screens.tap(view(cashier, "sdk2_pay_mode_channel"));
        assertEquals(View.VISIBLE, view(cashier, "sdk2_pay_mode_channel_list").getVisibility());
        cashier.onBackPressed();
        assertFalse(cashier.isFinishing());
        assertEquals("工商银行 储蓄卡 尾号8888", text(cashier, "sdk2_pay_mode_channel_name"));

        Screens.tap(view(cashier, "sdk2_pay_mode_confirm"));
        Activity entry = follow(cashier);
        assertEquals(PAY + "cashierpay.newActivity.NewPayEnteryActivity", entry.getClass().getName());
        assertEquals("¥39.90", text(entry, "sheet_pay_main_money_tv"));
    }

    /**
     * Activation after quick pay's first use, for an e-mail account: the phone is bound with its
     * SMS code, then the password is set twice; the stand-in does not complete the account.
     */
    @Test
    public void activationBindsThePhoneThenSetsThePassword() throws Exception {
        Intent intent = intent(PAY + "activation.EppActivateActivity");
        intent.putExtra("userName", "buyer@example.com");
        intent.putExtra("mobileNo", "");
        Activity activate = start(intent);
        ((EditText) view(activate, "epp_phonenumber")).setText("13800000001");
        Screens.tap(view(activate, "epp_getsms_code"));
        settle(2);
        ((EditText) view(activate, "epp_sms_code")).setText("123456");
        Screens.tap(view(activate, "next"));
        settle(2);
        assertEquals("请设置六位数字支付密码", text(activate, "paysdk_pwd_check_tip"));
        ((EditText) view(activate, "sdk2_pwd_edit_simple")).setText("135790");
        settle(1);
        assertEquals("请再次输入，确认支付密码", text(activate, "paysdk_pwd_check_tip"));
        ((EditText) view(activate, "sdk2_pwd_edit_simple")).setText("135790");
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(activate));
    }

    /** Credit pay: its own cashier, then the six-digit password page (simplePass "1"). */
    @Test
    public void creditPayOpensItsPasswordPage() throws Exception {
        Activity credit = creditSheet();
        assertEquals(PAY + "cashierpay.newActivity.CreditPayEnteryActivity", credit.getClass().getName());
        assertEquals("请输入支付密码", text(credit, "sheet_pay_titlebar_title"));
        ((EditText) view(credit, "sdk2_pwd_edit_simple")).setText("123456");
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(credit));
    }

    /** A user who pays credit without a password (simplePass "3"): the amount and a pay button. */
    @Test
    public void creditPayWithoutPasswordShowsTheAmount() throws Exception {
        StandInServer.start().state.put("paysdk.password", "free");
        Activity credit = creditSheet();
        assertNotNull(((FragmentActivity) credit).getSupportFragmentManager().findFragmentByTag("CreditPayFragment"));
        assertEquals("¥39.90", text(credit, "sheet_pay_main_money_tv"));
        Screens.tap(view(credit, "sheet_pay_main_btn"));
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(credit));
    }

    /** A user with a full (non-six-digit) payment password: the full password page, unpaid. */
    @Test
    public void creditPayWithFullPasswordAsksForIt() throws Exception {
        StandInServer.start().state.put("paysdk.password", "complex");
        Activity credit = creditSheet();
        assertNotNull(((FragmentActivity) credit).getSupportFragmentManager().findFragmentByTag("CreditDenseFragment"));
        ((EditText) view(credit, "sheet_pay_dense_edit")).setText("abc12345");
        Screens.tap(view(credit, "sheet_pay_dense_btn"));
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(credit));
    }

    /** A payment that asks for its SMS code first: the SMS page, then the code goes with it, unpaid. */
    @Test
    public void smsCheckSendsTheCodeWithThePayment() throws Exception {
        StandInServer.start().state.put("paysdk.payment", "sms");
        Activity entry = cashierSheet();
        Screens.tap(view(entry, "sheet_pay_main_btn"));
        settle(1);
        ((EditText) view(entry, "sdk2_pwd_edit_simple")).setText("123456");
        settle(3);
        Activity sms = follow(entry);
        assertEquals(PAY + "cashierpay.SMSCheckActivity", sms.getClass().getName());
        assertEquals("验证码已发送至138****0001", text(sms, "sms_check_tip"));
        ((EditText) view(sms, "epp_sms_code")).setText("123456");
        Screens.tap(view(sms, "next"));
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(sms));
    }

    /** A payment that needs a certificate first: the tip, then the certificate page, unpaid. */
    @Test
    public void certificateStepShowsTheTipThenTheInstallPage() throws Exception {
        StandInServer.start().state.put("paysdk.payment", "cert");
        Activity entry = cashierSheet();
        Screens.tap(view(entry, "sheet_pay_main_btn"));
        settle(1);
        ((EditText) view(entry, "sdk2_pwd_edit_simple")).setText("123456");
        Fragment tip = null;
        for (int i = 0; i < 50 && tip == null; i++) {
            settle(0.2);
            tip = ((FragmentActivity) entry).getSupportFragmentManager().findFragmentByTag("SdkToastDialog");
        }
        assertNotNull(findText(tip.getView(), "为保障资金安全，请安装数字证书后支付"));
        settle(8);
        Activity scap = follow(entry);
        assertEquals(PAY + "cashierpay.ScapInstallActivity", scap.getClass().getName());
        assertEquals("安装数字证书", text(scap, "title"));
    }

    /**
     * The user leaves the app right after the password, before the answer that asks for a
     * certificate comes: its tip still ends on the certificate page.
     */
    @Test
    public void certificateStepThatComesInTheBackgroundStillOpensTheInstallPage() throws Exception {
        StandInServer.start().state.put("paysdk.payment", "cert");
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = cashierEntryOfOrder1();
        Activity entry = controller.get();
        Screens.tap(view(entry, "sheet_pay_main_btn"));
        settle(1);
        ((EditText) view(entry, "sdk2_pwd_edit_simple")).setText("123456");
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        settle(8);
        Activity scap = follow(entry);
        assertEquals(PAY + "cashierpay.ScapInstallActivity", scap.getClass().getName());
    }

    /** A refused password comes back without data: the cashier says so and stays open. */
    @Test
    public void refusedPasswordWithoutDataShowsTheMessage() throws Exception {
        StandInServer.start().state.put("paysdk.payment", "wrongPwd");
        Activity entry = cashierSheet();
        Screens.tap(view(entry, "sheet_pay_main_btn"));
        settle(1);
        ((EditText) view(entry, "sdk2_pwd_edit_simple")).setText("123456");
        settle(3);
        assertEquals("支付密码错误，您还可以输入2次", dialogText(entry));
        assertFalse(entry.isFinishing());
    }

    /** A credit payment that asks for its SMS code first: the credit SMS page, unpaid. */
    @Test
    public void creditSmsSendsTheCodeWithThePayment() throws Exception {
        StandInServer.start().state.put("paysdk.payment", "sms");
        Activity credit = creditSheet();
        ((EditText) view(credit, "sdk2_pwd_edit_simple")).setText("123456");
        settle(3);
        Activity sms = follow(credit);
        assertEquals(PAY + "cashierpay.CreditSmsActivity", sms.getClass().getName());
        assertEquals("验证码已发送至138****0001", text(sms, "sms_check_tip"));
        ((EditText) view(sms, "epp_sms_code")).setText("123456");
        Screens.tap(view(sms, "next"));
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(sms));
    }

    /**
     * The credit SMS page that the system re-creates (a rotation) keeps the payment it was opened
     * for: the masked phone, and the code still goes with the payment.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void creditSmsPageKeepsThePaymentWhenRecreated() throws Exception {
        StandInServer.start().state.put("paysdk.payment", "sms");
        Activity credit = creditSheet();
        ((EditText) view(credit, "sdk2_pwd_edit_simple")).setText("123456");
        settle(3);
        Intent next = shadowOf(credit).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
        settle(2);
        controller.recreate();
        settle(2);
        Activity sms = controller.get();
        assertEquals("验证码已发送至138****0001", text(sms, "sms_check_tip"));
        ((EditText) view(sms, "epp_sms_code")).setText("123456");
        Screens.tap(view(sms, "next"));
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(sms));
    }

    /** Quick pay's first use: the card number, the card's form, its SMS code, an unpaid payment. */
    @Test
    public void quickPayFirstUseSignsTheCardUnpaid() throws Exception {
        Intent intent = intent(PAY + "qpayfirst.QPayFirstActivity");
        intent.putExtra("cashierBean", cashier());
        Activity qpay = start(intent);
        assertEquals("支付39.90元", text(qpay, "paysdk_addcard_money"));
        ((EditText) view(qpay, "paysdk_addcard_cardnum")).setText("6225880123456789");
        Screens.tap(view(qpay, "next"));
        settle(2);
        assertEquals("招商银行信用卡", text(qpay, "bank_abbr_info"));
        ((EditText) view(qpay, "bankcard_hold_name_value")).setText("张三");
        ((EditText) view(qpay, "id_people_value")).setText("320102199001011234");
        ((EditText) view(qpay, "credit_cvv2_value")).setText("123");
        ((EditText) view(qpay, "bank_reservedphone_value")).setText("13800000001");
        Screens.tap(view(qpay, "qpay_payment"));
        settle(2);
        ((EditText) view(qpay, "bank_sms_code")).setText("123456");
        Screens.tap(view(qpay, "next"));
        settle(3);
        assertEquals(NOT_CHARGED, dialogText(qpay));
    }

    /**
     * 查看支持的银行 on the first quick payment lists the banks of card/queryBankList.do; closing
     * the list gives the add-card page its header back (its title, back, no close).
     */
    @Test
    public void supportedBanksListReturnsToTheCardPage() throws Exception {
        Intent intent = intent(PAY + "qpayfirst.QPayFirstActivity");
        intent.putExtra("cashierBean", cashier());
        Activity qpay = start(intent);
        Screens.tap(view(qpay, "paysdk_addcard_banklist"));
        settle(2);
        assertEquals("选择银行", text(qpay, "title"));
        assertTrue(((ListView) view(qpay, "switchlistview")).getAdapter().getCount() > 1);
        qpay.onBackPressed();
        settle(1);
        assertEquals("添加银行卡", text(qpay, "title"));
        assertEquals(View.GONE, qpay.findViewById(qpay.getResources().getIdentifier("btn_right", "id", qpay.getPackageName())).getVisibility());
    }

    /** The six-digit phone password offered after a payment: the offer, then setting it. */
    @Test
    public void payPasswordIsOfferedAndSet() throws Exception {
        Intent intent = intent(PAY + "password.MobilePayPwdActivity");
        intent.putExtra("payOrderId", "P1");
        intent.putExtra("findType", "MobilePayPwd");
        Activity pwd = start(intent);
        assertEquals("开通手机支付密码", text(pwd, "title"));
        Screens.tap(view(pwd, "paysdk_pwd_open_btn"));
        settle(1);
        assertEquals("请设置六位数字支付密码", text(pwd, "paysdk_pwd_set_tv"));
    }

    /**
     * Finding the payment password again from the credit sheet's 忘记密码: a bound card, the ID
     * number and the SMS code, then (from the six-digit page) a new full password.
     */
    @Test
    public void retrievingThePasswordAsksForTheCard() throws Exception {
        Activity credit = creditSheet();
        Screens.tap(view(credit, "sheet_pay_titlebar_right_tv"));
        settle(2);
        Activity retrieve = follow(credit);
        assertEquals("找回支付密码", text(retrieve, "title"));
        assertEquals("请输入已绑定的银行卡号找回密码", text(retrieve, "paysdk_comm_subtitle_account_content"));
        firstField(view(retrieve, "paysdk_find_IDCard_no")).setText("6222020000008888");
        Screens.tap(view(retrieve, "paysdk_next_btn"));
        settle(2);
        ((EditText) view(retrieve, "paysdk_IdCard")).setText("320102199001011234");
        ((EditText) view(retrieve, "paysdk_sms_code_edit")).setText("123456");
        Screens.tap(view(retrieve, "paysdk_next"));
        settle(2);
        assertEquals("请设置六位数字支付密码", text(retrieve, "paysdk_pwd_set_tv"));
        Screens.tap(view(retrieve, "btn_toCommPwd"));
        settle(1);
        firstField(view(retrieve, "paysdk_pay_pwd")).setText("abc12345");
        Screens.tap(view(retrieve, "paysdk_next"));
        settle(2);
        assertTrue(retrieve.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(retrieve).getResultCode());
    }

    /** The wallet coupons of the order: choosing one takes its balance off the amount to pay. */
    @Test
    public void virtualTicketsTakeTheirBalanceOff() throws Exception {
        Intent intent = intent(PAY + "virtual_ticket.use_coupon.ui.VirtualTicketSelectActivity");
        intent.putExtra("cashierBean", cashier());
        Activity tickets = start(intent);
        assertEquals("你有2张电子券可以使用", text(tickets, "sdk2_top_title"));
        assertEquals("¥39.90", text(tickets, "paysdk2_coupon_pay_amount"));
        clickItem((ListView) view(tickets, "paysdk2_coupon_list"), 1);
        assertEquals("¥29.90", text(tickets, "paysdk2_coupon_pay_amount"));
    }

    /** A coupon given back after a payment. */
    @Test
    public void virtualTicketRestitutionShowsTheCoupon() throws Exception {
        Intent intent = intent(PAY + "virtual_ticket.restitution.ui.VirtualTicketRestitutionActivity");
        intent.putExtra("amount", "500");
        intent.putExtra("couponName", "满30减5");
        Activity restitution = start(intent);
        assertEquals("5.00", text(restitution, "tv_virtual_ticket_restitution_coupon_amount"));
        assertEquals("满30减5", text(restitution, "tv_virtual_ticket_restitution_coupon_name"));
    }

    /** The wap page of a payment (agreements, the wallet's pages). */
    @Test
    public void wapPayOpensThePage() throws Exception {
        Intent intent = intent(PAY + "wapview.WapViewActivity");
        intent.putExtra("url", "https://www.shoppay.example/paysdk/agreement.htm");
        intent.putExtra("protolTag", true);
        Activity wap = start(intent);
        assertNotNull(view(wap, "wapview"));
    }

    /**
     * The wallet's page of a long-token sign-in (SdkLoginActivity opens it with "isAuth"): back
     * with no earlier page asks whether to give up, and the page stays until that is answered.
     */
    @Test
    public void authWapBackAsksBeforeLeaving() throws Exception {
        Intent intent = intent(PAY + "wapview.WapViewActivity");
        intent.putExtra("url", "https://www.shoppay.example/paysdk/agreement.htm");
        intent.putExtra("isAuth", true);
        Activity wap = start(intent);
        wap.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        wap.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(1);
        assertEquals("尚未完成高级实名认证，确定放弃当前操作？", dialogText(wap));
        assertFalse("the page waits for the answer", wap.isFinishing());
    }

    /** The cashier's settings: the campaign reminder switch. */
    @Test
    public void settingsShowTheSwitch() throws Exception {
        Activity settings = start(intent(PAY + "setting.SdkPaySettingActivity"));
        assertEquals("支付设置", text(settings, "title"));
        assertNotNull(view(settings, "sdk2_setting_switch"));
    }

    /**
     * Sign-in rebuilt after a configuration change: the SMS tab shows the SMS form and no password
     * form stays over it.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void signInTabsSwitchAfterRecreation() throws Exception {
        Intent intent = intent(PAY + "sdklogin.view.SdkLoginTabActivity");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        settle(2);
        controller.recreate();
        settle(2);
        Activity login = controller.get();
        Screens.tap(view(login, "smsTab"));
        settle(1);
        assertNotNull(view(login, "paysdk2_sms_login_phone_et"));
        assertNull("no password form over the SMS tab", Screens.findVisible(login.getWindow().getDecorView(),
                login.getResources().getIdentifier("paysdk2_pwd_logon_id_et", "id", login.getPackageName())));
    }

    /** Sign-in inside the cashier, for a user of the stand-in. */
    @Test
    public void signInTabsShowBothWays() throws Exception {
        Activity login = start(intent(PAY + "sdklogin.view.SdkLoginTabActivity"));
        assertNotNull(view(login, "pwdTab"));
        assertNotNull(view(login, "smsTab"));
        assertNotNull(view(login, "paysdk2_pwd_logon_id_et"));
    }

    /** Sign-in sends the password as it is typed: with a space before it, it is not the user's. */
    @Test
    public void signInSendsThePasswordAsTyped() throws Exception {
        Activity login = start(intent(PAY + "sdklogin.view.SdkLoginTabActivity"));
        ((EditText) view(login, "paysdk2_pwd_logon_id_et")).setText("13800000001");
        ((EditText) view(login, "paysdk2_pwd_logon_pwd_et")).setText(" abc123456");
        Screens.tap(view(login, "paysdk2_pwd_logon_to_cashier"));
        settle(2);
        assertEquals("账户或密码错误", ShadowToast.getTextOfLatestToast());
    }

    private static CashierResponseInfoBean cashier() {
        return JSON.parseObject(CASHIER_JSON, CashierResponseInfoBean.class);
    }

    @SuppressWarnings("unchecked")
    /** The cashier as SNPay.pay starts it for order ORDER1. */
    private static Activity cashierSheet() throws Exception {
        Intent intent = intent(PAY + "cashierpay.CashierPrepareActivity");
        intent.putExtra("orderInfo", "ORDER1");
        intent.putExtra("appId", "120000");
        return follow(start(intent));
    }

    /** Credit pay's cashier as its intent starts it for order P1. */
    private static Activity creditSheet() throws Exception {
        Intent intent = intent(PAY + "cashierpay.CreditPayPrepareActivity");
        intent.putExtra("payOrderId", "P1");
        intent.putExtra("appId", "120000");
        return follow(start(intent));
    }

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

    private static void clickItem(ListView list, int position) throws Exception {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        settle(1);
    }

    /** The text of the cashier's dialog (CustomDialog) that is showing. */
    private static String dialogText(Activity activity) {
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("custom_dialog");
        assertNotNull("no dialog", dialog);
        assertTrue(dialog.isAdded());
        return dialog.getArguments().getString("content");
    }
}
