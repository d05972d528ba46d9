/*
 * After normal handler dispatch, a message whose what is 1 passes the fragment's current
 * operationInfos to onOperationInfosUpdated; other codes are ignored.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.os.Handler;
import android.os.Message;

class OperationInfosHandler extends Handler {

    final SXSCartFragment owner;

    @Override
    public void dispatchMessage(Message msg) {
        // The standard dispatch runs first, so a posted Runnable or handleMessage still executes
        // before the what check.
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 1:
                owner.onOperationInfosUpdated(owner.operationInfos);
                break;
            default:
                break;
        }
    }

    OperationInfosHandler(SXSCartFragment fragment) {
        owner = fragment;
    }
}
