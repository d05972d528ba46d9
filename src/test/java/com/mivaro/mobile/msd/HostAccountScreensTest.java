package com.mivaro.mobile.msd;

import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.tap;
import static com.mivaro.mobile.msd.Screens.findText;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static com.mivaro.mobile.msd.Screens.view;
import static com.mivaro.mobile.msd.Screens.waitRow;
import static com.mivaro.mobile.msd.commodity.CommodityScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.msd.commodity.CommodityScreensTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import standin.StandInServer;

/**
 * The older account screens of part msd-host (helper B: tickets, member card, wallet activation)
 * with the Application of the manifest and the server stand-in, for the member 13800000001 of
 * data.json, opened by the intents their callers build. The older pages' requests (Request.httpPost,
 * NetworkManager's pool) go through the default TLS context, which the JVM makes once, when the
 * Application first uses TLS: the stand-in is started before the Application, so that context
 * trusts its certificate.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HostAccountScreensTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandInServer.start();
    }

    @Before
    public void device() throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /**
     * The ticket list (the my page's 优惠券 row, no extras) asks the older logon first; signed in
     * there, it lists the member's unused tickets from the coupon service at once (the logon's
     * answer, 285, reaches the page before the user's information: the page takes the logon's word).
     */
    @Test
    public void ticketListShowsTheMembersTicketsAfterTheOlderLogon() throws Exception {
        signIn();
        View root = start(intent("com.mivaro.mobile.msd.myebuy.myticket.ui.MyebuyTicketActivity"));
        Intent logon = shadowOf(CommodityScreensTest.started).getNextStartedActivity();
        assertEquals("com.mivaro.mobile.msd.login.login.ui.LogonActivity", logon.getComponent().getClassName());
        start(logon);
        Activity page = CommodityScreensTest.started;
        ((EditText) view(page, "logon_account")).setText("13800000001");
        ((EditText) view(page, "logon_password")).setText("abc123456");
        tap(view(page, "logon_button"));
        settle(1);
        assertNotNull("no ticket", waitRow(root, "满49减10元券"));
        assertNotNull("no fruit ticket", waitRow(root, "水果满30减5元券"));
    }

    /**
     * The ticket page opened for the store tickets (ticketType other than 1) shows the unused web
     * tickets: its web view gets their address, not a blank one.
     */
    @Test
    public void webTicketPageLoadsTheUnusedTicketsAddress() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.myebuy.myticket.ui.MyebuyTicketActivity");
        intent.putExtra("ticketType", 2);
        start(intent);
        android.webkit.WebView web = (android.webkit.WebView) view(CommodityScreensTest.started, "web_container");
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull("nothing loaded", url);
        assertTrue(url, url.endsWith("viewStoreTickets_unuse.html"));
    }

    /**
     * The web ticket page with the network down: its address fails to load and no other app is
     * opened with it; a link of another app, which a web view can't load, still opens that app.
     */
    @Test
    public void webTicketPageOfflineOpensNoOtherApp() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.myebuy.myticket.ui.MyebuyTicketActivity");
        intent.putExtra("ticketType", 2);
        start(intent);
        Activity page = CommodityScreensTest.started;
        android.webkit.WebView web = (android.webkit.WebView) view(page, "web_container");
        while (shadowOf(page).getNextStartedActivity() != null) {
            // what the page opened before is not the failure's
        }
        shadowOf(web).getWebViewClient().onReceivedError(web, android.webkit.WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
        assertNull("another app opened", shadowOf(page).getNextStartedActivity());
        shadowOf(web).getWebViewClient().onReceivedError(web, android.webkit.WebViewClient.ERROR_UNSUPPORTED_SCHEME,
                "net::ERR_UNKNOWN_URL_SCHEME", "market://details?id=com.mivaro.mobile.msd");
        assertEquals("market", shadowOf(page).getNextStartedActivity().getData().getScheme());
    }

    /** Signed out, a tap on the my page's portrait opens the logon. */
    @Test
    public void myPagePortraitOpensTheLogonWhenSignedOut() throws Exception {
        start(intent("com.mivaro.mobile.msd.myebuy.entrance.ui.MyEBuyActivity"));
        Activity page = CommodityScreensTest.started;
        tap(view(page, "userPortraiView"));
        Intent logon = shadowOf(page).getNextStartedActivity();
        assertNotNull("nothing opened", logon);
        assertEquals("com.mivaro.mobile.msd.login.login.ui.LogonActivity", logon.getComponent().getClassName());
    }

    /**
     * A ticket tapped in the ticket list (TicketListFetcher's intent, with its boolean
     * isFromTicketList) shows the coupon service's cities and channels beside the list's values.
     */
    @Test
    public void ticketDetailShowsTheCouponsCitiesAndChannels() throws Exception {
        signIn();
        Intent intent = intent("com.mivaro.mobile.msd.myebuy.myticket.ui.TicketDetailActivity");
        intent.putExtra("isFromTicketList", true);
        intent.putExtra("serialNumber", "C2026000002");
        intent.putExtra("couponTmpId", "R1002");
        intent.putExtra("remainAmount", "5.00");
        intent.putExtra("ticketName", "水果满30减5元券");
        intent.putExtra("ticketType", "水果满30元可用");
        intent.putExtra("endDate", "2027-01-31 23:59:59");
        View root = start(intent);
        assertNotNull("no cities", findText(root, "南京市"));
        assertNotNull("no channels", findText(root, "APP、门店"));
        assertNotNull("end date not formatted", findText(root, "2027.01.31 23:59"));
    }

    /**
     * A card merged into the account whose phone still has to be bound (mergeCard.do, then the
     * bind page's code): the bind page hands the merge answer's map back (result of 1013), and the
     * merge page opens the success page with it, showing the account, card and phone.
     */
    @Test
    public void mergedCardShowsTheAccountAfterThePhoneIsBound() throws Exception {
        Intent intent = intent("com.mivaro.mobile.msd.login.merge.ui.MergeAccoutActivity");
        intent.putExtra("cardNum", "8000123");
        intent.putExtra("cardPwd", "111111");
        intent.putExtra("suningAccount", "13800000001");
        start(intent);
        Activity merge = CommodityScreensTest.started;
        ((EditText) view(merge, "login_password")).setText("abc123456");
        tap(view(merge, "btn_next"));
        org.robolectric.shadows.ShadowActivity.IntentForResult bind = null;
        for (int i = 0; i < 50 && bind == null; i++) {
            settle(0.2);
            bind = shadowOf(merge).getNextStartedActivityForResult();
        }
        assertEquals(1013, bind.requestCode);
        start(bind.intent);
        Activity bindPage = CommodityScreensTest.started;
        tap(view(bindPage, "code_button"));
        settle(1);
        ((EditText) view(bindPage, "code_input")).setText("123456");
        tap(view(bindPage, "submit_button"));
        for (int i = 0; i < 50 && !bindPage.isFinishing(); i++) {
            settle(0.2);
        }
        shadowOf(merge).receiveResult(bind.intent, shadowOf(bindPage).getResultCode(), shadowOf(bindPage).getResultIntent());
        View success = start(shadowOf(merge).getNextStartedActivity());
        assertNotNull("no card", findText(success, "8000123"));
        assertNotNull("no account", findText(success, "13800000001"));
    }

    /** The bind-phone page: a number typed shows the field's clear button, and a tap on it empties the field. */
    @Test
    public void bindPhoneClearButtonEmptiesTheNumber() throws Exception {
        start(intent("com.mivaro.mobile.msd.myebuy.entrance.ui.BindMobileActivity"));
        Activity page = CommodityScreensTest.started;
        View clear = page.findViewById(R.id.mobile_number);
        EditText number = Screens.firstField((View) clear.getParent());
        number.requestFocus();
        number.setText("13800000009");
        settle(0.5);
        tap(clear);
        assertEquals("", number.getText().toString());
    }

    /**
     * The wallet activation form, for the member signed in at the older logon: name, pay password,
     * ID number (a typed x made X) and address sent, the page closes with success.
     */
    @Test
    public void walletActivationFormIsSentAndThePageCloses() throws Exception {
        signIn();
        start(intent("com.mivaro.mobile.msd.login.login.ui.LogonActivity"));
        Activity logon = CommodityScreensTest.started;
        ((EditText) view(logon, "logon_account")).setText("13800000001");
        ((EditText) view(logon, "logon_password")).setText("abc123456");
        tap(view(logon, "logon_button"));
        settle(1);
        start(intent("com.mivaro.mobile.msd.myebuy.myepay.ui.YfbActivateActivity"));
        Activity page = CommodityScreensTest.started;
        ((EditText) view(page, "activate_name")).setText("张三");
        ((EditText) view(page, "activate_password")).setText("abc12345");
        ((EditText) view(page, "activate_id_code")).setText("32010219900101123x");
        ((EditText) view(page, "activate_address")).setText("南京市新街口1号");
        tap(view(page, "activate_submit"));
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            settle(0.2);
        }
        assertTrue("page open: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
