package com.mivaro.mobile.msd.host.initial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Stops the initial service once its start-up work is done. */
class InitialServiceHandler extends Handler {

    static final int MSG_DONE = 1;
    private final InitialService service;

    InitialServiceHandler(InitialService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_DONE) {
            service.stopSelf();
        }
    }
}
