package com.mivaro.mobile.ebuy.member;

import static org.junit.Assert.assertEquals;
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
import android.widget.TextView;

import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.user.UserService;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

/**
 * The user service's sign-in and the member pages of part core-service, with the Application of
 * the manifest and the server stand-in; the pages are opened by intent, as nothing in the app
 * leads to them. Page classes are named, not imported, so this compiles while they are still on
 * the not-yet-built list (the pom's surefire section leaves it out of the run until then).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MemberScreensTest {

    private static final String MYEBUY = "com.mivaro.mobile.ebuy.member.myebuy.";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /** A wrong password is refused with the tries left; the right one signs in. */
    @Test
    public void signInAtThePassport() throws Exception {
        UserService users = ((SNApplication) RuntimeEnvironment.getApplication()).getUserService();
        AtomicReference<Object> answer = new AtomicReference<>();
        users.login("13800000002", "wrong", "", "", (ok, bundle) -> answer.set(bundle));
        await(answer);
        assertEquals(UserService.LOGIN_FAIL_BAD_PASSWORD, ((Bundle) answer.get()).getInt("loginFailType"));
        answer.set(null);
        users.login("13800000002", "pass654321", "", "", (ok, bundle) -> answer.set(ok));
        await(answer);
        assertEquals(Boolean.TRUE, answer.get());
        assertTrue(users.isLogin());
    }

    /** The account settings of a signed-in member: the nickname the member service gives. */
    @Test
    public void accountSettingShowsTheMember() throws Exception {
        signIn();
        Activity setting = start(intent(MYEBUY + "setting.ui.AccountSettingActivity"));
        assertEquals("小明", text(setting, "tv_member_info_header_title"));
        assertEquals("已认证", text(setting, "ll_yfb_auth_type"));
        assertNotNull(view(setting, "setting_zhuxiao"));
    }

    /** The rewards page: the invitation, and the empty reward list. */
    @Test
    public void myRewardShowsTheInvitationAndRewards() throws Exception {
        signIn();
        Activity reward = start(intent(MYEBUY + "cpacps.ui.MyRewardActivity"));
        assertEquals("邀请好友，双方得奖励", text(reward, "txt_earn_title"));
        view(reward, "txt_my_reward").performClick();
        settle(1);
        assertEquals("暂无奖励", text(reward, "txt_reward_empty"));
    }

    /** The new-user coupons: the ball opens the coupons that the content system configures. */
    @Test
    public void newUserCouponsOpenFromTheBall() throws Exception {
        Activity coupons = start(intent(MYEBUY + "newperson.ui.NewUserCouponActivity"));
        view(coupons, "iv_newuser_ball").performClick();
        settle(1);
        assertEquals("10元", text(coupons, "tv_coupon_value_1"));
        assertEquals("满39可用", text(coupons, "tv_coupon_type_1"));
    }

    private static void signIn() throws Exception {
        UserService users = ((SNApplication) RuntimeEnvironment.getApplication()).getUserService();
        AtomicReference<Object> answer = new AtomicReference<>();
        users.login("13800000001", "abc123456", "", "", (ok, bundle) -> answer.set(ok));
        await(answer);
        assertEquals(Boolean.TRUE, answer.get());
    }

    private static void await(AtomicReference<?> answer) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        assertNotNull("no answer", answer.get());
    }

    private static Intent intent(String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), className));
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(2);
        return activity;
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
        View view = findVisible(activity.getWindow().getDecorView(), id);
        assertNotNull("no view " + idName, view);
        return view;
    }

    private static View findVisible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = findVisible(group.getChildAt(i), id);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }
}
