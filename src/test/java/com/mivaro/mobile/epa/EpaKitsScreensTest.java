package com.mivaro.mobile.epa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.json.JSONObject;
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
 * The screens of part epa-kits, opened the way the wallet modules open them (by intent, or
 * through the module's entry), with the Application of the manifest and the server stand-in.
 * Classes are named, not imported, so this compiles while parts of epa-kits are still on the
 * not-yet-built list (the pom's surefire section leaves it out of the run until then).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EpaKitsScreensTest {

    private static final String EPA = "com.mivaro.mobile.epa.";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /** The supported banks come from the wallet gateway, grouped by initial letter. */
    @Test
    public void bankListShowsTheSupportedBanks() throws Exception {
        Activity banks = start(intent(EPA + "primaryrealname.activity.BankListActivity"));
        settle(3);
        assertTrue(shows(banks, "广发银行"));
        assertTrue(shows(banks, "招商银行"));
        tap(view(banks, "tv_debit_card_list"));
        settle(3);
        assertTrue(shows(banks, "建设银行"));
    }

    /** A letter without banks in the gateway's answer is left out; the letters after it still show. */
    @Test
    public void bankListShowsTheLettersAfterAnEmptyOne() throws Exception {
        Activity banks = start(intent(EPA + "primaryrealname.activity.BankListActivity"));
        settle(3);
        Field answer = banks.getClass().getDeclaredField("creditCallback");
        answer.setAccessible(true);
        Class.forName(EPA + "primaryrealname.net.BankListLoader$LoadCallback").getMethod("onSuccess", JSONObject.class)
                .invoke(answer.get(banks), new JSONObject("{\"creditRcsInfoList\":{\"A\":[],"
                        + "\"P\":[{\"bankName\":\"浦发银行\",\"bankCode\":\"SPDB\"}]}}"));
        settle(1);
        assertTrue(shows(banks, "浦发银行"));
    }

    /** The unfreeze asks the gateway for the logged-in user and shows it. */
    @Test
    public void fundUnfreezeShowsTheUser() throws Exception {
        Activity unfreeze = start(intent("com.mivaro.fundunfreeze.FundUnfreezeActivity"));
        settle(3);
        assertTrue(shows(unfreeze, "账户 小明\n验证码已发送至 13800000001"));
    }

    /** Changing the identity applies at the gateway, then opens the change page with the serial. */
    @Test
    public void identityChangeOpensTheChangePage() throws Exception {
        Activity guide = start(intent(EPA + "primaryrealname.activity.PrnInfoChangeGuideActivity"));
        assertEquals("变更身份信息", text(guide, null, "变更身份信息"));
        tap(view(guide, "prn_sdk_towap_change"));
        settle(3);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertNotNull("the change page opens", next);
        assertEquals(EPA + "primaryrealname.activity.h5.PrnH5Activity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("toIdentityChange.htm?serialPrefix=CHG"));
    }

    /**
     * The advanced real-name entry: the flow opens on its first page, and leaving at once reports
     * ABORT to the callback.
     */
    @Test
    public void advancedAuthOpensAndReportsAbort() throws Exception {
        final Object[] result = new Object[1];
        Class<?> authView = Class.forName(EPA + "advancedauth.ui.AuthSession$AuthView");
        Object callback = Proxy.newProxyInstance(authView.getClassLoader(), new Class<?>[]{authView},
                (proxy, method, args) -> {
                    if ("onAuthResult".equals(method.getName())) {
                        result[0] = args[0];
                    }
                    return null;
                });
        Class<?> proxyClass = Class.forName(EPA + "advancedauth.ui.AdvancedAuthProxy");
        Object entry = proxyClass.getField("INSTANCE").get(null);
        proxyClass.getMethod("setAuthCallback", authView).invoke(entry, callback);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        proxyClass.getMethod("startAuth", Activity.class, String.class).invoke(entry, host, "");
        Activity auth = start(shadowOf(host).getNextStartedActivity());
        settle(2);
        assertEquals("高级实名", text(auth, "title", null));
        assertTrue(shows(auth, "开始拍摄身份证"));
        tap(view(auth, "btn_back"));
        settle(1);
        assertEquals("ABORT", String.valueOf(result[0]));
    }

    /** The agreement link of the advanced real-name flow shows the face recognition agreement. */
    @Test
    public void advancedAuthAgreementShowsItsText() throws Exception {
        Class<?> authView = Class.forName(EPA + "advancedauth.ui.AuthSession$AuthView");
        Object callback = Proxy.newProxyInstance(authView.getClassLoader(), new Class<?>[]{authView},
                (proxy, method, args) -> null);
        Class<?> proxyClass = Class.forName(EPA + "advancedauth.ui.AdvancedAuthProxy");
        Object entry = proxyClass.getField("INSTANCE").get(null);
        proxyClass.getMethod("setAuthCallback", authView).invoke(entry, callback);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        proxyClass.getMethod("startAuth", Activity.class, String.class).invoke(entry, host, "");
        Activity auth = start(shadowOf(host).getNextStartedActivity());
        settle(2);
        tap(view(auth, "treaty"));
        Activity treaty = start(shadowOf(auth).getNextStartedActivity());
        assertEquals(EPA + "advancedauth.ui.AdvancedAuthTreatyActivity", treaty.getClass().getName());
        WebView page = (WebView) view(treaty, "webView");
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("人脸识别服务协议"));
    }

    /** A hint shown while the one before is still on its way takes its place: one hint is left. */
    @Test
    public void secondHintTakesThePlaceOfTheFirst() throws Exception {
        String[][] hints = {{"advancedauth.b.HintDialog", "showHint"}, {"advancedauth.dialog.HintDialogFragment", "showHintCancelable"}};
        for (String[] hint : hints) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            Class<?> type = Class.forName(EPA + hint[0]);
            Method show = type.getMethod(hint[1], String.class, String.class, String.class, View.OnClickListener.class,
                    View.OnClickListener.class, FragmentManager.class, boolean.class);
            show.invoke(null, "相机未授权", "", "我知道了", null, null, host.getFragmentManager(), false);
            show.invoke(null, "存储未授权", "", "我知道了", null, null, host.getFragmentManager(), false);
            settle(1);
            int shown = 0;
            for (Fragment fragment : host.getFragmentManager().getFragments()) {
                shown += type.isInstance(fragment) ? 1 : 0;
            }
            assertEquals(hint[0], 1, shown);
        }
    }

    /**
     * A switch query from inside the wallet host while no switch is cached: the switches come from
     * the server, as the real-name entry asks for them.
     */
    @Test
    public void hostSwitchQueryBringsTheServersSwitches() throws Exception {
        final Object[] result = new Object[2];
        Class<?> proxyClass = Class.forName(EPA + "switchmodule.SwitchProxy");
        Class<?> callbackType = Class.forName(EPA + "switchmodule.SwitchProxy$ResultCallback");
        Object callback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[]{callbackType},
                (proxy, method, args) -> {
                    if ("onResult".equals(method.getName())) {
                        result[0] = args[0];
                        result[1] = args[1];
                    }
                    return null;
                });
        Context host = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.mivaro.mobile.epa";
            }
        };
        @SuppressWarnings({"unchecked", "rawtypes"})
        Class<? extends Enum> sourceType = (Class<? extends Enum>) Class.forName(EPA + "switchmodule.SwitchProxy$SourceType");
        proxyClass.getMethod("querySwitch", String.class, sourceType, String.class, String.class, String.class, Context.class,
                org.apache.http.client.CookieStore.class, callbackType)
                .invoke(null, "", Enum.valueOf(sourceType, "EPP_ANDROID"), "TOKEN1", "PRN_SDK", "1.4.0", host, null, callback);
        for (int i = 0; i < 10 && result[0] == null; i++) {
            settle(1);
        }
        assertEquals("SUCCESS", ((Enum<?>) result[0]).name());
        Object item = ((java.util.Map<?, ?>) result[1]).get("realNameVerify");
        assertNotNull("no realNameVerify switch", item);
        assertEquals("open", item.getClass().getMethod("getStatus").invoke(item));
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

    /** The text of the view with that id, or of the first view showing exactly that text. */
    private static String text(Activity activity, String idName, String expected) {
        if (idName != null) {
            return ((TextView) view(activity, idName)).getText().toString();
        }
        return shows(activity, expected) ? expected : null;
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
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
}
