package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Shows a message of the add-address page on the main thread. */
class MessageHandler extends Handler {

    private final AddAddsActivity activity;
    private final String message;

    MessageHandler(AddAddsActivity activity, Looper looper, String message) {
        super(looper);
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.displayToast(message);
    }
}
