package com.mivaro.mobile.rechargepaysdk.pay.common.util.sms;

import android.database.Cursor;

/**
 * Receives the newest SMS row, whose cursor closes when the call returns.
 */
public interface SmsListener {
    void onSmsReceived(Cursor cursor, int type, String msgContent);
}
