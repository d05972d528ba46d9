package com.mivaro.mobile.msd.myebuy;

import static com.mivaro.mobile.msd.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.Screens;
import com.mivaro.mobile.msd.commodity.CommodityScreensTest;
import com.mivaro.mobile.msd.myebuy.area.model.AreaOfSelected;
import com.mivaro.mobile.msd.myebuy.area.processor.CityProcessor;
import com.mivaro.mobile.msd.myebuy.logserver.logrecord.LogServerActivity;
import com.mivaro.mobile.msd.myebuy.logserver.logrecord.LogService;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

/**
 * The older account pages of part msd-host (myebuy), with the Application of the manifest and the
 * server stand-in: the area pickers' places come through the app's location service; the log page
 * starts its log service, whose control receiver starts the collector when the page's start button
 * sends its local broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AreaPickerTest {

    @Test
    public void citiesOfAProvinceReachThePickersHandlerAsTheCityLevel() throws Exception {
        StandInServer.start();
        AtomicReference<Message> answer = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answer.set(Message.obtain(msg));
            }
        };
        new CityProcessor(RuntimeEnvironment.getApplication(), handler).loadCities("100");
        settle(answer);

        assertEquals(1, answer.get().what);
        @SuppressWarnings("unchecked")
        List<Area> cities = (List<Area>) answer.get().obj;
        assertEquals(2, cities.size());
        assertEquals("南京市", cities.get(0).cityName);
        assertEquals("9173", cities.get(0).cityCode);
        assertEquals("100", cities.get(0).provinceCode);
    }

    /**
     * The web page's city picker (Cities.selectCity: the stored city 9173 and isFromCityAPI): a
     * city tapped after its province comes back with its own code beside its name.
     */
    @Test
    public void cityPickedForTheWebPageComesBackWithItsOwnCode() throws Exception {
        StandInServer.start();
        Intent intent = Screens.intent("com.mivaro.mobile.msd.myebuy.area.ui.CityActivity");
        intent.putExtra("cityCode", "9173");
        intent.putExtra("isFromCityAPI", true);
        View root = CommodityScreensTest.start(intent);
        Activity page = CommodityScreensTest.started;
        assertNotNull("no province", Screens.waitRow(root, "江苏"));
        tap((View) Screens.row(root, "江苏")[0]);
        assertNotNull("no city", Screens.waitRow(root, "苏州市"));
        tap((View) Screens.row(root, "苏州市")[0]);
        Screens.settle(1);
        AreaOfSelected area = (AreaOfSelected) shadowOf(page).getResultIntent().getSerializableExtra("areaOfSelected");
        assertEquals("苏州市", area.getCityName());
        assertEquals("9174", area.getCityCode());
    }

    @Test
    public void logPageStartButtonStartsTheCollectorThroughTheControlReceiver() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LogServerActivity page = Robolectric.buildActivity(LogServerActivity.class,
                new Intent(app, LogServerActivity.class)).setup().get();
        Intent service;
        do { // the Application's own services (push) come first
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !LogService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull("the log page started no log service", service);
        Robolectric.buildService(LogService.class, service).create().startCommand(0, 1);

        tap(page.findViewById(R.id.start));
        String path = null;
        long end = System.currentTimeMillis() + 10000;
        while (path == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            path = app.getSharedPreferences("logserver", Context.MODE_PRIVATE).getString("log_path", null);
        }
        assertNotNull("the collector never started", path);
        assertTrue(path, path.matches(".*/SNEbuy/log/\\d{4}-\\d{2}-\\d{2} \\d{6}\\.log"));
        assertEquals("日志记录中...", ((android.widget.TextView) page.findViewById(R.id.status)).getText().toString());
    }

    private static void settle(AtomicReference<Message> answer) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("no answer", answer.get());
    }
}
