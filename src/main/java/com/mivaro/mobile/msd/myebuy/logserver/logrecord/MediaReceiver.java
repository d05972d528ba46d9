package com.mivaro.mobile.msd.myebuy.logserver.logrecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The log goes to the SD card: collecting stops when the card goes and starts again when it comes. */
public class MediaReceiver extends BroadcastReceiver {

    private final LogService service;

    public MediaReceiver(LogService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction())) {
            service.stopCollect();
        } else if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            service.startCollect();
        }
    }
}
