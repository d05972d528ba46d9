package com.mivaro.epa_plugin.paymentcode.event;

import android.os.Handler;
import android.os.Looper;

import com.mivaro.epa_plugin.paymentcode.request.PaymentResultHandler;

/**
 * While a payment code shows, the service is asked every few seconds whether a cashier has
 * scanned it (an order waiting for payment); the answer comes through PaymentEventBus.
 */
public class PaymentCodeRefreshHelper {

    private static final long INTERVAL_MS = 5000;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable query = new Runnable() {
        @Override
        public void run() {
            PaymentResultHandler.getInstance().queryNoPayOrder();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public static void start() {
        handler.removeCallbacks(query);
        handler.postDelayed(query, INTERVAL_MS);
    }

    public static void stop() {
        handler.removeCallbacks(query);
    }
}
