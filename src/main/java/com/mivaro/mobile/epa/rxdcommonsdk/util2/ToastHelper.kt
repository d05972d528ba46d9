/*
 * Thin wrappers over ToastUtil that show a message only when it is non-empty.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util2

import android.content.Context
import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil

/**
 * Toast工具类
 *
 */
object ToastHelper {
    fun showToast(msg: String) {
        // msg is non-null by type, so this check filters out only "".
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(msg)
        }
    }

    fun showToast(context: Context, msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(context, msg, 1)
        }
    }
}
