package com.mivaro.epa_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.RealTabHost;
import com.mivaro.mobile.msd.Screens;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The wallet plug-in's screens, opened the way the host app opens them: EPAFusionProxy.start with
 * the host's callback for a logged-in user (as IntentNavigator does), then on through the wallet
 * home's own entries; with the Application of the manifest and the server stand-in. Classes are
 * named, not imported, so this compiles while the part is still on the not-yet-built list (the
 * pom's surefire section leaves it out of the run until then).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EpaPluginScreensTest {

    private static final String PLUGIN = "com.mivaro.epa_plugin.";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /**
     * The wallet home opens the wallet session for the host's user (trust login) and shows the
     * account, the balance of its assets, the finance tools and the home's notice.
     */
    @Test
    public void walletHomeShowsTheAccountAndItsAssets() throws Exception {
        Activity home = openWallet("HOME");
        assertEquals(PLUGIN + "home.HomeActivity", home.getClass().getName());
        assertEquals("13800000001", text(home, "accountnew"));
        assertEquals("128.50", text(home, "asset_yue_text"));
        assertEquals("1000.00", text(home, "asset_balance_text"));
        assertEquals("金融工具", text(home, "home_floorname"));
        assertTrue(texts(home, "tv_text").contains("充值缴费"));
        assertTrue(text(home, "textview_notice").startsWith("钱包将于本周日凌晨"));
    }

    /** Bank cards, from the home: the user's card as a card. */
    @Test
    public void bankCardsShowTheUsersCard() throws Exception {
        Activity cards = fromHome("bankcard");
        assertEquals(PLUGIN + "bankcardmanager.BankCardManagerActivity", cards.getClass().getName());
        assertEquals("招商银行", text(cards, "bcm_card_item_bankname"));
        assertEquals("**** **** **** 5678", text(cards, "card_num"));
        assertEquals("银行卡安全险保障中", text(cards, "text_bottom"));
    }

    /** E-tickets, from the home: the unused coupons. */
    @Test
    public void eTicketsShowTheUnusedCoupons() throws Exception {
        Activity tickets = fromHome("e_ticket");
        assertEquals(PLUGIN + "eticket.ETicketActivity", tickets.getClass().getName());
        List<String> titles = texts(tickets, "ticket_title");
        assertTrue(titles.toString(), titles.contains("话费充值立减券"));
        assertTrue(titles.toString(), titles.contains("钱包支付满100减10元"));
    }

    /** The payment code, from the home: the code the gateway made for the user, in groups. */
    @Test
    public void paymentCodeShowsTheCode() throws Exception {
        Activity code = fromHome("payment_code");
        assertEquals(PLUGIN + "paymentcode.PaymentCodeActivity", code.getClass().getName());
        assertEquals("8281 2345 6789 012345", text(code, "payment_code_number"));
    }

    /** My account, from the home's account row: the account and its password-free amount. */
    @Test
    public void myAccountShowsTheAccount() throws Exception {
        Activity account = fromHome("home_accountinfolayout");
        assertEquals(PLUGIN + "account.MyAccountActivity", account.getClass().getName());
        assertEquals("13800000001", text(account, "account"));
        assertEquals("500", text(account, "amount_without_pwd"));
    }

    /** The balance, from the home's balance row, and on to the cards that take a withdrawal. */
    @Test
    public void balanceShowsItsAmountsAndTheWithdrawalCards() throws Exception {
        Activity balance = fromHome("asset_yuelayout");
        assertEquals(PLUGIN + "assets.AccountBalanceActivity", balance.getClass().getName());
        assertEquals("128.50", text(balance, "balance_total"));
        assertEquals("120.00", text(balance, "balance_usable"));
        assertEquals("8.50", text(balance, "balance_frozen"));

        Screens.tap(view(balance, "balance_withdraw_cards"));
        settle(1);
        Activity cards = follow(balance);
        assertEquals(PLUGIN + "assets.WithdrawActivity", cards.getClass().getName());
        assertEquals("招商银行", text(cards, "bank_name"));
        assertEquals("尾号5678", text(cards, "card_tail_no"));
    }

    /**
     * Phone charge, from the home's finance tools: the number is the account's, and the face
     * values are offered.
     */
    @Test
    public void phoneChargeOffersTheFaceValuesForTheAccountsNumber() throws Exception {
        Activity home = openWallet("HOME");
        AdapterView<?> tools = (AdapterView<?>) view(home, "financetools_hlistview");
        tools.performItemClick(tools.getChildAt(0), 0, 0);
        settle(1);
        Activity charge = follow(home);
        assertEquals(PLUGIN + "home_mobile_charge.HomeChargeActivity", charge.getClass().getName());
        assertEquals("138 0000 0001", text(charge, "mobile_num"));
        assertTrue(texts(charge, "cash_amount").contains("100"));
    }

    /**
     * Phone charge by the app's own route, a push link for the signed-in member: a typed number
     * shows its carrier, 50 元 confirmed makes the order and the cashier opens it, and its payment
     * answers unpaid; a ten-digit number gets the page's own message and sends nothing.
     */
    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void phoneChargeOfANumberReachesTheCashier() throws Exception {
        // the app's home draws frame after frame: frames come with the clock, as on a device
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        System.setProperty("stub.location", "32.0420,118.7850");
        // the app was started before (its guide seen), and the member signed in
        Context app = RuntimeEnvironment.getApplication();
        com.mivaro.mobile.ebuy.snsdk.database.SuningSP.getInstance().putPreferencesVal("first_enter_version",
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        Screens.signIn();
        Activity charge = start(Screens.intent("com.mivaro.mobile.msd.base.notification.ui.NotificationRouterActivity")
                .putExtra("NotificatonFlag", "1").putExtra("manuLink", "a=1&snstoreTypeCode=1015"));
        while (!charge.getClass().getName().equals(PLUGIN + "home_mobile_charge.HomeChargeActivity")) {
            charge = follow(charge); // the router, the splash, the home, then the page it opens
        }
        Map<?, ?> state = StandInServer.start().state;
        EditText number = (EditText) view(charge, "mobile_num");
        number.setText("1390000000");
        settle(2);
        Object heard = String.valueOf(state.get("epa.chargeRequests"));
        tapItem(charge, "mobile_cash_charge", "50");
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(heard, String.valueOf(state.get("epa.chargeRequests")));

        number.setText("13900000009");
        settle(2);
        assertEquals("不在通讯录中 [江苏移动]", text(charge, "mobile_carrier"));
        tapItem(charge, "mobile_cash_charge", "50");
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shows(sheet, "13900000009"));
        assertTrue(shows(sheet, "49.80"));
        Screens.tap(sheet.findViewById(charge.getResources().getIdentifier("ok", "id", charge.getPackageName())));
        settle(1);
        Activity prepare = follow(charge);
        assertTrue(prepare.getIntent().getStringExtra("orderInfo").contains("mobileNum=13900000009"));
        assertTrue(String.valueOf(state.get("epa.chargeOrders")).contains("\"amount\":\"5000\""));
        Activity cashier = follow(prepare);
        Screens.tap(view(cashier, "sheet_pay_main_btn"));
        settle(1);
        ((EditText) view(cashier, "sdk2_pwd_edit_simple")).setText("123456");
        settle(3);
        android.support.v4.app.Fragment dialog = ((android.support.v4.app.FragmentActivity) cashier)
                .getSupportFragmentManager().findFragmentByTag("custom_dialog");
        assertEquals("支付未完成：测试服务不扣款", dialog.getArguments().getString("content"));
    }

    /** Taps the shown row of a list or grid that shows the text, as a finger on it would. */
    private static void tapItem(Activity activity, String list, String text) throws Exception {
        AdapterView<?> items = (AdapterView<?>) view(activity, list);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (shows(row, text)) {
                assertNull(Screens.cantTap(row), Screens.cantTap(row));
                int position = items.getFirstVisiblePosition() + i;
                items.performItemClick(row, position, items.getItemIdAtPosition(position));
                settle(2);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The host's red packet records: the records of the user's red packets. */
    @Test
    public void redPacketRecordsShowTheRecords() throws Exception {
        Activity records = openWallet("NEWREDPACKET_DETAILLIST");
        assertEquals(PLUGIN + "redpackets.ui.NewRedPacketDetailListActivity", records.getClass().getName());
        List<String> amounts = texts(records, "new_redpkg_detail_amount");
        assertTrue(amounts.toString(), amounts.contains("+5.00"));
        assertTrue(amounts.toString(), amounts.contains("+7.50"));
    }

    /** The home's notice, tapped: a notice without a link opens as a page of its own. */
    @Test
    public void homeNoticeOpensItsText() throws Exception {
        Activity home = openWallet("HOME");
        Screens.tap((View) view(home, "textview_notice").getParent());
        settle(1);
        Activity notice = follow(home);
        assertEquals(PLUGIN + "bankcardmanager.HomeNoticeActivity", notice.getClass().getName());
        assertEquals("系统维护公告", text(notice, "notice_title"));
        assertTrue(text(notice, "notice_content").startsWith("钱包将于本周日凌晨"));
    }

    /** The total assets, from the home: the analysis of the user's products, in yuan. */
    @Test
    public void totalAssetsShowTheAnalysis() throws Exception {
        Activity assets = fromHome("asset_totallayout");
        assertEquals(PLUGIN + "assets.AssetsDistributeActivity", assets.getClass().getName());
        assertEquals("1128.50", text(assets, "total_lab"));
        List<String> names = texts(assets, "name_lab");
        assertTrue(names.toString(), names.contains("账户余额") && names.contains("零钱宝"));
        assertTrue(texts(assets, "money_lab").contains("1000.00"));
    }

    /**
     * The bound mobile, from my account: the pay password first (the simple six digits), then the
     * number, masked.
     */
    @Test
    public void boundMobileAsksThePayPasswordFirst() throws Exception {
        Activity account = fromHome("home_accountinfolayout");
        Screens.tap(view(account, "account_bindmobilelayout"));
        settle(1);
        typePayPassword(account, "123456");
        Activity mobile = follow(account);
        assertEquals(PLUGIN + "account.mobilechange.MobileInfoActivity", mobile.getClass().getName());
        assertEquals("138****0001", text(mobile, "mobileNum"));
    }

    /**
     * Changing the bound mobile: the mobile is still in use, so a check comes first; the ways the
     * gateway offers are listed, and the ID card check asks for the number of the named owner.
     */
    @Test
    public void changingTheMobileOffersTheChecks() throws Exception {
        Activity account = fromHome("home_accountinfolayout");
        Screens.tap(view(account, "account_bindmobilelayout"));
        settle(1);
        typePayPassword(account, "123456");
        Activity mobile = follow(account);
        Screens.tap(view(mobile, "change_mobile"));
        settle(2);
        Activity bindHome = follow(mobile);
        assertEquals(PLUGIN + "account.mobilechange.MobileBindHomeActivity", bindHome.getClass().getName());
        Screens.tap(view(bindHome, "mobile_use"));
        settle(2);
        Activity checks = follow(bindHome);
        assertEquals(PLUGIN + "checkmethods.activity.CheckMethodsActivity", checks.getClass().getName());
        List<String> names = texts(checks, "check_method_name");
        assertTrue(names.toString(), names.contains("身份证验证") && names.contains("短信验证"));

        AdapterView<?> list = (AdapterView<?>) view(checks, "check_methods");
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle(1);
        Activity idCard = follow(checks);
        assertEquals(PLUGIN + "checkmethods.activity.IDCardCheckActivity", idCard.getClass().getName());
        assertEquals("**明", text(idCard, "user_name"));
    }

    /** A card of the bank card list, tapped: its details. */
    @Test
    public void bankCardOpensItsDetails() throws Exception {
        Activity cards = fromHome("bankcard");
        AdapterView<?> list = (AdapterView<?>) view(cards, "listview_deposit_card");
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle(1);
        Activity details = follow(cards);
        assertEquals(PLUGIN + "bankcardmanager.BankCardDetailsActivity", details.getClass().getName());
        assertEquals("招商银行", text(details, "card_detail_bank_name"));
        assertEquals("**** **** **** 5678", text(details, "card_detail_no"));
    }

    /** The payment code's pay method, tapped: the methods to choose from. */
    @Test
    public void paymentCodeOffersThePayMethods() throws Exception {
        Activity code = fromHome("payment_code");
        Screens.tap(view(code, "payment_mode_layout"));
        settle(2);
        android.app.Fragment dialog = null;
        for (android.app.Fragment fragment : code.getFragmentManager().getFragments()) {
            if (fragment.getClass().getName().equals(PLUGIN + "paymentcode.PaymentModeDialogFragment")) {
                dialog = fragment;
            }
        }
        assertNotNull("no pay method choice", dialog);
        List<View> names = new ArrayList<>();
        findVisible(dialog.getView(), code.getResources().getIdentifier("pay_name", "id", code.getPackageName()), names);
        assertTrue("no pay methods listed", names.size() >= 2);
    }

    /** The host's pay password check: the page that asks for it. */
    @Test
    public void payPasswordCheckAsksForThePassword() throws Exception {
        Activity check = openWallet("PWDCHECK");
        assertEquals(PLUGIN + "checkmethods.activity.PwdCheckActivity", check.getClass().getName());
        assertEquals("请输入支付密码，以验证身份", text(check, "check_tip"));
        assertNotNull(view(check, "check_input_first"));
    }

    /** Small password-free pay, from my account: the amount in force is the one checked. */
    @Test
    public void smallFreePayChecksTheAmountInForce() throws Exception {
        Activity account = fromHome("home_accountinfolayout");
        Screens.tap(view(account, "small_free"));
        settle(1);
        Activity smallFree = follow(account);
        assertEquals(PLUGIN + "account.smallfree.SmallFreeActivity", smallFree.getClass().getName());
        assertNotNull(view(smallFree, "small_free_check_2"));
        assertNotNull(view(smallFree, "small_free_savebtn"));
    }

    /** Small password-free pay with no amount in force yet: a tapped amount is the one checked. */
    @Test
    public void smallFreePayWithNoAmountTakesTheTappedOne() throws Exception {
        openWallet("HOME");
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), PLUGIN + "account.smallfree.SmallFreeActivity");
        intent.putExtra("amount", "");
        Activity smallFree = start(intent);
        Screens.tap(view(smallFree, "small_free_item_1"));
        settle(1);
        assertNotNull(view(smallFree, "small_free_check_1"));
    }

    /** The payment code, large for a scanner, and the order of the pay methods it tries. */
    @Test
    public void paymentCodeLeadsToTheLargeCodeAndThePayOrder() throws Exception {
        Activity code = fromHome("payment_code");
        Screens.tap(view(code, "payment_bar_code"));
        settle(1);
        Activity large = follow(code);
        assertEquals(PLUGIN + "paymentcode.PaymentScanCodeActivity", large.getClass().getName());
        assertEquals("8281 2345 6789 012345", text(large, "payment_code_txt"));

        Screens.tap(view(code, "payment_order_setting"));
        settle(1);
        Activity order = follow(code);
        assertEquals(PLUGIN + "payTypeOrder.PayOrderActivity", order.getClass().getName());
        List<String> methods = texts(order, "text1");
        assertTrue(methods.toString(), methods.contains("账户余额"));
    }

    /** The host's red packet withdrawal: the red packet balance. */
    @Test
    public void redPacketWithdrawalShowsTheBalance() throws Exception {
        Activity withdraw = openWallet("NEWREDPACKET_WITHDRAW");
        assertEquals(PLUGIN + "redpackets.ui.NewRedPacketWithdrawActivity", withdraw.getClass().getName());
        assertEquals("12.50", text(withdraw, "redpacket_balance"));
    }

    /** A wallet link ("yfbPlugin", page code 0004) routes to the balance. */
    @Test
    public void walletLinkRoutesToTheBalance() throws Exception {
        Bundle params = new Bundle();
        params.putString("data", "yfbPlugin://wallet?PageCode=0004");
        Activity router = openWallet("ROUTING", params);
        assertEquals(PLUGIN + "router.RoutingActivity", router.getClass().getName());
        Activity balance = follow(router);
        assertEquals(PLUGIN + "assets.AccountBalanceActivity", balance.getClass().getName());
        assertEquals("128.50", text(balance, "balance_total"));
    }

    /** A wallet link without a page code: the router says so and closes. */
    @Test
    public void walletLinkWithoutPageCodeClosesTheRouter() throws Exception {
        Bundle params = new Bundle();
        params.putString("data", "yfbPlugin://wallet");
        Activity router = openWallet("ROUTING", params);
        assertTrue(router.isFinishing());
        assertEquals("page code is not right", ShadowToast.getTextOfLatestToast());
    }

    /** A wallet web page that the host opens: the page with the wallet's own title bar. */
    @Test
    public void walletWebPageOpensWithItsTitleBar() throws Exception {
        Bundle params = new Bundle();
        params.putString("url", "https://mpay.shop.example/epwm/category/doAccountCategoryInit.htm");
        Activity page = openWallet("COMMONH5EBUY", params);
        assertEquals(PLUGIN + "utils.base_classes.h5.CommonH5Activity", page.getClass().getName());
        assertNotNull(view(page, "tb_epa_h5_base"));
        assertNotNull(view(page, "wv_epa_h5_base"));
    }

    /**
     * The bridge of the wallet's web screens (a web page, the home's web tab) answers a page of
     * the wallet's own hosts, and a page of another host gets no answer.
     */
    @Test
    public void webBridgeAnswersOnlyPagesOfTheOwnHosts() throws Exception {
        Bundle params = new Bundle();
        params.putString("url", "https://mpay.shop.example/epwm/category/doAccountCategoryInit.htm");
        WebView page = (WebView) view(openWallet("COMMONH5EBUY", params), "wv_epa_h5_base");
        assertEquals("{\"contactList\":[]}", prompt(page, "https://mpay.shop.example/epwm/a.htm", "getMobileContact", ""));
        assertNull(prompt(page, "https://pages.other.example/a.htm", "getMobileContact", ""));

        WebView tab = homeWebTab();
        assertEquals("Android", prompt(tab, "https://jr.m.shop.example/", "getOS", ""));
        assertNull(prompt(tab, "https://pages.other.example/a.htm", "getOS", ""));
    }

    /**
     * A page's login jump (jumpLoginOfBill) goes on after the login to an address of the own
     * hosts, and not to one of another host.
     */
    @Test
    public void loginJumpGoesOnlyToTheOwnHosts() throws Exception {
        Bundle params = new Bundle();
        params.putString("url", "https://mpay.shop.example/epwm/category/doAccountCategoryInit.htm");
        WebView page = (WebView) view(openWallet("COMMONH5EBUY", params), "wv_epa_h5_base");
        prompt(page, "https://mpay.shop.example/epwm/a.htm", "jumpLoginOfBill", "https://pages.other.example/a.htm");
        settle(2);
        assertEquals(params.getString("url"), shadowOf(page).getLastLoadedUrl());
        prompt(page, "https://mpay.shop.example/epwm/a.htm", "jumpLoginOfBill", "https://mpay.shop.example/epwm/b.htm");
        settle(2);
        assertEquals("https://mpay.shop.example/epwm/b.htm", shadowOf(page).getLastLoadedUrl());

        WebView tab = homeWebTab();
        String first = shadowOf(tab).getLastLoadedUrl();
        prompt(tab, "https://jr.m.shop.example/", "jumpLoginOfBill", "https://pages.other.example/a.htm");
        settle(2);
        assertEquals(first, shadowOf(tab).getLastLoadedUrl());
        prompt(tab, "https://jr.m.shop.example/", "jumpLoginOfBill", "https://jr.m.shop.example/b.htm");
        settle(2);
        assertEquals("https://jr.m.shop.example/b.htm", shadowOf(tab).getLastLoadedUrl());
    }

    /**
     * The web view of a web tab of the wallet home (H5Fragment) with the finance home page, added
     * to the home as its tab bar adds it (the stand-in's tabs hold no web page).
     */
    private static WebView homeWebTab() throws Exception {
        Activity home = openWallet("HOME");
        android.app.Fragment tab = (android.app.Fragment) Class.forName(PLUGIN + "utils.base_classes.h5.H5Fragment").newInstance();
        Bundle args = new Bundle();
        args.putString("url", "https://jr.m.shop.example");
        tab.setArguments(args);
        home.getClass().getMethod("addFragment", android.app.Fragment.class, String.class, boolean.class, int.class)
                .invoke(home, tab, "0", false, home.getResources().getIdentifier("fragment", "id", home.getPackageName()));
        settle(1);
        return (WebView) view(home, "wv_epa_h5_base");
    }

    /** The answer that the page at url gets from the web screen's bridge for a call, or null. */
    private static String prompt(WebView web, String url, String method, String value) throws Exception {
        JsPromptResult result = new JsPromptResult(answer -> { });
        String call = new JSONObject().put("methodName", method).put("jsonValue", value).toString();
        shadowOf(web).getWebChromeClient().onJsPrompt(web, url, call, "", result);
        return result.getResult() ? result.getStringResult() : null;
    }

    /**
     * A withdrawal's progress, opened by its intent: the card and amount of the order, and the
     * state the gateway reports (with the bank).
     */
    @Test
    public void withdrawalProgressShowsTheOrder() throws Exception {
        Activity progress = withdrawalProgress();
        List<String> lines = texts(progress, "tv_withdraw_result_timeline_item_subtitle_1");
        assertTrue(lines.toString(), lines.contains("招商银行 (5678)"));
        assertTrue(texts(progress, "tv_withdraw_result_timeline_item_subtitle_2").contains("50.00元"));
        assertTrue(texts(progress, "tv_withdraw_result_timeline_item_title").contains("预计2小时内到账"));
    }

    /** A withdrawal that the gateway reports arrived shows it so. */
    @Test
    public void withdrawalProgressShowsTheArrival() throws Exception {
        StandInServer.start().state.put("epa.withdrawStatus", "03");
        try {
            Activity progress = withdrawalProgress();
            List<String> titles = texts(progress, "tv_withdraw_result_timeline_item_title");
            assertTrue(titles.toString(), titles.contains("提现金额已到账"));
        } finally {
            StandInServer.start().state.remove("epa.withdrawStatus");
        }
    }

    /** The progress of a withdrawal of 50.00 元 to the user's card, opened by its intent. */
    private static Activity withdrawalProgress() throws Exception {
        openWallet("HOME");
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), PLUGIN + "assets.WithdrawResultTimelineActivity");
        intent.putExtra("responseDesc", "预计2小时内到账");
        intent.putExtra("acqOrderId", "WD0001");
        intent.putExtra("bankName", "招商银行");
        intent.putExtra("cardNo", "6225880112345678");
        intent.putExtra("withdrawnAmountInCent", "5000");
        return start(intent);
    }

    /**
     * The host's real-name entry: the plug-in hands over to the real-name module with the wallet
     * session, which opens the identity form filled from the wallet's user.
     */
    @Test
    public void realNameEntryOpensTheIdentityForm() throws Exception {
        Activity entry = openWallet("REALNAMEAUTH");
        assertEquals(PLUGIN + "auth.RealNameAuthActivity", entry.getClass().getName());
        settle(2);
        Activity form = follow(entry);
        assertEquals("com.mivaro.mobile.epa.primaryrealname.activity.RealNameAuthActivity", form.getClass().getName());
        assertTrue(shows(form.getWindow().getDecorView(), "请填写本人身份信息"));
        assertTrue(shows(form.getWindow().getDecorView(), "320102********0012"));
    }

    /** The host's loan entry (RXD): after the pay password the loan module's entrance opens the loan home. */
    @Test
    public void loanEntryOpensTheLoanHome() throws Exception {
        Bundle params = new Bundle();
        params.putString("channel", "01");
        params.putString("channelType", "01");
        params.putString("channelCode", "EBUY");
        params.putString("cooCode", "");
        Activity router = openWallet("RXD", params);
        assertEquals(PLUGIN + "router.NewRoutingActivity", router.getClass().getName());
        typePayPassword(router, "123456");
        Activity entrance = follow(router);
        assertEquals("com.mivaro.mobile.epa.rxdmainsdk.entrance.RxdEntranceActivity", entrance.getClass().getName());
        settle(3);
        Activity home = follow(entrance);
        assertEquals("com.mivaro.mobile.epa.rxdmainsdk.mainhome.view.RxdMainHomeActivity", home.getClass().getName());
        settle(3);
        assertTrue(text(home, "tv_avaiable_amount_opened").contains("32"));
    }

    /** A card not yet activated for quick pay: 开通 shows its details, then asks for the bank's mobile number. */
    @Test
    public void activatingQuickPayShowsTheCardThenAsksForTheMobile() throws Exception {
        Activity cards = fromHome("bankcard");
        Screens.tap(view(cards, "open_quick"));
        settle(1);
        Activity activate = follow(cards);
        assertEquals(PLUGIN + "bankcardmanager.ActivateQuickCardActivity", activate.getClass().getName());
        assertEquals("招商银行", text(activate, "textview_bank_name"));
        assertEquals("6225880112345678", text(activate, "textview_bank_no"));
        Screens.tap(view(activate, "button_next"));
        settle(3);
        assertEquals("招商银行 储蓄卡", text(activate, "bankcard_phone_card"));
        assertNotNull(view(activate, "bankcard_phone_mobile"));
    }

    /** The withdrawal cards' 开通快捷支付 hands the card itself to the activation: its details. */
    @Test
    public void withdrawalCardOpensItsQuickPayActivation() throws Exception {
        Activity balance = fromHome("asset_yuelayout");
        Screens.tap(view(balance, "balance_withdraw_cards"));
        settle(1);
        Activity cards = follow(balance);
        Screens.tap(view(cards, "button_open_quickpay"));
        settle(1);
        Activity activate = follow(cards);
        assertEquals(PLUGIN + "bankcardmanager.ActivateQuickCardActivity", activate.getClass().getName());
        assertEquals("6225880112345678", text(activate, "textview_bank_no"));
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types the six digits into the simple pay password dialog that the screen shows. */
    private static void typePayPassword(Activity activity, String password) throws Exception {
        android.app.Fragment dialog = activity.getFragmentManager().findFragmentByTag("simple_password_dialog");
        assertNotNull("no pay password dialog", dialog);
        android.widget.EditText field = (android.widget.EditText) ((ViewGroup) dialog.getView()).getChildAt(1);
        field.setText(password);
        settle(2);
    }

    /**
     * The host opens the wallet for a service (EPAFusionProxy.start), with its callback for a
     * logged-in user, and the screen it starts.
     */
    private static Activity openWallet(String service) throws Exception {
        return openWallet(service, new Bundle());
    }

    private static Activity openWallet(String service, Bundle params) throws Exception {
        ClassLoader loader = EpaPluginScreensTest.class.getClassLoader();
        Class<?> proxy = Class.forName(PLUGIN + "EPAFusionProxy");
        Class<?> sourceType = Class.forName(PLUGIN + "EPAFusionProxy$EPAFusionSourceType");
        Class<?> serviceType = Class.forName(PLUGIN + "EPAFusionProxy$CallServiceType");
        Class<?> callbackType = Class.forName(PLUGIN + "EPAFusionProxy$FusionCallback");
        Object callback = Proxy.newProxyInstance(loader, new Class<?>[] {callbackType}, (self, method, args) -> {
            switch (method.getName()) {
                case "isLoggedIn":
                    return true;
                case "getUserId":
                    return "10001";
                case "getToken":
                    return "TOKEN10001";
                case "requestLogin":
                    // the host's user is logged in already
                    Method onChanged = args[0].getClass().getMethod("onChanged", boolean.class);
                    onChanged.setAccessible(true);
                    onChanged.invoke(args[0], true);
                    return null;
                case "hashCode":
                    return System.identityHashCode(self);
                case "equals":
                    return self == args[0];
                case "toString":
                    return "host";
                default:
                    return null;
            }
        });
        params.putString("showTab", "0");
        Method start = proxy.getMethod("start", Context.class, sourceType, serviceType, Bundle.class, callbackType);
        start.invoke(null, RuntimeEnvironment.getApplication(), enumValue(sourceType, "EBUY_ANDROID"),
                enumValue(serviceType, service), params, callback);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the wallet started nothing for " + service, next);
        return start(next);
    }

    /** The quick-pay bank list shows the signable banks by initial letter. */
    @Test
    public void quickPayBankListShowsTheBanks() throws Exception {
        openWallet("HOME");
        Activity banks = start(new Intent(RuntimeEnvironment.getApplication(), Class.forName(PLUGIN + "auth.BankListActivity")));
        assertTrue(texts(banks, "bankname").contains("广发银行"));
    }

    /** A touch on a later letter of the bank list's letter bar goes to that letter's banks. */
    @Test
    public void quickPayBankListLetterGoesToItsBanks() throws Exception {
        openWallet("HOME");
        Activity banks = start(new Intent(RuntimeEnvironment.getApplication(), Class.forName(PLUGIN + "auth.BankListActivity")));
        ViewGroup letterList = (ViewGroup) view(banks, "letterlistview");
        ListView list = (ListView) letterList.getChildAt(0);
        View letterBar = letterList.getChildAt(1);
        assertTrue(letterBar.isShown() && letterBar.getHeight() > 0);
        // "Z", the last of the bar's 26 letters
        float y = letterBar.getHeight() * 25.5f / 26;
        long now = SystemClock.uptimeMillis();
        letterBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        settle(1);
        int category = banks.getResources().getIdentifier("category", "id", banks.getPackageName());
        int z = -1;
        for (int i = 0; i < list.getCount(); i++) {
            TextView head = (TextView) list.getAdapter().getView(i, null, list).findViewById(category);
            if (head.getVisibility() == View.VISIBLE && "Z".equals(head.getText().toString())) {
                z = i;
            }
        }
        assertTrue(z > 0);
        assertEquals(z, list.getSelectedItemPosition());
    }

    /** A tap on one of the wallet home's entries, and the screen it opens. */
    private static Activity fromHome(String entry) throws Exception {
        Activity home = openWallet("HOME");
        Screens.tap(view(home, entry));
        settle(1);
        return follow(home);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class<? extends Enum>) type, name);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(3);
        return activity;
    }

    /** The activity that this one started. */
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return start(next);
    }

    private static void settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        findVisible(activity.getWindow().getDecorView(), id, found);
        assertTrue("no view " + idName, !found.isEmpty());
        return found.get(found.size() - 1);
    }

    /** The visible views with this id, in the order of the tree: fragments added later come last. */
    private static void findVisible(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findVisible(group.getChildAt(i), id, found);
            }
        }
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    /** The texts of every visible view with this id (the rows of a list). */
    private static List<String> texts(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        findVisible(activity.getWindow().getDecorView(), id, found);
        List<String> texts = new ArrayList<>();
        for (View view : found) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The account's asset query that fails (no such service) still answers its caller. */
    @Test
    public void failedAssetQueryAnswersItsCaller() throws Exception {
        openWallet("HOME");
        Object config = Class.forName(PLUGIN + "config.ConfigNetwork").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field root = config.getClass().getField("accountRootUrl");
        String before = (String) root.get(config);
        root.set(config, before + "missing/");
        try {
            Object api = Class.forName(PLUGIN + "assets.loader.AccountAssetApi").newInstance();
            Class<?> callback = Class.forName(PLUGIN + "api.ResultCallback");
            List<Object> answers = new ArrayList<>();
            api.getClass().getMethod("setSnAssertCallback", callback).invoke(api, Proxy.newProxyInstance(callback.getClassLoader(),
                    new Class<?>[] {callback}, (self, method, args) -> answers.add(method.getName()) ? null : null));
            api.getClass().getMethod("querySnAccountAssert").invoke(api);
            settle(3);
            assertEquals("[onResult]", answers.toString());
        } finally {
            root.set(config, before);
        }
    }

    /** A phone coupon whose answer has no use dates is listed as usable. */
    @Test
    public void phoneCouponWithoutUseDatesIsListed() throws Exception {
        Activity home = openWallet("HOME");
        Object coupon = Class.forName(PLUGIN + "home_mobile_charge.model.PhoneCouponInfo").getConstructor(JSONObject.class)
                .newInstance(new JSONObject().put("couponStatus", "A").put("couponAmount", "500"));
        android.widget.BaseAdapter adapter = (android.widget.BaseAdapter) Class.forName(PLUGIN + "home_mobile_charge.adapter.PhoneCouponAdapter")
                .getConstructors()[0].newInstance(home, new ArrayList<>(List.of(coupon)));
        View row = adapter.getView(0, null, new ListView(home));
        int state = home.getResources().getIdentifier("tv_coupon_state", "id", home.getPackageName());
        assertEquals("可使用", ((TextView) row.findViewById(state)).getText().toString());
    }
}
