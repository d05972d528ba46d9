package com.mivaro.mobile.msd.host.location;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocationListener;

/**
 * Runs a locate through the app's location service: the next fix goes to the listener, and when
 * none came within the time given the handler gets what 2 (timeout).
 */
class LocationExecutor {

    private final Context context;
    private Handler timeoutHandler;

    LocationExecutor(Context context) {
        this.context = context;
    }

    synchronized void start(BDLocationListener listener, Handler handler, int timeoutMillis) {
        timeoutHandler = handler;
        handler.sendEmptyMessageDelayed(2, timeoutMillis);
        LocationService.getInstance().setLocationListener(listener);
        LocationService.getInstance().startLocation(context);
    }

    synchronized void stop() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(2);
            timeoutHandler = null;
        }
        LocationService.getInstance().stop();
    }
}
