package com.mivaro.mobile.msd.member;

import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.firstField;
import static com.mivaro.mobile.msd.Screens.findText;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.row;
import static com.mivaro.mobile.msd.Screens.tap;
import static com.mivaro.mobile.msd.Screens.tapRow;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.commodity.CommodityScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.user.UserService;

import java.time.Duration;

import com.mivaro.mobile.msd.commodity.CommodityScreensTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The member centre's screens of part msd-member (addresses, coupons, member information,
 * nickname, store login) with the Application of the manifest and the server stand-in, for the
 * member 13800000001 of data.json, opened by the intents the member centre and the address and
 * coupon lists build.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MemberCentreScreensTest {

    private static final String UI = "com.mivaro.mobile.msd.member.";
    private static final String HOUSE = "3栋1单元502室";

    @Before
    public void device() throws Exception {
        // see CommodityScreensTest: frames each 16 ms of the test's clock
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        StandInServer.start();
    }

    /** The address list: the member's stored address. */
    @Test
    public void addressListShowsTheStoredAddress() throws Exception {
        signIn();
        assertNotNull("no address", row(start(intent(UI + "address.ui.ReceiveAddrListActivity")), HOUSE));
    }

    /** A tap on an address row opens its edit page, filled with it. */
    @Test
    public void addressEditIsFilledFromTheTappedRow() throws Exception {
        signIn();
        tapRow(start(intent(UI + "address.ui.ReceiveAddrListActivity")), HOUSE);
        View edit = start(next());
        assertNotNull("not filled", findText(edit, HOUSE));
    }

    /** Editing an address: two characters typed inside a full house number are cut again, the page stays. */
    @Test
    public void houseNumberTypedInsideAFullOneIsCut() throws Exception {
        signIn();
        tapRow(start(intent(UI + "address.ui.ReceiveAddrListActivity")), HOUSE);
        EditText house = (EditText) byId(start(next()), "address_postal_code");
        house.setText("123456789012345678901234567890");
        house.setSelection(5);
        house.getText().insert(5, "ab");
        settle(0.5);
        assertEquals("123456789012345678901234567890", house.getText().toString());
    }

    /** Adding an address: a receiver name in Latin letters is refused before anything is sent. */
    @Test
    public void addressAddRefusesALatinName() throws Exception {
        signIn();
        View add = start(intent(UI + "address.ui.ReceiveAddrAddActivity"));
        type(add, "receiver_name", "Tom");
        type(add, "receiver_phonenumber", "13800000009");
        click(add, "ll_save");
        assertEquals(RuntimeEnvironment.getApplication().getString(
                com.mivaro.mobile.msd.R.string.shoppingcart_name_format_wrong_prompt), ShadowToast.getTextOfLatestToast());
    }

    /** Adding an address: a house number at its 30 characters takes no more, even typed in its middle. */
    @Test
    public void addressAddKeepsAFullHouseNumberWhenTypedInItsMiddle() throws Exception {
        signIn();
        View add = start(intent(UI + "address.ui.ReceiveAddrAddActivity"));
        EditText house = (EditText) byId(add, "address_postal_code");
        String full = "123456789012345678901234567890";
        house.setText(full);
        house.setSelection(5);
        house.getText().insert(5, "A");
        settle(0.5);
        assertEquals(full, house.getText().toString());
    }

    /**
     * A new address: city and place chosen, then saved; the list, stopped under the add page,
     * shows it when it comes back (its onResume reloads).
     */
    @Test
    public void savedAddressShowsInTheListOnReturn() throws Exception {
        signIn();
        Intent listIntent = intent(UI + "address.ui.ReceiveAddrListActivity");
        ActivityController<? extends Activity> list = Robolectric.buildActivity(
                Class.forName(listIntent.getComponent().getClassName()).asSubclass(Activity.class), listIntent).setup();
        settle(3);
        View listRoot = list.get().getWindow().getDecorView();
        click(listRoot, "btn_add_address");
        list.pause().stop();
        View add = start(next());
        Activity addPage = CommodityScreensTest.started;
        type(add, "receiver_name", "张三");
        type(add, "receiver_phonenumber", "13900000009");
        click(add, "address_city_rel");
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "tv_sure");
        click(add, "receiver_address_rel");
        Intent choose = next();
        tapRow(start(choose), "金陵大厦");
        Activity chooser = CommodityScreensTest.started;
        shadowOf(addPage).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        settle(1);
        type(add, "edit_poi_detail", "1栋2单元");
        type(add, "address_postal_code", "101室");
        click(add, "ll_save");
        assertTrue("add page open: " + ShadowToast.getTextOfLatestToast(), addPage.isFinishing());
        list.restart().resume();
        settle(3);
        assertNotNull("no new address", row(listRoot, "1栋2单元101室"));
    }

    /** Choosing a place in a city: the city's places near the store. */
    @Test
    public void chooseAddressListsTheCitysPlaces() throws Exception {
        signIn();
        Intent intent = intent(UI + "address.ui.ChooseAddrActivity");
        intent.putExtra("cityCode", "025");
        assertNotNull("no place", row(start(intent), "新街口"));
    }

    /** Coupons: the member's coupons; a tap opens the coupon's detail with its rules. */
    @Test
    public void couponsListAndDetail() throws Exception {
        signIn();
        tapRow(start(intent(UI + "info.ui.CouponsActivity")), "满49减10元券");
        assertNotNull("no rules", findText(start(next()), "全场商品可用"));
    }

    /** Member information: the member's nickname. */
    @Test
    public void memberInformationShowsTheNickname() throws Exception {
        signIn();
        assertNotNull("no nickname", findText(start(intent(UI + "info.ui.MemberInformationActivity")), "小明"));
    }

    /** A member without a birthday may set it once: the birthday row opens the picker. */
    @Test
    public void birthdayRowOpensThePicker() throws Exception {
        signIn();
        View root = start(intent(UI + "info.ui.MemberInformationActivity"));
        tap(root.findViewById(root.getResources().getIdentifier("rl_member_birth", "id", root.getContext().getPackageName())));
        settle(1);
        assertEquals(UI + "info.customview.BirthdayPickerDialog",
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getClass().getName());
    }

    /** The address change from home: the places near the device that a store serves. */
    @Test
    public void addressChangeListsNearbyPlaces() throws Exception {
        System.setProperty("stub.location", "32.0420,118.7850");
        System.setProperty("stub.location.city", "南京市");
        System.setProperty("stub.location.cityCode", "315");
        Intent intent = intent(UI + "address.ui.ReceiveAddrChangeListActivity");
        intent.putExtra("fromPage", "page_home");
        assertNotNull("no nearby place", row(start(intent), "金陵大厦"));
    }

    /** A new nickname is saved and the page closes. */
    @Test
    public void nicknameIsSaved() throws Exception {
        signIn();
        Intent intent = intent(UI + "info.ui.ModifyNickNameActivity");
        intent.putExtra("nickName", "小明");
        View page = start(intent);
        type(page, "edt_nickname", "小明同学");
        click(page, "btn_save");
        settle(2);
        assertTrue("still open", CommodityScreensTest.started.isFinishing());
    }

    /** The store login: the member signs in with account and password. */
    @Test
    public void storeLoginSignsIn() throws Exception {
        View login = start(intent(UI + "login.normal.ui.StoreLoginActivity"));
        type(login, "login_account", "13800000001");
        type(login, "login_password", "abc123456");
        click(login, "btn_account_login");
        settle(3);
        assertTrue("not signed in", users().isLogin());
    }

    private static UserService users() {
        return ((SNApplication) RuntimeEnvironment.getApplication()).getUserService();
    }

    private static Intent next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    private static View byId(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View view = root.findViewById(id);
        assertNotNull("no view " + name, view);
        return view;
    }

    /** Types into the field, or the first field inside a compound input view. */
    private static void type(View root, String id, String text) throws Exception {
        View view = byId(root, id);
        EditText field = view instanceof EditText ? (EditText) view : firstField(view);
        field.setText(text);
        settle(0.5);
    }

    private static void click(View root, String id) throws Exception {
        tap(byId(root, id));
        settle(3);
    }
}
