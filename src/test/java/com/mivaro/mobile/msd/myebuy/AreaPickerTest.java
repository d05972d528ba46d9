package com.mivaro.mobile.msd.myebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.mobile.msd.myebuy.area.processor.CityProcessor;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

/**
 * The area pickers of part msd-host (myebuy), with the Application of the manifest and the server
 * stand-in: their places come through the app's location service.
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

    private static void settle(AtomicReference<Message> answer) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("no answer", answer.get());
    }
}
