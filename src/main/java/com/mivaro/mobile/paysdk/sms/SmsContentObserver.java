package com.mivaro.mobile.paysdk.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Description: 短信ContentObserver监听
 */
class SmsContentObserver extends ContentObserver {
    final SmsObserver owner;

    /**
     * The context is not stored. Only the owner and the handler are kept.
     */
    public SmsContentObserver(SmsObserver owner, Context context, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Every change re-queries the provider through the owner.
        this.owner.checkNewSms();
    }
}
