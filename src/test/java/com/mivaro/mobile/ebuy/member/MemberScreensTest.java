package com.mivaro.mobile.ebuy.member;

import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.text;
import static com.mivaro.mobile.msd.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.EbuyFloorItem;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.mobile.util.FastClickUtil;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.user.UserService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import com.mivaro.mobile.ebuy.member.myebuy.entrance.util.EntranceConstants;

import standin.StandInServer;
import com.mivaro.mobile.msd.Screens;

/**
 * The user service's sign-in and the member pages of part core-service, with the Application of
 * the manifest and the server stand-in; the pages that the account settings lead to are opened
 * from there, the others by intent, as nothing in the app leads to them.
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

    /**
     * A frame each 16 ms of the test's clock: with Robolectric's default each frame moves the
     * clock on itself, and the statistics' frame counter, which asks for every next frame, never
     * lets the looper go idle.
     */
    @Before
    public void frames() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // each test's clock starts again, so the last tap of the one before lies ahead of it
        FastClickUtil.reset();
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
        Screens.tap(view(reward, "txt_my_reward"));
        settle(1);
        assertEquals("暂无奖励", text(reward, "txt_reward_empty"));
    }

    /** The new-user coupons: the ball opens the coupons that the content system configures. */
    @Test
    public void newUserCouponsOpenFromTheBall() throws Exception {
        Activity coupons = start(intent(MYEBUY + "newperson.ui.NewUserCouponActivity"));
        Screens.tap(view(coupons, "iv_newuser_ball"));
        settle(1);
        assertEquals("10元", text(coupons, "tv_coupon_value_1"));
        assertEquals("满39可用", text(coupons, "tv_coupon_type_1"));
    }

    /** The member's own pages that the account settings open: profile, accounts, code, receivers. */
    @Test
    public void personalDetailsFromTheSettings() throws Exception {
        signIn();
        Activity person = fromSetting("ll_member_info_header");
        assertEquals(MYEBUY + "setting.ui.PersonActivity", person.getClass().getName());
        assertEquals("小明", text(person, "tv_person_nick"));
    }

    /** Web pages of the settings open in the web view module: the account safety page. */
    @Test
    public void accountSafetyOpensItsWebPage() throws Exception {
        signIn();
        Activity web = fromSetting("ll_account_safe");
        assertEquals("com.mivaro.mobile.msd.base.webview.ui.WebViewActivity", web.getClass().getName());
        assertEquals(EntranceConstants.ACCOUNT_SAFE_AD_ID, web.getIntent().getStringExtra("background"));
    }

    @Test
    public void associatedAccountsFromTheSettings() throws Exception {
        signIn();
        Activity accounts = fromSetting("ll_link_auth");
        assertEquals("未绑定", text(accounts, "tv_bind_wechat"));
        assertEquals("已绑定", text(accounts, "tv_bind_epp"));
    }

    @Test
    public void memberCodeFromTheSettings() throws Exception {
        signIn();
        switchOn("myQRcode");
        Activity code = fromSetting("ll_my_barcode");
        assertEquals("10001", text(code, "tv_barcode_number"));
        assertNotNull(((ImageView) view(code, "iv_barcode")).getDrawable());
    }

    @Test
    public void receiversFromTheSettings() throws Exception {
        signIn();
        Activity receivers = fromSetting("ll_receiver_account");
        UserService users = ((SNApplication) RuntimeEnvironment.getApplication()).getUserService();
        assertEquals(users.getSelectedReceiver().getReceiverName(), text(receivers, "tv_receiver_name"));
    }

    /** With no sizes yet the settings open the editor; what it saves, the size list shows. */
    @Test
    public void sizeSavedInTheEditorIsListed() throws Exception {
        signIn();
        Activity editor = fromSetting("add_size_layout");
        assertEquals(MYEBUY + "mysize.ui.EditorSizeMessageActivity", editor.getClass().getName());
        ((EditText) view(editor, "et_size_name")).setText("小明");
        Screens.tap(view(editor, "btn_size_save"));
        settle(1);
        assertTrue(editor.isFinishing());
        Activity sizes = fromSetting("add_size_layout");
        assertEquals(MYEBUY + "mysize.ui.SizeMessageActivity", sizes.getClass().getName());
        assertEquals("小明", text(sizes, "person_size_name"));
    }

    /** Sizes that are gone from the server when the page comes back leave its empty page, not their old rows. */
    @Test
    public void sizesGoneOnReturnLeaveTheEmptyPage() throws Exception {
        signIn();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(MYEBUY + "mysize.ui.SizeMessageActivity").asSubclass(Activity.class),
                intent(MYEBUY + "mysize.ui.SizeMessageActivity")).setup();
        settle(2);
        JsonArray sizes = null;
        for (String key : StandInServer.start().state.keySet()) {
            if (key.startsWith("core.sizes:")) {
                sizes = (JsonArray) StandInServer.start().state.get(key);
            }
        }
        JsonObject size = new JsonObject();
        size.addProperty("infoId", "S1");
        for (String field : new String[] {"sex", "height", "weight", "size", "shoeSize", "isDefault"}) {
            size.addProperty(field, "");
        }
        size.addProperty("realName", "小红");
        sizes.add(size);
        controller.pause().resume();
        settle(2);
        Activity page = controller.get();
        assertEquals("小红", text(page, "person_size_name"));
        while (sizes.size() > 0) {
            sizes.remove(0);
        }
        controller.pause().resume();
        settle(2);
        View decor = page.getWindow().getDecorView();
        assertNull(Screens.findVisible(decor, page.getResources().getIdentifier("person_size_name", "id", page.getPackageName())));
        assertNull(Screens.findVisible(decor, page.getResources().getIdentifier("size_message_btn_layout", "id", page.getPackageName())));
        assertNotNull(view(page, "add_size_message_tuijian"));
    }

    /** The stockholder form (the member's details as the service holds them) sends the shares for review. */
    @Test
    public void stockholderFormGoesToReview() throws Exception {
        signIn();
        switchOn("Shareholder");
        Activity form = fromSetting("ll_stockholder_auth");
        assertEquals("小明", text(form, "tv_stock_name"));
        ((EditText) view(form, "et_stock_num")).setText("100");
        Screens.tap(view(form, "btn_stock_submit"));
        settle(1);
        Activity result = next(form);
        assertEquals("认证审核中", text(result, "tv_stock_result"));
    }

    /** The two amounts of the group red packet are the highlighted parts of its text. */
    @Test
    public void groupRedPackHighlightsBothAmounts() throws Exception {
        Intent intent = intent(MYEBUY + "cpacps.ui.GroupRedPackActivity");
        intent.putExtra("normalTicketVal", "5");
        intent.putExtra("groupTicketVal", "20");
        Activity redPack = start(intent);
        CharSequence info = ((TextView) view(redPack, "txt_group_redpack_info")).getText();
        Spanned spanned = (Spanned) info;
        StringBuilder red = new StringBuilder();
        for (ForegroundColorSpan span : spanned.getSpans(0, info.length(), ForegroundColorSpan.class)) {
            red.append(info.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span))).append('|');
        }
        assertEquals("5|20|", red.toString());
    }

    /** After a cipher is taken, the page leads on to the member's rewards. */
    @Test
    public void cipherSuccessLeadsToTheRewards() throws Exception {
        Activity success = start(intent(MYEBUY + "cpacps.ui.CipherSubmitSuccessActivity"));
        assertEquals("查看我的奖励", text(success, "btn_grps_invite"));
        Screens.tap(view(success, "btn_grps_invite"));
        assertEquals(MYEBUY + "cpacps.ui.MyRewardActivity",
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    /** The new-member privileges given to the page are its grid. */
    @Test
    public void newPersonPrivilegesAreShown() throws Exception {
        ArrayList<EbuyFloorItem> privileges = new ArrayList<>();
        privileges.add(new EbuyFloorItem(new JSONObject().put("elementName", "新人专享价").put("elementDesc", "首单立减")));
        Intent intent = intent(MYEBUY + "newperson.ui.NewPersonPrivilegeActivity");
        intent.putExtra("privileges", privileges);
        Activity page = start(intent);
        assertEquals("新人专享价", text(page, "tv_right_title"));
    }

    /** The wish list: a category, then its brands; what is saved names each brand apart. */
    @Test
    public void wishListSavesTheChosenBrands() throws Exception {
        signIn();
        Intent intent = intent(MYEBUY + "newperson.ui.WishListClassActivity");
        intent.putExtra("labels", "宝妈");
        Activity classes = start(intent);
        AbsListView classGrid = (AbsListView) view(classes, "gv_class");
        classGrid.performItemClick(classGrid.getChildAt(0), 0, 0);
        Screens.tap(view(classes, "btn_next"));
        Activity brands = next(classes);
        AbsListView brandGrid = (AbsListView) view(brands, "gv_brand");
        brandGrid.performItemClick(brandGrid.getChildAt(0), 0, 0);
        brandGrid.performItemClick(brandGrid.getChildAt(1), 1, 1);
        Screens.tap(view(brands, "btn_next"));
        settle(1);
        assertEquals("宝妈|101|10101:10102", StandInServer.start().state.get("wishList"));
        assertTrue(brands.isFinishing());
    }

    private static Activity fromSetting(String idName) throws Exception {
        Activity setting = start(intent(MYEBUY + "setting.ui.AccountSettingActivity"));
        Screens.tap(view(setting, idName));
        settle(1);
        return next(setting);
    }

    /** A switch of the app's configuration, as the switch download stores it. */
    private static void switchOn(String key) {
        SwitchManager switches = SwitchManager.getInstance(RuntimeEnvironment.getApplication());
        switches.putString(key, "1");
        switches.saveSwitchPreference();
    }

    private static Activity next(Activity from) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        return start(started);
    }

    private static void await(AtomicReference<?> answer) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        assertNotNull("no answer", answer.get());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(2);
        return activity;
    }
}
