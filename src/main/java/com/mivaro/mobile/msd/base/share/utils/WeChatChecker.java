package com.mivaro.mobile.msd.base.share.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Whether WeChat is on the device, before a share to it.
 */
public final class WeChatChecker {

    private WeChatChecker() {
    }

    public static boolean isWeChatInstalled(Context context) {
        IWXAPI api = ShareUtil.getWXapi(context);
        return api != null && api.isWXAppInstalled();
    }
}
