package com.mivaro.mobile.paysdk.sms;

import android.database.Cursor;

/**
 * The caller closes the cursor after onSmsReceived returns, so do not keep it.
 */
public interface SmsListener {
    /**
     * pmType is the "type" column of the newest row.
     */
    void onSmsReceived(Cursor cur, int pmType, String msg);
}
