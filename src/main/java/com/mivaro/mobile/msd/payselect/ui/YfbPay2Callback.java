package com.mivaro.mobile.msd.payselect.ui;

/** The wallet SDK 2.0's answer to a PayAssistant payment; it is told as the 1.0 answer is. */
class YfbPay2Callback extends YfbPayCallback {

    YfbPay2Callback(PayAssistant assistant) {
        super(assistant);
    }
}
