package com.mivaro.detect.service;

import android.view.MotionEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a summary of the user's touches for the risk checks: how many taps and swipes, how long
 * a press lasts and how far a swipe goes on average, and the average touch size and pressure.
 * getParam() gives it as JSON for requests' "detect" parameter.
 */
public final class GestureUtils {

    private static final Object lock = new Object();
    private static int taps;
    private static int swipes;
    private static long pressTimeTotal;
    private static double swipeDistanceTotal;
    private static double sizeTotal;
    private static double pressureTotal;
    private static int samples;
    private static float downX;
    private static float downY;
    private static long downTime;

    private GestureUtils() {
    }

    static void record(MotionEvent event) {
        synchronized (lock) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downTime = event.getEventTime();
                    sizeTotal += event.getSize();
                    pressureTotal += event.getPressure();
                    samples++;
                    break;
                case MotionEvent.ACTION_UP:
                    long press = event.getEventTime() - downTime;
                    double distance = Math.hypot(event.getRawX() - downX, event.getRawY() - downY);
                    pressTimeTotal += Math.max(press, 0);
                    if (distance < 20) {
                        taps++;
                    } else {
                        swipes++;
                        swipeDistanceTotal += distance;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static String getParam() {
        JSONObject json = new JSONObject();
        synchronized (lock) {
            int gestures = taps + swipes;
            try {
                json.put("taps", taps);
                json.put("swipes", swipes);
                json.put("avgPress", gestures == 0 ? 0 : pressTimeTotal / gestures);
                json.put("avgSwipe", swipes == 0 ? 0 : Math.round(swipeDistanceTotal / swipes));
                json.put("avgSize", samples == 0 ? 0 : sizeTotal / samples);
                json.put("avgPressure", samples == 0 ? 0 : pressureTotal / samples);
            } catch (JSONException e) {
                return "{}";
            }
        }
        return json.toString();
    }
}
