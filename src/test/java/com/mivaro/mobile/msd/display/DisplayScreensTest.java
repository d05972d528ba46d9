package com.mivaro.mobile.msd.display;

import static com.mivaro.mobile.msd.Screens.waitText;
import static com.mivaro.mobile.msd.Screens.intent;
import static com.mivaro.mobile.msd.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.Screens;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.MeasureCompareBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.RecordDataBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportComputeBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.params.ReportIndicatorsBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.EquipmentBean;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.MemberInfoBean;
import com.mivaro.mobile.msd.serve.health.ui.BindDeviceDialog;
import com.mivaro.mobile.msd.serve.health.ui.HealthWebViewActivity;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.mobile.snxd.task.SnxdInitTask;

import java.time.Duration;
import java.util.ArrayList;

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

import standin.StandInServer;

/**
 * The screens of part msd-display, with the Application of the manifest and the server stand-in:
 * the start service's step that readies the router runs first, then each screen is opened by its
 * intent, as the pages that lead there do, and shows what the stand-in's data gives.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DisplayScreensTest {

    private static final String POI = "com.mivaro.mobile.msd.interestpoint.ui.";
    private static final String DISPLAY = "com.mivaro.mobile.msd.display.";
    private static final String HEALTH = "com.mivaro.mobile.msd.serve.health.ui.";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    /**
     * The device draws a frame each 16 ms of the test's clock (with Robolectric's default each
     * frame moves the clock on itself, and the statistics' frame counter never lets the looper go
     * idle).
     */
    @Before
    public void device() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** The city choice: the cities that the address centre gives. */
    @Test
    public void chooseCityListsTheCities() throws Exception {
        Activity screen = start(intent(POI + "ChooseCityActivity"));
        assertShows(screen, "南京");
    }

    /** The store map: the store nearest to the user's place, and the count of the city's stores. */
    @Test
    public void storeMapShowsTheNearestStore() throws Exception {
        Activity screen = start(intent(POI + "LocalStoreMapActivity"));
        assertShows(screen, "南京新街口店");
        assertShows(screen, "查看全城2家门店");
    }

    /** The city's stores, opened from the store map's whole-city entry: both Nanjing stores. */
    @Test
    public void cityStoresOpenFromTheMap() throws Exception {
        Activity map = start(intent(POI + "LocalStoreMapActivity"));
        Screens.tap(map.findViewById(map.getResources().getIdentifier("rl_total_store", "id", map.getPackageName())));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(POI + "CityStoreListActivity", next.getComponent().getClassName());
        Activity screen = start(next);
        assertShows(screen, "南京新街口店");
        assertShows(screen, "南京河西店");
    }

    /**
     * The store map opened for a store of the city's list (with that store's coordinates, as the
     * list's row opens it) shows that store, not the one nearest to the user.
     */
    @Test
    public void storeMapShowsTheStoreItWasOpenedFor() throws Exception {
        Intent open = intent(POI + "LocalStoreMapActivity");
        open.putExtra("storeLngStr", String.valueOf(118.729));
        open.putExtra("storeLatStr", String.valueOf(32.005));
        Activity map = start(open);
        assertEquals("南京河西店", Screens.text(map, "tv_store_name"));
    }

    /** The pick-up points of the user's city. */
    @Test
    public void pickUpAddressListsThePickUpPoints() throws Exception {
        Activity screen = start(intent(POI + "PickUpAddressActivity"));
        assertShows(screen, "南京新街口店");
    }

    /** The delivery address change: where the goods go now, the chosen place. */
    @Test
    public void receiveAddressChangeShowsTheCurrentPlace() throws Exception {
        Activity screen = start(intent(POI + "ReceiveAddrChangeActivity"));
        assertShows(screen, "送至：新街口百货大楼");
    }

    /** The food market: the categories, and the first one's goods with their prices. */
    @Test
    public void foodMarketShowsTheCategoryGoods() throws Exception {
        Activity screen = start(intent(DISPLAY + "search.ui.CategoryFoodMarketActivity"));
        assertShows(screen, "水果");
        assertShows(screen, "纯牛奶 250ml*12");
        assertShows(screen, "¥39.90");
    }

    /** The daily flash sale: its floor's goods at their flash prices, from the channel service. */
    @Test
    public void flashSaleShowsTheFloorGoods() throws Exception {
        Activity screen = start(intent(DISPLAY + "channel.ui.FlashSaleDailyActivity"));
        assertShows(screen, "纯牛奶 250ml*12");
        assertShows(screen, "¥31.92");
    }

    /** The food market's search page: the hot words. */
    @Test
    public void foodMarketSearchShowsTheHotWords() throws Exception {
        Activity screen = start(intent(DISPLAY + "search.ui.FoodMarketSearchActivity"));
        assertShows(screen, "热门搜索");
        assertShows(screen, "零食");
    }

    /**
     * Health: a weight typed on the record screen (as the health page opens it, for a member of
     * the family) is saved, and the page's "all data" call opens the history, which lists it.
     */
    @Test
    public void recordedWeightShowsInTheHistory() throws Exception {
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberCode("HM10001");
        member.setRelativesName("小明");
        RecordDataBean record = new RecordDataBean();
        record.setMemberInfoBean(member);
        record.setCategoryCode("C00001");
        record.setCategoryName("体重");
        record.setIndicatorCode("weight");
        record.setUnit("kg");
        Intent recordIntent = intent(HEALTH + "RecordDataActivity");
        recordIntent.putExtra("recordDataBean", record);
        Activity recordScreen = start(recordIntent);
        assertShows(recordScreen, "小明");
        EditText value = recordScreen.findViewById(id(recordScreen, "et_record_value"));
        value.setText("65.5");
        Screens.tap(recordScreen.findViewById(id(recordScreen, "tv_record_save")));
        settle(3);
        assertTrue("not saved", recordScreen.isFinishing());

        Intent pageIntent = intent(HEALTH + "HealthWebViewActivity");
        pageIntent.putExtra("memberInfoBean", member);
        HealthWebViewActivity page = (HealthWebViewActivity) start(pageIntent);
        page.openHistory("{\"indicatorCode\":\"weight\",\"categoryCode\":\"C00001\",\"indicatorNameReal\":\"体重\",\"indicatorUnit\":\"kg\"}");
        Intent next = shadowOf(page).getNextStartedActivity();
        Activity history = start(next);
        assertShows(history, "体重");
        // the rows as the list holds them (the titled screens' container gives the content no
        // height yet, so the rows aren't laid out)
        ListView rows = history.findViewById(id(history, "lv_history_data"));
        assertEquals(1, rows.getCount());
        assertTrue(String.valueOf(rows.getItemAtPosition(0)).endsWith("65.5kg"));
    }

    /**
     * Health: binding a scale (no device near): the screen asks first; on "search" with Bluetooth
     * off it asks for Bluetooth, and once that is on it searches for the scale.
     */
    @Test
    public void bindDevicesSearchesForTheScale() throws Exception {
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberCode("HM10001");
        Intent intent = intent(HEALTH + "BindDevicesActivity");
        intent.putExtra("memberInfoBean", member);
        intent.putExtra("categoryCode", "C00001");
        Activity screen = start(intent);
        BindDeviceDialog ask = null;
        for (android.app.Fragment fragment : screen.getFragmentManager().getFragments()) {
            if (fragment instanceof BindDeviceDialog) {
                ask = (BindDeviceDialog) fragment;
            }
        }
        assertNotNull("not asked", ask);
        Screens.tap(ask.getView().findViewById(id(screen, "tv_bind_device_search")));
        settle(1);
        assertShows(screen, "请打开手机蓝牙");
        // the user turns Bluetooth on: the screen, which looks each second, starts the search
        BluetoothAdapter.getDefaultAdapter().enable();
        settle(2);
        assertShows(screen, "正在搜索设备…");
    }

    /**
     * Health: a bound scale's page leads to its device management, which shows the scale and
     * unbinds it at the device service.
     */
    @Test
    public void boundScaleIsManagedAndUnbound() throws Exception {
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberCode("HM10001");
        EquipmentBean scale = new EquipmentBean();
        scale.setEquipName("体脂秤");
        scale.setEquipBrand("轻体");
        scale.setModelCode("S1");
        scale.setEquipMac("C8:B2:1E:00:00:01");
        Intent intent = intent(HEALTH + "BindDevicesActivity");
        intent.putExtra("memberInfoBean", member);
        intent.putExtra("equipmentBean", scale);
        Activity bind = start(intent);
        Screens.tap(bind.findViewById(id(bind, "tv_bottom_button1")));
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(HEALTH + "HealthDeviceManagerActivity", next.getComponent().getClassName());
        Activity manager = start(next);
        assertShows(manager, "体脂秤");
        assertShows(manager, "C8:B2:1E:00:00:01");
        Screens.tap(manager.findViewById(id(manager, "tv_device_manager_unbind")));
        settle(3);
        assertTrue("not unbound", manager.isFinishing());
    }

    /**
     * Health: the report of a scale's reading (as the bind page opens it once the scale has
     * measured): the indicators that the report service computes, saved on "save".
     */
    @Test
    public void measureReportShowsAndSavesTheIndicators() throws Exception {
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberCode("HM10002");
        member.setRelativesName("小红");
        member.setSex("1");
        member.setBirthday("1990-01-01");
        member.setHeight("165");
        ReportIndicatorsBean weight = new ReportIndicatorsBean();
        weight.setCode("weight");
        weight.setName("体重");
        weight.setValue("52.5");
        weight.setUnit("kg");
        weight.setResult("标准");
        weight.setSource("0");
        ArrayList<ReportIndicatorsBean> indicators = new ArrayList<>();
        indicators.add(weight);
        ReportComputeBean compute = new ReportComputeBean();
        compute.setMemberCode("HM10002");
        compute.setEquipCode("C8:B2:1E:00:00:02");
        compute.setEquipName("体脂秤");
        compute.setModelCode("S1");
        compute.setIndicators(indicators);
        MeasureCompareBean measure = new MeasureCompareBean();
        measure.setMeasureValue("52.5");
        measure.setMeasureUnit("kg");
        measure.setCategoryCode("C00002");
        measure.setIndicatorCode("weight");
        Intent intent = intent(HEALTH + "HealthMeasureReportActivity");
        intent.putExtra("reportComputeBean", compute);
        intent.putExtra("memberInfoBean", member);
        intent.putExtra("measureCompareBean", measure);
        intent.putExtra("weight", "52.5");
        intent.putExtra("impedance", "500");
        intent.putExtra("pid", "S1");
        Activity report = start(intent);
        assertShows(report, "小红");
        assertShows(report, "52.5kg");
        assertShows(report, "标准");
        Screens.tap(report.findViewById(id(report, "btn_save_report")));
        settle(3);
        assertTrue("not saved", report.isFinishing());
        assertTrue(String.valueOf(StandInServer.start().state.get("health.records")).contains("\"HM10002\""));
    }

    private static int id(Activity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    /** The text on the screen: a list lays its rows out some frames after their answer. */
    private static void assertShows(Activity screen, String text) {
        assertNotNull("not shown: " + text, waitText(screen.getWindow().getDecorView(), text));
    }

    /** The start service's step that readies the store module's router (on its own thread). */
    private static void startApp() throws Exception {
        if (routerReady()) {
            return;
        }
        new SnxdInitTask(RuntimeEnvironment.getApplication()).execute();
        long end = System.currentTimeMillis() + 20000;
        while (!routerReady() && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        // the user's place, as the POI choice leaves it: the stand-in's office by the Nanjing store
        InterestPointService poi = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        poi.updatePoiManually("{\"poiId\":\"P710101\",\"poiName\":\"新街口百货大楼\",\"address\":\"中山路3号\","
                + "\"cityCode\":\"025\",\"cityName\":\"南京\",\"districtCode\":\"320102\",\"provCode\":\"100\","
                + "\"locLat\":\"32.0421\",\"locLng\":\"118.7846\",\"storeCode\":\"7101\"}", true);
        settle(1);
    }

    private static boolean routerReady() {
        try {
            ARouter.getInstance();
            return true;
        } catch (InitException e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        startApp();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(3);
        return activity;
    }
}
