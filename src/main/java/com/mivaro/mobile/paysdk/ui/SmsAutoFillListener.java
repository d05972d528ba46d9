/*
 * Fills the SMS code input when a received message yields a verification code, then stops
 * listening so that later messages are ignored.
 */
package com.mivaro.mobile.paysdk.ui;

import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.sms.SmsListener;

/**
 * Class to deal with QuickPay.监听是有短信的进入，自动完成短信验证码的填入以及sms监听的取消
 */
class SmsAutoFillListener implements SmsListener {
    /**
     * The owning fragment.
     */
    private final SmsCheckFragment2 fragment;

    /**
     * The Constructor.
     *
     * @param fragment the fragment.
     */
    SmsAutoFillListener(SmsCheckFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSmsReceived(Cursor cursor, int type, String content) {
        // Only messages of type 1 with non-empty content are handled.
        if ((type == 1) && !TextUtils.isEmpty(content)) {
            // 提取验证码
            String verifyCode = fragment.smsCodeReader.extractVerifyCode(content);
            if (!TextUtils.isEmpty(verifyCode)) {
                // 自动填充
                fragment.smsCodeInput.setText(verifyCode);
                // Unregistering after the first fill keeps later messages from overwriting the
                // code; SmsSendResultListener registers the observer again after each successful
                // resend.
                fragment.smsCodeReader.unregister();
            }
        }
    }

}
