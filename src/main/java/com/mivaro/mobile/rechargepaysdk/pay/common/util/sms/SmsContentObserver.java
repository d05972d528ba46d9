package com.mivaro.mobile.rechargepaysdk.pay.common.util.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

/**
 * Forwards every provider change to the owner, running on the given handler's thread.
 */
class SmsContentObserver extends ContentObserver {
    final SmsObserverHelper owner;

    public SmsContentObserver(SmsObserverHelper owner, Context context, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        owner.checkNewSms();
    }
}
