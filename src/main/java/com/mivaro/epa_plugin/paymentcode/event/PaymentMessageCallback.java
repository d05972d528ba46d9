package com.mivaro.epa_plugin.paymentcode.event;

import android.os.Message;

/**
 * A payment code page hearing the results of the payment code service (PaymentEventBus); what
 * tells them apart is msg.what.
 */
public interface PaymentMessageCallback {
    void handleMessage(Message msg);
}
