package com.mivaro.epa_plugin.paymentcode.event;

public class PaymentMessageCallback {
}
