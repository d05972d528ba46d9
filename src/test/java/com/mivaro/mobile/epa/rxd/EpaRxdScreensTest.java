package com.mivaro.mobile.epa.rxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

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
 * The screens of part epa-rxd (the loan module), opened by their intents with the Application of
 * the manifest and the server stand-in: the loan home, the cash loan home and its records, the
 * borrow page, the settings. Classes are named, not imported, like the other parts' screen tests
 * (the pom's surefire section leaves it out of the run while the Application is not built).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EpaRxdScreensTest {

    private static final String RXD = "com.mivaro.mobile.epa.rxdmainsdk.";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /** The loan home asks the loan gateway for the credit line and shows the opened card. */
    @Test
    public void loanHomeShowsTheCreditLine() throws Exception {
        Activity home = start(intent(RXD + "mainhome.view.RxdMainHomeActivity"));
        settle(4);
        assertTrue(shows(home, "常见问题"));
        assertTrue(text(home, "tv_avaiable_amount_opened").contains("32"));
    }

    /** The cash loan home shows the usable quota and this month's bill. */
    @Test
    public void cashLoanHomeShowsQuotaAndBills() throws Exception {
        Activity home = start(intent(RXD + "cashier.home.RxdCashLoanHomeActivity"));
        settle(4);
        assertTrue(text(home, "tv_cashloan_header_can_use_amount").contains("32000.00"));
        tap(view(home, "bt_cashloan_header_borrow"));
        settle(1);
        Intent borrow = shadowOf(home).getNextStartedActivity();
        assertNotNull("the borrow page opens", borrow);
        assertEquals(RXD + "borrow.RxdBorrowMoneyActivity", borrow.getComponent().getClassName());
    }

    /** The loan records list the open loan. */
    @Test
    public void loanRecordsListTheLoan() throws Exception {
        Activity records = start(intent(RXD + "cashier.record.RxdLoanRecordActivity"));
        settle(4);
        assertTrue(shows(records, "18000.00元"));
        assertTrue(shows(records, "2024年06月01日"));
    }

    /** A loan record row opens the loan's detail: amount, what is left, its repayment rows and the plan link. */
    @Test
    public void loanDetailShowsTheLoanAndItsRepayments() throws Exception {
        Activity records = start(intent(RXD + "cashier.record.RxdLoanRecordActivity"));
        settle(4);
        android.widget.ListView list = (android.widget.ListView) view(records, "record_list");
        list.performItemClick(null, 1, 0); // row 0 is the list's header
        Intent opened = shadowOf(records).getNextStartedActivity();
        assertNotNull("the loan detail opens", opened);
        Activity detail = start(opened);
        settle(4);
        assertEquals("18000.00元", text(detail, "loan_detail_amount"));
        assertEquals("18000.00元", text(detail, "loan_detail_remained"));
        // this term and settling all
        assertEquals(2, ((android.widget.ListView) view(detail, "list_view")).getAdapter().getCount());
        assertTrue(view(detail, "loan_detail_repay_plan").getVisibility() == View.VISIBLE);
    }

    /** A loan repaid at will shows, before any amount is typed, the interest it owes as the early repayment's total. */
    @Test
    public void earlyRepaymentTotalShowsTheInterestOwed() throws Exception {
        // as the loan records open a loan's detail
        Object loan = Class.forName(RXD + "cashier.loandetail.RxdLoanDetailCommonModel").getConstructor().newInstance();
        String[][] fields = {{"LoanNo", "L20240601001"}, {"LoanStatus", "02"}, {"RepayWay", "R9928"}, {"LoanSource", "01"},
                {"ContractType", "02"}, {"LoanAmount", "18000.0"}, {"StartDate", "2024年06月01日"}};
        for (String[] field : fields) {
            loan.getClass().getMethod("set" + field[0], String.class).invoke(loan, field[1]);
        }
        Activity detail = start(intent(RXD + "cashier.loandetail.RxdCashierLoanDetailActivity")
                .putExtra("loan_data", (java.io.Serializable) loan));
        settle(4);
        assertEquals("360.00", text(detail, "return_total"));
    }

    /** The loan detail's plan link opens the loan's repayment plan: its 12 terms and totals. */
    @Test
    public void loanPlanListsTheTerms() throws Exception {
        Activity records = start(intent(RXD + "cashier.record.RxdLoanRecordActivity"));
        settle(4);
        ((android.widget.ListView) view(records, "record_list")).performItemClick(null, 1, 0);
        Activity detail = start(shadowOf(records).getNextStartedActivity());
        settle(4);
        tap(view(detail, "loan_detail_repay_plan"));
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertNotNull("the plan opens", opened);
        Activity plan = start(opened);
        settle(4);
        assertEquals(12, ((android.widget.ListView) view(plan, "wl_plan_list")).getAdapter().getCount());
        assertTrue(shows(plan, "总利息4320.0"));
    }

    /** A bill row of the month's bill list opens the bill's detail with the row's model: the loan's term. */
    @Test
    public void billRowOpensTheBillDetail() throws Exception {
        // as RxdNavigator.gotoBillList opens the month
        Activity bills = start(intent(RXD + "cashier.billlist.RxdCashierBillListActivity").putExtra("yearMonth", "202407"));
        settle(4);
        ((android.widget.ListView) view(bills, "list_view")).performItemClick(null, 0, 0);
        Intent opened = shadowOf(bills).getNextStartedActivity();
        assertNotNull("the bill detail opens", opened);
        Activity detail = start(opened);
        settle(1);
        assertEquals("1860.00", text(detail, "bill_amount"));
        assertEquals(1, ((android.widget.ListView) view(detail, "list_view")).getAdapter().getCount());
    }

    /** The cash loan home's 逾期账单 row opens the overdue months of its answer; a month opens that month's bills. */
    @Test
    public void overdueRowListsTheOverdueMonth() throws Exception {
        Activity home = start(intent(RXD + "cashier.home.RxdCashLoanHomeActivity"));
        settle(4);
        View row = find(home.getWindow().getDecorView(), "逾期账单");
        assertNotNull("the overdue row", row);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("the overdue months open", opened);
        Activity overdue = start(opened);
        android.widget.ListView list = (android.widget.ListView) view(overdue, "list_view");
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shows(overdue, "06月账单"));
        assertTrue(shows(overdue, "1030.00元"));
        list.performItemClick(null, 0, 0);
        Intent month = shadowOf(overdue).getNextStartedActivity();
        assertEquals("202406", month.getStringExtra("yearMonth"));
        Activity bills = start(month);
        settle(4);
        assertEquals("1030.00", text(bills, "primary"));
    }

    /** The notice of the platform loan home (loan gateway) shows as a banner that opens the notice's page. */
    @Test
    public void noticeBannerOpensTheNotice() throws Exception {
        Activity home = start(intent(RXD + "platformloan.home.RxdPlatformLoanHomeActivity"));
        settle(4);
        ViewGroup bar = (ViewGroup) view(home, "wl_loan_records_notice_bar");
        assertTrue(shows(bar, "本周日凌晨2:00至4:00系统维护，期间借款和还款暂停使用"));
        tap(bar.getChildAt(0));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull("the notice opens", opened);
        Activity notice = start(opened);
        assertEquals("系统维护公告", text(notice, "tv_notify_title"));
        assertEquals("本周日凌晨2:00至4:00系统维护，期间借款和还款暂停使用", text(notice, "tv_notify_content"));
    }

    /** The company area row of the optional information opens the area picker; its confirm fills the row. */
    @Test
    public void areaPickerFillsTheCompanyArea() throws Exception {
        // as the settings' 信息补全 opens it
        Activity info = start(intent(RXD + "open.fillinfooptional.RxdFillInfoOptionalActivity"));
        tap(view(info, "tv_company_address"));
        settle(1);
        android.widget.PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the area picker opens", picker);
        tap(picker.getContentView().findViewById(info.getResources().getIdentifier("submit", "id", info.getPackageName())));
        assertEquals("北京北京东城区", text(info, "tv_company_address"));
    }

    /** The area picker turned to a province of a single city fills the row with that city and its district. */
    @Test
    public void areaPickerTakesTheCityOfASingleCityProvince() throws Exception {
        Activity info = start(intent(RXD + "open.fillinfooptional.RxdFillInfoOptionalActivity"));
        tap(view(info, "tv_company_address"));
        settle(1);
        android.widget.PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the area picker opens", picker);
        View provinces = picker.getContentView().findViewById(info.getResources().getIdentifier("province_picker", "id", info.getPackageName()));
        provinces.getClass().getMethod("setCurrentItem", int.class).invoke(provinces, 1); // 上海
        tap(picker.getContentView().findViewById(info.getResources().getIdentifier("submit", "id", info.getPackageName())));
        assertEquals("上海上海黄浦区", text(info, "tv_company_address"));
    }

    /** A phone link of a loan page on a device without a dialer leaves the page as it is. */
    @Test
    public void phoneLinkWithoutADialerKeepsThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity page = start(intent("com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.RxdH5DisplayAndroidWebviewActivity")
                .putExtra("url", "https://ftis2.shoppay.example/help.htm"));
        WebView web = (WebView) view(page, "owv_container");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:5550100"));
        assertFalse(page.isFinishing());
    }

    /** The borrow page of the cash loan shows the borrowable quota and the card. */
    @Test
    public void borrowPageShowsQuotaAndCard() throws Exception {
        Bundle data = new Bundle();
        data.putString("borrowtype", "waywardLoan");
        Activity borrow = start(intent(RXD + "borrow.RxdBorrowMoneyActivity").putExtra("borrowdata", data));
        settle(4);
        assertTrue(text(borrow, "borrow_quota").contains("32000.00"));
        assertEquals("招商银行(8888)", text(borrow, "borrow_bankcard"));
    }

    /** The settings show the repayment card, the agreements, the information and the help rows. */
    @Test
    public void settingsShowTheItems() throws Exception {
        // as the loan home's settings button opens it
        Activity settings = start(intent(RXD + "settings.RxdSettingActivity")
                .putExtra("protocol_status", true).putExtra("auth_status", "01"));
        settle(3);
        assertTrue(shows(settings, "帮助"));
        assertTrue(shows(settings, "信息补全"));
    }

    /** The advance repayment lists the open loan with its amount and terms. */
    @Test
    public void advanceRepaymentListsTheOpenLoan() throws Exception {
        Activity advance = start(intent(RXD + "cashier.advance.RxdCashierAdvanceActivity"));
        settle(4);
        assertTrue(shows(advance, "18000.00元"));
        assertTrue(shows(advance, "共12期"));
    }

    /** The credit report authorisation page loads the url its launcher put on the intent. */
    @Test
    public void creditAuthPageLoadsItsUrl() throws Exception {
        Activity page = start(intent(RXD + "open.creditauth.h5withbutton.RxdH5WithButtonActivity")
                .putExtra("url", "https://ftis2.shoppay.example/creditReport.htm")
                .putExtra("sourceType", "WITHDRAW_PRE_CREDIT"));
        WebView web = (WebView) view(page, "owv_container");
        assertEquals("https://ftis2.shoppay.example/creditReport.htm", shadowOf(web).getLastLoadedUrl());
    }

    /** The platform loan records after a rotation: the restored tabs come back, and closing the screen then is clean. */
    @Test
    public void platformLoanRecordsSurviveARotation() throws Exception {
        Intent intent = intent(RXD + "platformloan.loanrecord.RxdPlatformLoanRecordActivity");
        org.robolectric.android.controller.ActivityController<? extends Activity> records = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        settle(2);
        records.recreate();
        settle(2);
        assertTrue(shows(records.get(), "未结清"));
        records.pause().stop().destroy();
        assertTrue(records.get().isDestroyed());
    }

    /** The credit report authorisation, agreed on its page, ends its wait when the server answers (an error: the stand-in has no such endpoint). */
    @Test
    public void creditAuthRequestEndsItsWait() throws Exception {
        Activity home = start(intent(RXD + "mainhome.view.RxdMainHomeActivity"));
        settle(4);
        // as the CSI check leaves it before RxdOpenUtil starts the authorisation
        Class.forName("com.mivaro.mobile.epa.rxdcommonsdk.session.CsiVerifyStore").getField("csiPresenter").set(null,
                Class.forName("com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.presenter.VerifyResponse")
                        .getConstructor(org.json.JSONObject.class).newInstance(new org.json.JSONObject(
                                "{\"responseCode\":\"0000\",\"responseData\":{\"verification\":\"01\",\"verifieId\":\"V001\"}}")));
        Class<?> launcher = Class.forName(RXD + "open.creditauth.CreditAuthLauncher");
        launcher.getMethod("start", Activity.class, sourceType("WITHDRAW_PRE_CREDIT").getClass(), Class.forName(RXD + "open.creditauth.CreditAuthLauncher$CreditAuthResultListener"))
                .invoke(launcher.getField("INSTANCE").get(null), home, sourceType("WITHDRAW_PRE_CREDIT"), nothing(RXD + "open.creditauth.CreditAuthLauncher$CreditAuthResultListener"));
        Activity page = start(shadowOf(home).getNextStartedActivity());
        // the agreement at the page's bottom (enabled once the page is read to its end)
        tap(view(page, "ll_bottom"));
        assertTrue("the wait shows", progressShowing());
        settle(4);
        assertFalse("the wait ends", progressShowing());
    }

    /** The cash loan card's information step, sent with the phone check off, ends its wait when the server answers (an error, as above). */
    @Test
    public void forcePhoneRequestEndsItsWait() throws Exception {
        Activity home = start(intent(RXD + "mainhome.view.RxdMainHomeActivity"));
        settle(4);
        // as the entrance leaves the switches when the server turns the phone check off
        Object plugins = Class.forName("com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings$PluginRegistry").getField("INSTANCE").get(null);
        plugins.getClass().getMethod("setEnabledPlugins", java.util.Map.class).invoke(plugins, java.util.Collections.singletonMap("phoneGang", false));
        // as the card's 完善资料 starts it
        Class<?> manager = Class.forName(RXD + "open.forcephone.ForcePhoneGangManager");
        manager.getMethod("start", Activity.class, sourceType("WITHDRAW_PRE_CREDIT").getClass(), Class.forName(RXD + "open.forcephone.ForcePhoneGangManager$ForcePhoneResultListener"))
                .invoke(manager.getField("INSTANCE").get(null), home, sourceType("WITHDRAW_PRE_CREDIT"), nothing(RXD + "open.forcephone.ForcePhoneGangManager$ForcePhoneResultListener"));
        assertTrue("the wait shows", progressShowing());
        settle(4);
        assertFalse("the wait ends", progressShowing());
    }

    /** The quota application's information page, sent with its five fields, ends its wait when the server answers (an error, as above). */
    @Test
    public void fillInfoRequestEndsItsWait() throws Exception {
        // as the credit authorisation opens it for a quota application
        Activity info = start(intent(RXD + "open.fillinfoforcible.RxdFillInfoForcibleActivity"));
        String[][] fields = {{"et_direct_relative_name", "张三"}, {"et_direct_relative_contact", "13800000001"},
                {"et_indirect_relative_name", "李四"}, {"et_indirect_relative_contact", "13900000002"}, {"et_qq_number", "123456789012"}};
        for (String[] field : fields) {
            ((TextView) view(info, field[0])).setText(field[1]);
        }
        tap(view(info, "btn_next"));
        assertTrue("the wait shows", progressShowing());
        settle(4);
        assertFalse("the wait ends", progressShowing());
    }

    private static Object sourceType(String name) throws Exception {
        return Class.forName(RXD + "open.RxdOpenUtil$SourceType").getMethod("valueOf", String.class).invoke(null, name);
    }

    /** A listener of the app's that does nothing. */
    private static Object nothing(String interfaceName) throws Exception {
        Class<?> type = Class.forName(interfaceName);
        return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null);
    }

    private static boolean progressShowing() throws Exception {
        Class<?> dialog = Class.forName("com.mivaro.mobile.epa.kits.view.ProgressViewDialog");
        return (Boolean) dialog.getMethod("isShowing").invoke(dialog.getMethod("getInstance").invoke(null));
    }

    private static Intent intent(String className) {
        return new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), className));
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1);
        return activity;
    }

    private static void settle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        assertNotNull(idName, view);
        return view;
    }

    private static void tap(View view) {
        Screens.tap(view);
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A company phone number in the optional information passes its check: no hint when the field is left. */
    @Test
    public void companyPhoneNumberPassesItsCheck() throws Exception {
        Activity info = start(intent(RXD + "open.fillinfooptional.RxdFillInfoOptionalActivity"));
        TextView contact = (TextView) view(info, "et_company_contact");
        contact.setText("13800000001");
        assertTrue(contact.requestFocus());
        assertTrue(view(info, "et_company_name").requestFocus());
        settle(1);
        assertEquals(View.GONE, view(info, "tv_company_contact_hint").getVisibility());
    }
}
