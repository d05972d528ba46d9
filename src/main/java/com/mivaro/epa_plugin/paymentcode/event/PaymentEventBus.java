package com.mivaro.epa_plugin.paymentcode.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the payment code service's results (PaymentResultHandler) to the payment code pages that
 * are registered, on the main thread: setMessage, then dispatch.
 */
public class PaymentEventBus {

    private static PaymentEventBus instance;

    private final List<PaymentMessageCallback> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Message message;

    public static synchronized PaymentEventBus getInstance() {
        if (instance == null) {
            instance = new PaymentEventBus();
        }
        return instance;
    }

    public synchronized void register(PaymentMessageCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregister(PaymentMessageCallback callback) {
        callbacks.remove(callback);
    }

    public synchronized void setMessage(Message message) {
        this.message = message;
    }

    public synchronized void dispatch() {
        final Message msg = message;
        message = null;
        if (msg == null) {
            return;
        }
        final List<PaymentMessageCallback> targets = new ArrayList<>(callbacks);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PaymentMessageCallback callback : targets) {
                    callback.handleMessage(msg);
                }
            }
        });
    }
}
