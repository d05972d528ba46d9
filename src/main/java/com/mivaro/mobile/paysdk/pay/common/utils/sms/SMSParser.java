/*
 * Watches the device SMS content provider and, when a newer message appears, passes that message's
 * row, type and body to an SmsListener. registerSmsObserver(SmsListener) stores the listener,
 * builds an SmsReceiver content observer and passes it to the other overload, which registers it
 * on the conversations URI and records a baseline of the message count and the newest date. Each
 * change notification calls checkSmsState, which reports only when the provider has moved past
 * that baseline. getValidateCode separately pulls a six-digit code out of a message body.
 * Registration and unregistration are both skipped when Build.BRAND matches one fixed brand name,
 * ignoring case.
 */
package com.mivaro.mobile.paysdk.pay.common.utils.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import android.app.Application;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSParser {
    public static final int SMS_FAILED = -9000;
    public static final int SMS_SUCCESSED = 9000;
    public static final int SMS_SENDING = 9001;
    public static final int SMS_INBOX_TYPE = 1;//收件箱
    public static final int SMS_OUTBOX_TYPE = 2;//发件箱
    public static final int SMS_OUTBOX_FAILED_TYPE = 5;//发件箱发送失败
    /**
     * Together with mSmsCount, this is the baseline that registerSmsObserver sets and
     * checkSmsState raises. A report needs the new date or the new count to go above it.
     */
    private long mMaxDate;// 最近一次短信的时间
    private int mSmsCount;// 短信总数

    /**
     * Reports the newest message only when its date or the total count has risen past the baseline
     * taken at registration and moved up with each report. A null cursor in getMaxDate gives -1
     * and stops here. A permission error makes both lookups return 0, which stays at or below any
     * baseline that was read successfully.
     */
    final void checkSmsState() {
        long lmaxDate = getMaxDate();
        int lsmsCount = getSmsCount();
        if (lmaxDate == -1) {
            return;// -1代表调用contentProvider出现问题
        } else if (lmaxDate <= mMaxDate && lsmsCount <= mSmsCount) {
            return;
        }
        mMaxDate = lmaxDate;
        mSmsCount = lsmsCount;

        // This second query reads all columns of the newest row. A null or empty result returns
        // without a report, even though the baselines above were already raised.
        Cursor cursor = getLatestSms();

        if (cursor == null || cursor.getCount() == 0) {
            return ;
        };

        // The listener gets the cursor while it is still open, and it is closed right after
        // onSmsChanged returns, so it must be read inside the callback.
        cursor.moveToFirst();
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        String sms = cursor.getString(cursor.getColumnIndex("body"));

        mListener.onSmsChanged(cursor, type, sms);
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    private SmsListener mListener;
    private static final Uri URI_SMS = Uri.parse("content://sms");
    private static final Uri URI_CONVERSATIONS = Uri.parse("content://mms-sms/conversations");

    private Cursor getLatestSms() {
        Application app = CashierApplication.getInstance();
        ContentResolver resolver = app.getContentResolver();
        // The sort string adds "limit 1" to the ORDER BY clause, so the provider returns only the
        // row with the highest _id.
        Cursor cursor = resolver.query(URI_SMS, null, null, null, "_id DESC limit 1");
        return cursor;
    }

    /**
     * 查询最近一条短信的时间
     */
    private long getMaxDate() {
        // Returns 0 when there is no resolver, no row or any exception. It returns -1 only for a
        // null cursor, which checkSmsState treats as a provider failure.
        long maxDate = 0;
        try {
            ContentResolver cr = CashierApplication.getInstance().getContentResolver();
            if (cr == null) {
                return maxDate;
            }
            String[] projection = new String[] {"date"};
            Cursor cursor = cr.query(URI_SMS, projection, null, null, "_id DESC limit 1");
            if (cursor == null) {
                return -1L;
            }

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // The date of the row with the highest _id, which need not be the largest date in
                // the table.
                maxDate = cursor.getLong(cursor.getColumnIndex("date"));
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) { // java.lang.SecurityException: Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord
            LogUtils.d("Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord");
        }
        return maxDate;
    }

    /**
     * 获取短信数量
     */
    private int getSmsCount() {
        // Counts rows with a non-null address by querying all of them and reading getCount. A null
        // cursor or any exception gives 0.
        int count = 0;
        try {
            ContentResolver cr = CashierApplication.getInstance().getContentResolver();
            Cursor cursor = cr.query(URI_SMS, null, "address is not null", null, "date DESC");
            if (cursor != null) {
                count = cursor.getCount();
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) { // java.lang.SecurityException: Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord
            LogUtils.d("Permission Denial: opening provider com.android.providers.telephony.SmsProvider from ProcessRecord");
        }
        return count;
    }

    /**
     * 从短信内容中获取随机口令
     */
    public String getValidateCode(String sms) {
        // Returns "" unless the body is non-empty and contains one of two fixed keywords. In that
        // case it returns the first run of six digits: a body with a keyword and "code 123456"
        // gives "123456", and a run of "12345678" gives "123456".
        String code = "";
        if (!TextUtils.isEmpty(sms) && (sms.contains("苏宁") || sms.contains("易付宝")) ) {
            Pattern pattern = Pattern.compile("\\d{6}");
            Matcher matcher = pattern.matcher(sms);
            if (matcher.find()) {
                code = matcher.group();
            }
        }
        return code;
    }

    /**
     * 注册短信监听者
     */
    public void registerSmsObserver(ContentObserver observer) {
        // Observes the conversations URI and its descendants, then stores the current count and
        // newest date as the baseline. Messages already present at this point do not cause a
        // report by themselves.
        Application app = CashierApplication.getInstance();
        app.getContentResolver().registerContentObserver(URI_CONVERSATIONS, true, observer);
        mSmsCount = getSmsCount();
        mMaxDate = getMaxDate();
    }

    public void registerSmsObserver(SmsListener oListener) {
        // The condition is true for an empty brand or a case-insensitive mismatch, so devices with
        // no brand string still register.
        if(TextUtils.isEmpty(Build.BRAND) || !Build.BRAND.equalsIgnoreCase("Meizu")){
            LogUtils.i("---register sms observer---");
            mListener = oListener;
            // The Handler is built on the calling thread's looper, so onChange, checkSmsState and
            // the listener all run on that thread.
            mSmsReceiver = new SmsReceiver(this, CashierApplication.getInstance(), new Handler());

            registerSmsObserver(mSmsReceiver);
        }

    }

    /**
     * Uses the same brand check as registration, so both are skipped together, and it unregisters
     * only if an observer was created.
     */
    public void unregisterSmsObserver() {
        if(TextUtils.isEmpty(Build.BRAND) || !Build.BRAND.equalsIgnoreCase("Meizu")) {
            LogUtils.i("---unregister sms observer---");
            if (mSmsReceiver != null) {
                CashierApplication.getInstance().getContentResolver().unregisterContentObserver(mSmsReceiver);
            }
        }
    }

    private SmsReceiver mSmsReceiver;

    /**
     * A content observer that passes each change notification straight to checkSmsState; the
     * context argument is not stored.
     */
    class SmsReceiver extends ContentObserver {
        final SMSParser parser;

        public SmsReceiver(SMSParser parser, Context context, Handler handler) {
            super(handler);
            this.parser = parser;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            parser.checkSmsState();
        }
    }

    /**
     * Called with the newest SMS row, its type column and its body text.
     */
    public interface SmsListener {
        public void onSmsChanged(Cursor cursor, int type, String sms);
    }

}
