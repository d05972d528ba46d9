package com.mivaro.mobile.rechargepaysdk.pay.common.util.sms;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.LogUtil2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store and passes the newest message to a single SmsListener. A message counts as
 * new only against the date and count baselines last seen.
 */
public class SmsObserverHelper {
    private static final Uri SMS_URI = Uri.parse("content://sms");
    private static final Uri MMS_CONVERSATIONS_URI = Uri.parse("content://mms-sms/conversations");
    private SmsContentObserver smsObserver;
    private SmsListener listener;
    private long lastSmsDate;
    private int lastSmsCount;

    final void checkNewSms() {
        // A date of -1 (null cursor) skips the check. A 0 from an empty table or a failed query
        // still lets a rising count through.
        long smsDate = getLastSmsDate();
        int smsCount = getSmsCount();
        //if有短信达到或者短信条数变化则DO SOMRGING
        if (smsDate != -1 && (smsDate > lastSmsDate || smsCount > lastSmsCount)) {
            lastSmsDate = smsDate;
            lastSmsCount = smsCount;
            Cursor cursor = querySmsCursor();
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                //对应的数据类型门：1是接收到的，2是已发出
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                //短信内容
                String msgContent = cursor.getString(cursor.getColumnIndex("body"));
                // The cursor is closed as soon as this call returns, so the listener must read
                // everything it needs before returning.
                listener.onSmsReceived(cursor, type, msgContent);
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 查询最新一条短信
     */
    private Cursor querySmsCursor() {
        // Returns the row with the highest _id and all columns, so the listener can read type and
        // body.
        Cursor cursor = CashierApplication.getInstance().getContentResolver().query(SMS_URI,
                null, null, null, "_id DESC limit 1");
        return cursor;
    }

    /**
     * 获取最新一条短信的时间，查询结果为空时返回-1
     */
    private long getLastSmsDate() {
        // Stays 0 when there is no resolver, the table is empty or the query throws. Only a null
        // cursor gives -1.
        long lastSmsDate = 0;
        try {
            ContentResolver cr = CashierApplication.getInstance().getContentResolver();
            if (cr == null) return 0;
            String[] projection = new String[]{"date"};
            Cursor cursor = cr.query(SMS_URI, projection, null, null, "_id DESC limit 1");
            if (cursor == null) return -1;
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                lastSmsDate = cursor.getLong(cursor.getColumnIndex("date"));
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil2.error("Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord");
        }
        return lastSmsDate;
    }

    private int getSmsCount() {
        int smsCount = 0;
        try {
            // Counts only rows that have an address. Gives 0 on a null cursor or a failed query.
            Cursor cursor = CashierApplication.getInstance().getContentResolver().query(SMS_URI,
                    null, "address is not null", null, "date DESC");
            if (cursor == null) return 0;
            smsCount = cursor.getCount();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil2.error("Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord");
        }
        return smsCount;
    }

    /**
     * 通过短信内容，提取验证码
     *
     * @param smsContent 短信内容
     */
    public String extractCode(String smsContent) {
        String numberResult = "";
        if (!TextUtils.isEmpty(smsContent)) {
            // Only text containing one of the two keywords is searched; anything else returns "".
            if (smsContent.contains("示例商城") || smsContent.contains("易付宝")) {
                // Takes the first six digits in a row, even from a longer run: "12345678" gives
                // "123456".
                String numberRegex = "\\d{6}";
                Pattern p = Pattern.compile(numberRegex);
                Matcher m = p.matcher(smsContent);
                if (m.find()) {
                    numberResult = m.group();
                } else {
                    numberResult = "";
                }

            }
        }
        return numberResult;
    }

    public void registerObserver(ContentObserver observer) {
        CashierApplication.getInstance().getContentResolver().registerContentObserver(MMS_CONVERSATIONS_URI, true,
                observer);
        // Baselines are taken after registering. Later changes count as new only if they are newer
        // than these or the count is higher.
        lastSmsCount = getSmsCount();
        lastSmsDate = getLastSmsDate();
    }

    /***
     * 注册
     */
    public void registerListener(SmsListener aListener) {
        LogUtil2.info("---register sms observer---");
        listener = aListener;
        // new Handler() binds to the calling thread's Looper, so call this on a thread that has
        // one; onChange runs there.
        smsObserver = new SmsContentObserver(this, CashierApplication.getInstance(), new Handler());
        registerObserver(smsObserver);
    }


    /***
     * 取消注册
     */
    public void unregisterObserver() {
        LogUtil2.info("---unregister sms observer---");
        if (smsObserver != null) {
            CashierApplication.getInstance().getContentResolver().unregisterContentObserver(smsObserver);
        }

    }

}
