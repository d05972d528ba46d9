/*
 * Detects newly arrived SMS messages by watching the SMS content provider and passes the newest
 * one to an SmsListener. registerListener stores the listener and registers an SmsContentObserver;
 * registerObserver then records the current count and latest date as a baseline. Each change
 * notification runs checkNewSms, which compares fresh values with that baseline, moves it forward
 * and hands the newest row's type and body to the listener. extractCode separately pulls a
 * six-digit code from a body.
 */
package com.mivaro.mobile.transfersdk.pay.common.utils.sms;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信监听器
 */
public class SmsCodeReader {
    /**
     * 短信Uri地址
     */
    private final static Uri SMS_URI = Uri.parse("content://sms");

    /**
     * 监听记录Uri
     */
    private final static Uri CONVERSATIONS_URI = Uri
            .parse("content://mms-sms/conversations");

    /**
     * 短信监听器内容监听Observer
     */
    private SmsContentObserver observer;

    /**
     * 短信监听器回调接口
     */
    private SmsListener listener;
    /**
     * SMS Count
     */
    private int lastSmsCount;

    /**
     * SMS Date
     */
    private long lastSmsDate;


    /**
     * 获取最新的信息
     */
    final void checkNewSms() {
        // The latest date and the total count are compared with the last recorded values. Growth in
        // either one triggers a read.
        long latestSmsDate = getLatestSmsDate();
        // A date of -1 means the provider returned no cursor; 0 comes back for a missing resolver,
        // an empty table or a failed query, and then the count alone can still trigger a read.
        int latestSmsCount = getSmsCount();

        if (latestSmsDate == -1) {
            return;
        }

        //短信时间、数量发生变化，最新短信读取
        if (latestSmsDate > lastSmsDate || latestSmsCount > lastSmsCount) {
            // The baseline moves before the message is read, so repeated notifications for the
            // same message find no growth and do not reach the listener twice.
            lastSmsDate = latestSmsDate;
            lastSmsCount = latestSmsCount;
            //查询最新短信
            Cursor cursor = queryLatestSms();

            if (cursor == null || cursor.getCount() == 0) {
                return;
            }

            if (cursor != null) {

                cursor.moveToFirst();

                // The listener receives the still-open cursor, which is closed as soon as it
                // returns, so the listener must not keep it.
                int type = cursor.getInt(cursor.getColumnIndex("type"));

                String body = cursor.getString(cursor.getColumnIndex("body"));
                listener.onSmsReceived(cursor, type, body);

                if (!cursor.isClosed()) {
                    //关闭
                    cursor.close();
                }

            }
        }

    }

    /**
     * 查询最新短信
     *
     * @return Cursor
     */
    private Cursor queryLatestSms() {
        // "limit 1" appended to the sort order keeps only the row with the highest _id, with all
        // columns.
        Cursor cursor = CashierApplication.getInstance().getContentResolver().query(SMS_URI, null, null, null, "_id DESC limit 1");
        return cursor;
    }

    /**
     * 查询最新短信日期
     *
     * @return long
     */
    private long getLatestSmsDate() {
        // Returns 0 when there is no resolver, no rows, or the query throws, for example when read
        // access is denied; -1 is returned only for a null cursor.
        long latestSmsDate = 0;
        try {
            ContentResolver contentResolver = CashierApplication.getInstance().getContentResolver();
            if (contentResolver == null) {
                return 0;
            }
            String[] projection = {"date"};
            Cursor cursor = contentResolver.query(SMS_URI, projection, null, null, "_id DESC limit 1");

            if (cursor == null)
                return -1;

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                latestSmsDate = cursor.getLong(cursor.getColumnIndex("date"));
            } else {
                latestSmsDate = 0;
            }

            if (!cursor.isClosed()) {
                //关闭
                cursor.close();
            }
            return latestSmsDate;
        } catch (Exception e) {
            LogUtils2.debug("Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord");
        }
        return latestSmsDate;
    }

    /**
     * 获取短信条数
     *
     * @return int
     */
    private int getSmsCount() {
        int smsCount = 0;
        try {
            ContentResolver contentResolver = CashierApplication.getInstance().getContentResolver();
            // Counts every row whose address is not null; a null cursor or an exception gives 0.
            Cursor cursor = contentResolver.query(SMS_URI, null, "address is not null", null, "date DESC");
            if (cursor != null) {
                smsCount = cursor.getCount();
                if (!cursor.isClosed()) {
                    //关闭
                    cursor.close();
                }

                return smsCount;
            }
            return 0;
        } catch (Exception e) {
            LogUtils2.debug("Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord");
            return smsCount;
        }
    }

    /**
     * 从短信中匹配验证码
     *
     * @param message 短信内容
     * @return String 验证码
     */
    public String extractCode(String message) {
        // Returns "" for empty text or text containing neither of two fixed keywords; otherwise
        // the first six consecutive digits, possibly cut from a longer number: "code 12345678"
        // yields "123456".
        String mCodePattern = "\\d{6}";
        String code = "";
        if (TextUtils.isEmpty(message)) {
            return code;
        }
        if (TextUtils.isEmpty(message) || (!message.contains("示例商家") && !message.contains("示例钱包")))

        {
            return code;
        } else {
            Pattern mContinuousNumberPattern = Pattern.compile(mCodePattern);
            Matcher m = mContinuousNumberPattern.matcher(message);
            if (m.find()) {
                return m.group();
            }
            return "";
        }
    }

    /**
     * 注册短信Observer
     *
     * @param observer a {@link android.database.ContentObserver} instance.
     */
    public void registerObserver(ContentObserver observer) {
        // The baseline is taken after registering, so messages already present never reach the
        // listener.
        CashierApplication.getInstance().getContentResolver().registerContentObserver(CONVERSATIONS_URI, true, observer);
        lastSmsCount = getSmsCount();
        lastSmsDate = getLatestSmsDate();
    }

    /**
     * 注册短信监听
     *
     * @param listener a {@link com.mivaro.mobile.transfersdk.pay.common.utils.sms.SmsListener} instance.
     */
    public void registerListener(SmsListener listener) {
        // On one device brand this returns before storing the listener, so no observer exists;
        // unregister skips the same brand.
        if (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.equalsIgnoreCase("Meizu")) {
            return;
        }
        LogUtils2.info("---register sms observer---");
        this.listener = listener;
        // new Handler() binds to the calling thread's Looper, so checkNewSms runs on that thread.
        observer = new SmsContentObserver(this, CashierApplication.getInstance(), new Handler());
        this.registerObserver(observer);
    }

    /**
     * 注销ContentObserver监听
     */
    public void unregister() {
        if (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.equalsIgnoreCase("Meizu")) {
            return;
        }
        LogUtils2.info("---unregister sms observer---");
        if (observer != null) {
            CashierApplication.getInstance().getContentResolver().unregisterContentObserver(observer);
        }
    }
}
