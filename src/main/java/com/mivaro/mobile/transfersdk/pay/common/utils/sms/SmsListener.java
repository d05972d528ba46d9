package com.mivaro.mobile.transfersdk.pay.common.utils.sms;

import android.database.Cursor;

/**
 * 短信监听回调接口
 *
 */
public interface SmsListener {
    /**
     * 监听到短信之后的回调函数
     *
     * @param cursor 游标
     * @param type   类型
     * @param body   短信的内容
     */
    void onSmsReceived(Cursor cursor, int type, String body);
}
