package com.mivaro.mobile.login;

import static com.mivaro.mobile.msd.Screens.firstField;
import static com.mivaro.mobile.msd.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.pageroute.DefaultPageRouter;
import com.mivaro.mobile.msd.base.setting.ui.AboutActivity;
import com.mivaro.service.ebuy.SNApplication;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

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

import standin.StandInServer;
import com.mivaro.mobile.msd.Screens;

/**
 * The login screens, with the Application of the manifest and the server stand-in: a screen's
 * gotoLogin opens the login screen, as the app's login paths do.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginScreensTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /**
     * Frames come each 16 ms of the test's clock: the statistics' frame counter asks for every
     * next frame, and with Robolectric's default each frame moves the clock on by itself, so the
     * looper would never go idle.
     */
    @Before
    public void frames() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** Logon: the stand-in user signs in with account and password; the waiting screen hears 1. */
    @Test
    public void logonWithAccountAndPassword() throws Exception {
        AtomicInteger heard = new AtomicInteger();
        Activity login = gotoLogin(heard);
        type(login.findViewById(R.id.login_account), "13800000001");
        type(login.findViewById(R.id.login_password), "abc123456");
        Screens.tap(login.findViewById(R.id.btn_account_login));
        settleUntil(login::isFinishing, 10);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(((SNApplication) RuntimeEnvironment.getApplication()).getUserService().isLogin());
        assertEquals(1, heard.get());
    }

    /** A wrong password: the stand-in counts the tries left, and the login screen says so in its toast. */
    @Test
    public void wrongPasswordShowsItsToast() throws Exception {
        // The toasts' queue is static: an earlier test's toast, whose hiding went with that test's
        // looper, would hold it, so this test starts it anew.
        java.lang.reflect.Field queue = com.mivaro.mobile.login.custom.toast.ToastManager.class.getDeclaredField("instance");
        queue.setAccessible(true);
        queue.set(null, null);
        Activity login = gotoLogin(new AtomicInteger());
        type(login.findViewById(R.id.login_account), "13800000001");
        type(login.findViewById(R.id.login_password), "wrong999");
        Screens.tap(login.findViewById(R.id.btn_account_login));
        settleUntil(() -> toastText() != null, 10);
        assertTrue(String.valueOf(toastText()), String.valueOf(toastText()).startsWith("密码错误"));
        assertTrue(!login.isFinishing());
    }

    /** The login module's toast (its own window, SuningToast) that shows now, or null. */
    private static String toastText() {
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            View text = window.findViewById(R.id.tv_suning_toast);
            if (text != null && text.isShown()) {
                return ((android.widget.TextView) text).getText().toString();
            }
        }
        return null;
    }

    /**
     * Register: the login screen's link opens the register screen, whose device check at the
     * stand-in asks for no picture code, so a number and the accepted rules let it go on. (The
     * next step, sending the SMS code, signs its body with JniUtils' key from the native libjnikey,
     * which doesn't load here: the tap ends in an UnsatisfiedLinkError, so the test stops before.)
     */
    @Test
    public void registerTakesANewNumber() throws Exception {
        Activity login = gotoLogin(new AtomicInteger());
        Screens.tap(login.findViewById(R.id.tv_register));
        Activity register = startNext(login);
        assertEquals("Register1Activity", register.getClass().getSimpleName());
        assertEquals(View.GONE, register.findViewById(R.id.verification_code_layout).getVisibility());
        type(register.findViewById(R.id.phone), "13800000077");
        ((CheckBox) register.findViewById(R.id.rule_checkbox)).setChecked(true);
        settle(0.5);
        assertTrue(register.findViewById(R.id.btn_ok).isEnabled());
    }

    /** Register's rule line: a tap on the user rule opens the rule's page in the float-up web dialog. */
    @Test
    public void registerRuleOpensItsPage() throws Exception {
        Activity login = gotoLogin(new AtomicInteger());
        Screens.tap(login.findViewById(R.id.tv_register));
        Activity register = startNext(login);
        android.widget.TextView rules = register.findViewById(R.id.linksuning);
        ((android.text.Spanned) rules.getText()).getSpans(0, rules.length(), android.text.style.ClickableSpan.class)[0]
                .onClick(rules);
        Dialog page = ShadowDialog.getLatestDialog();
        assertEquals("FloatUpWebDialog", page.getClass().getSimpleName());
        assertTrue(page.isShowing());
        android.webkit.WebView web = page.findViewById(R.id.wv_dialog_float_up);
        assertEquals("file:///android_asset/register_user_rule.html", shadowOf(web).getLastLoadedUrl());
        register.getAssets().open("register_user_rule.html").close();
    }

    /**
     * Union logon: the payment account's sign-in page answers with a code that no member is bound
     * to; the stand-in's passport says so, the login screen offers to bind it, and the bind screen
     * takes the phone number for the payment account. (Its next step, sending the SMS code, needs
     * JniUtils' native key like register's, so the test stops before the tap.)
     */
    @Test
    public void unionLogonOffersBinding() throws Exception {
        Activity login = gotoLogin(new AtomicInteger());
        Screens.tap(login.findViewById(R.id.iv_union_yfb));
        Intent page = shadowOf(login).getNextStartedActivity();
        assertNotNull("no sign-in page", page);
        shadowOf(login).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("code", "yfb-0001"));
        settle(3);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull("no binding offer", offer);
        Screens.tap(offer.findViewById(R.id.btn_cdialog_right));
        settle(0.5);
        Activity bind = startNext(login);
        assertEquals("UnionLogonBindYFBPhoneActivity1", bind.getClass().getSimpleName());
        assertEquals(bind.getString(R.string.unionlogon_pagetitle_statistic_step1_yfb),
                ((LoginBaseActivity) bind).getPageName());
        type(bind.findViewById(R.id.phone), "13800000001");
        assertTrue(bind.findViewById(R.id.btn_next).isEnabled());
    }

    /**
     * A wallet page through the router, signed out (bank cards, 1014): the router asks for logon,
     * and after it the code's own logon check, made from inside the first listener, is answered at
     * once, so the bank cards page opens.
     */
    @Test
    public void walletPageOpensAfterLogon() throws Exception {
        SuningActivity from = Robolectric.buildActivity(AboutActivity.class).setup().get();
        settle(1);
        new DefaultPageRouter(from).route("1014", null, null, null);
        Activity login = startNext(from);
        type(login.findViewById(R.id.login_account), "13800000001");
        type(login.findViewById(R.id.login_password), "abc123456");
        Screens.tap(login.findViewById(R.id.btn_account_login));
        settleUntil(login::isFinishing, 10);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no wallet page", next);
        assertEquals("BankCardManagerActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    /** Bound to a short account name: the success page's OK button still returns to the bind flow. */
    @Test
    public void bindSuccessWithAShortAccountReturns() throws Exception {
        com.mivaro.mobile.login.unionLogin.model.UnionLogonModel model = new com.mivaro.mobile.login.unionLogin.model.UnionLogonModel();
        model.providerType = "AppWeixinProvider";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.mivaro.mobile.login.unionLogin.ui.UnionLogonBindSuccessActivity.class)
                .putExtra("account", "shopper").putExtra("model", model);
        Activity success = Robolectric.buildActivity(
                com.mivaro.mobile.login.unionLogin.ui.UnionLogonBindSuccessActivity.class, intent).setup().get();
        settle(0.5);
        Screens.tap(success.findViewById(R.id.btn_ok));
        assertTrue(success.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
    }

    /** A confirm dialog of the login screen with a show listener: the listener hears its showing. */
    @Test
    public void loginDialogTellsItsShowListener() throws Exception {
        Activity login = gotoLogin(new AtomicInteger());
        com.mivaro.mobile.login.custom.CustomDialogFragment dialog = new com.mivaro.mobile.login.custom.CustomDialogBuilder()
                .setMessage("账号已锁定").setRightButton("确定", null).build();
        AtomicInteger shown = new AtomicInteger();
        dialog.setOnShowListener(d -> shown.incrementAndGet());
        ((LoginBaseActivity) login).enqueueDialog(dialog);
        settle(1);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(1, shown.get());
    }

    /** The login screen that a screen's gotoLogin starts. */
    private static Activity gotoLogin(AtomicInteger heard) throws Exception {
        SuningActivity from = Robolectric.buildActivity(AboutActivity.class).setup().get();
        settle(1);
        from.gotoLogin(heard::set);
        return startNext(from);
    }

    @SuppressWarnings("unchecked")
    private static Activity startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(2);
        return activity;
    }

    private static void type(View field, String text) {
        firstField(field).setText(text);
        settle(0.2);
    }

    private static void settleUntil(java.util.function.BooleanSupplier done, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(0.2);
        }
    }
}
