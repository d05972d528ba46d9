package com.mivaro.service.ebuy.service.location.localization;

import android.content.Context;
import android.os.Handler;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Runs one locate at a time through the location client. When no position came within the given
 * time, the locate ends and the timeout handler gets an empty message.
 */
class LocationExecutor {

    private final LocationClient mClient;
    private BDLocationListener mListener;
    private Handler mTimeoutHandler;
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            Handler handler = mTimeoutHandler;
            stop();
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    };

    LocationExecutor(Context context) {
        mClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        mClient.setLocOption(option);
    }

    /**
     * Starts a locate that reports to listener. Returns false, starting nothing, while another
     * locate runs.
     */
    synchronized boolean start(BDLocationListener listener, Handler timeoutHandler, int timeoutMillis) {
        if (mListener != null) {
            return false;
        }
        mListener = listener;
        mTimeoutHandler = timeoutHandler;
        mClient.registerLocationListener(listener);
        mTimeoutHandler.postDelayed(mTimeout, timeoutMillis);
        mClient.start();
        return true;
    }

    /**
     * Ends the running locate and its timeout.
     */
    synchronized void stop() {
        if (mTimeoutHandler != null) {
            mTimeoutHandler.removeCallbacks(mTimeout);
            mTimeoutHandler = null;
        }
        if (mListener != null) {
            mClient.unRegisterLocationListener(mListener);
            mListener = null;
        }
        mClient.stop();
    }
}
