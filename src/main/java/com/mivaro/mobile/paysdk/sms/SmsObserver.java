package com.mivaro.mobile.paysdk.sms;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.CashierApplication;
import com.mivaro.mobile.paysdk.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 短信监听
 */
public class SmsObserver {
    // uri
    private static final Uri SMS_URI = Uri.parse("content://sms");
    private static final Uri CONVERSATIONS_URI = Uri.parse("content://mms-sms/conversations");
    // 上次最大短信状况
    private long lastSmsDate;
    private int lastSmsCount;
    // 监听对象
    private SmsContentObserver observer;
    private SmsListener listener;

    /**
     * Runs from the content observer on every provider change. Reports the newest message only
     * when its date is later than the baseline or the message count grew. The cursor passed to the
     * listener is closed once the listener returns.
     */
    final void checkNewSms() {
        long lsmsDate = getLatestSmsDate();
        int smsCount = getSmsCount();
        // A date of -1 means the date query returned no cursor, so nothing is read.
        if (lsmsDate != -1 && (lsmsDate > lastSmsDate || smsCount > lastSmsCount)) {
            lastSmsDate = lsmsDate;
            lastSmsCount = smsCount;
            Cursor cur = queryLatestSms();
            if (cur != null && cur.getCount() != 0) {
                cur.moveToFirst();
                int type = cur.getInt(cur.getColumnIndex("type"));
                //Handle received message
                String msg = cur.getString(cur.getColumnIndex("body"));
                listener.onSmsReceived(cur, type, msg);
                if (!cur.isClosed()) {
                    cur.close();
                }
            }
        }
    }

    private Cursor queryLatestSms() {
        // Newest row by _id. All columns are fetched because the listener receives the whole
        // cursor.
        return CashierApplication.getInstance().getContentResolver().query(SMS_URI, null, null, null, "_id DESC limit 1");
    }

    /**
     * Returns 0 when there is no resolver, no rows, or the query throws. Returns -1 only when the
     * query returns a null cursor.
     */
    private long getLatestSmsDate() {
        Cursor smsReadCur;
        long smsDate = 0L;
        try {
            ContentResolver cr = CashierApplication.getInstance().getContentResolver();
            if (cr == null) return smsDate;

            String smsDateProjection[] = { "date" };
            smsReadCur = cr.query(SMS_URI, smsDateProjection, null, null, "_id DESC limit 1");
            if (smsReadCur == null) {
                return -1L;
            } else {
                if (smsReadCur.getCount() > 0) {
                    smsReadCur.moveToFirst();
                    smsDate = smsReadCur.getLong(smsReadCur.getColumnIndex("date"));
                }

                if (!smsReadCur.isClosed()) {
                    smsReadCur.close();
                }
            }
        } catch (Exception e) {
            Logger.debug("Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord");
        }
        return smsDate;
    }

    /**
     * Counts only rows whose address is not null. Returns 0 on a null cursor or an exception.
     */
    private int getSmsCount() {
        Cursor smsReadCur;
        int smsCount = 0;
        try {
            ContentResolver cr = CashierApplication.getInstance().getContentResolver();
            smsReadCur = cr.query(SMS_URI, null, "address is not null", null, "date DESC");
            if (smsReadCur != null) {
                smsCount = smsReadCur.getCount();
                if (!smsReadCur.isClosed()) {
                    smsReadCur.close();
                }
            } else {
                smsCount = 0;
            }
        } catch (Exception e) {
            Logger.debug("Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord");
        }
        return smsCount;
    }

    /**
     * Returns "" when the body is empty or lacks both keywords. Otherwise returns the first six
     * consecutive digits, e.g. "码 123456" gives "123456". A longer run such as "12345678" gives
     * "123456".
     */
    public String extractVerifyCode(String smsBody) {
        String code = "";
        if (!TextUtils.isEmpty(smsBody)) {
            if (smsBody.contains("示例商城") || smsBody.contains("示例钱包")) {
                Pattern p = Pattern.compile("\\d{6}");
                Matcher m = p.matcher(smsBody);
                if (m.find()) {
                    code = m.group();
                }
            }
        }
        return code;
    }

    public void registerObserver(ContentObserver observer) {
        // Descendants are included, so a change under any conversation URI triggers onChange.
        CashierApplication.getInstance().getContentResolver().registerContentObserver(CONVERSATIONS_URI, true, observer);
        // Baseline is taken after registering, so checkNewSms compares against the state at
        // registration time.
        lastSmsCount = getSmsCount();
        lastSmsDate = getLatestSmsDate();
    }

    /**
     * @Description: 注册短信监听
     * @param sl
     * @return: void
     */
    public void register(SmsListener sl) {
        Logger.info("---register sms observer---");
        this.listener = sl;
        // The Handler binds to the calling thread's Looper. onChange and the listener run on that
        // thread.
        observer = new SmsContentObserver(this, CashierApplication.getInstance(), new Handler());
        registerObserver(observer);
    }

    public void unregister() {
        Logger.info("---unregister sms observer---");
        if (observer != null) {
            CashierApplication.getInstance().getContentResolver().unregisterContentObserver(observer);
        }
    }
}
