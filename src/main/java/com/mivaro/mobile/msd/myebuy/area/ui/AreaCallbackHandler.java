package com.mivaro.mobile.msd.myebuy.area.ui;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.msd.model.persistent.Area;

import java.util.List;

/**
 * The picker's handler: a processor's list arrives as message level (1 city, 4 store), obj the
 * rows, and goes to the list of that level.
 */
class AreaCallbackHandler extends Handler {

    private final AreaActivity mActivity;

    AreaCallbackHandler(AreaActivity activity) {
        mActivity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.obj instanceof List) {
            mActivity.setAreaList((List<Area>) msg.obj, msg.what);
        }
    }
}
