package com.mivaro.mobile.login.custom.verificationCode;

import android.app.Activity;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.mivaro.mobile.login.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills codeInput from the newest unread inbox SMS, but only while watching is true.
 */
public class SmsCodeObserver extends ContentObserver {
    private static final Uri INBOX_URI = Uri.parse("content://sms/inbox");
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private Activity activity;
    private boolean watching;
    private EditText codeInput;

    public SmsCodeObserver(Handler handler, Activity activity, EditText codeInput) {
        super(handler);
        this.activity = activity;
        watching = false;
        this.codeInput = codeInput;
    }

    public void register() {
        activity.getContentResolver().registerContentObserver(SMS_URI, true, this);
    }

    public void unregister() {
        activity.getContentResolver().unregisterContentObserver(this);
    }

    /**
     * Clears the input on every toggle, on or off.
     */
    public void setWatching(boolean w) {
        watching = w;
        if (codeInput != null) {
            codeInput.setText("");
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (codeInput == null || !watching) {
            return;
        }
        String[] projection = new String[] { "_id", "address", "body", "read" },
                selectionArgs = new String[] { "0" };
        Cursor cursor = null;
        try {
            // Only the newest unread row is examined. A failed query counts as no result.
            cursor = activity.managedQuery(INBOX_URI, projection, "read=?", selectionArgs, "_id desc");
        } catch (Exception e) {
            cursor = null;
        }
        if (cursor != null && cursor.moveToFirst()) {
            String pattern = activity.getString(R.string.act_cart2_vtf_sms_pattern);
            String json = cursor.getString(cursor.getColumnIndex("body"));
            if (json != null && json.contains(pattern)) {
                // Takes the first run of exactly six digits. "code 123456." gives 123456, while
                // "1234567" gives no match.
                Pattern p = Pattern.compile("(?<![0-9])([0-9]{6})(?![0-9])");
                Matcher m = p.matcher(json);// 验证码
                if (m.find()) {
                    codeInput.setText(m.group());
                    // Marking the row read stops the same message from being matched again. Update
                    // failures are ignored.
                    ContentValues values = new ContentValues();
                    values.put("read", "1");
                    try {
                        // Column 0 is _id because of the projection order.
                        activity.getContentResolver().update(INBOX_URI, values, "_id=?", new String[] { String.valueOf(cursor.getInt(0)) });
                    } catch (Exception e) { }
                }
            }
        }
    }
}
