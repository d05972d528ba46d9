package com.mivaro.mobile.msd.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.mivaro.mobile.sdk.logger.LogX;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while a page waits for a verification code: when a message with a code of
 * four to six digits arrives, the code is put into the page's code field.
 */
public class CountDownHelper extends ContentObserver {

    private static final String TAG = "CountDownHelper";
    private static final Uri SMS_URI = Uri.parse("content://sms/");
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Activity activity;
    private final EditText codeEdit;
    private boolean registered;
    private boolean active = true;

    public CountDownHelper(Handler handler, Activity activity, EditText codeEdit) {
        super(handler);
        this.activity = activity;
        this.codeEdit = codeEdit;
    }

    public void register() {
        if (!registered) {
            activity.getContentResolver().registerContentObserver(SMS_URI, true, this);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            activity.getContentResolver().unregisterContentObserver(this);
            registered = false;
        }
    }

    public void start() {
        register();
    }

    public void stop() {
        unregister();
    }

    public void release() {
        unregister();
    }

    /** With false, arriving messages are not read into the field. */
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (!active || activity.isFinishing()) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(SMS_INBOX, new String[] { "body" }, null, null,
                    "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) {
                    final String code = matcher.group(1);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            codeEdit.setText(code);
                            codeEdit.setSelection(code.length());
                        }
                    });
                }
            }
        } catch (Exception e) {
            LogX.e(TAG, "sms not read: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
