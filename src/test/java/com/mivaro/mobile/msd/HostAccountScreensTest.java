package com.mivaro.mobile.msd;

import static com.mivaro.mobile.msd.Screens.signIn;
import static com.mivaro.mobile.msd.Screens.findText;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.commodity.CommodityScreensTest.start;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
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
 * data.json, opened by the intents their callers build.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HostAccountScreensTest {

    @Before
    public void device() throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        StandInServer.start();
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
}
