/*
 * ContentObserver that forwards each change notification to its owning SmsCodeReader, which
 * decides whether a new message arrived.
 */
package com.mivaro.mobile.transfersdk.pay.common.utils.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * 短信处理ObserVer
 *
 */
class SmsContentObserver extends ContentObserver {
    /**
     * SmsReader
     */
    final SmsCodeReader owner;

    /**
     * 短信内容观察变化Observer
     *
     * @param smsCodeReader
     * @param cr
     * @param handler
     */
    public SmsContentObserver(SmsCodeReader smsCodeReader, Context cr, Handler handler) {
        // Notifications are delivered through this handler, so checkNewSms runs on the handler's
        // thread.
        super(handler);
        owner=smsCodeReader;
    }

    /* (non-Javadoc)
     * @see android.database.ContentObserver#onChange(boolean)
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        //查询最新短信，回调SmsReceiver
        owner.checkNewSms();
    }
}
