package com.mivaro.epa_plugin.paymentcode;

public class PaymentCodeActivity {
}
