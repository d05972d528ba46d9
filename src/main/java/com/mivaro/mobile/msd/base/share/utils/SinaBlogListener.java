/*
 * Callback that ShareUtil's Weibo paths notify when a share ends or its authorization fails.
 */
package com.mivaro.mobile.msd.base.share.utils;

public interface SinaBlogListener {
    void onFinished();

    void onFailed();
}
