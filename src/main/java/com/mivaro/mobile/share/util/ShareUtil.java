package com.mivaro.mobile.share.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Sharing to other apps for the share module's callers: the app's share helper, and a web page
 * share to WeChat that first makes sure the WeChat api is registered.
 */
public class ShareUtil extends com.mivaro.mobile.msd.base.share.utils.ShareUtil {

    /**
     * Shares a web page to WeChat: flag "1" to a friend, any other value to the timeline. The
     * thumbnail may be null (the app logo is shown).
     */
    public static void shareWebPage(Context context, String title, String description, Bitmap thumbnail,
                                    String webUrl, String flag) {
        getWXapi(context);
        shareToWeiXin(context, title, description, thumbnail, webUrl, flag);
    }
}
