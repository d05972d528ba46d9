package com.mivaro.mobile.ucwv.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/** Opens the app's other screens from the web view. */
public class ActivityJumpUtils {

    private static final String SHARE_ACTIVITY = "com.mivaro.mobile.share.ui.ShareActivity";

    /**
     * Opens the share screen with what to share. Empty share ways mean every way; a negative
     * share source is left out; the bitmap, when given, is shared as the picture.
     */
    public static void toShare(Activity activity, String title, String content, String smsContent,
            String wxCircleTitle, String webpageUrl, String imgUrl, String shareWays, int shareFrom,
            Bitmap bitmap, String barcodeUrl, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(activity, SHARE_ACTIVITY);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("smsContent", smsContent);
        intent.putExtra("wxCircleTitle", wxCircleTitle);
        intent.putExtra("webpageUrl", webpageUrl);
        intent.putExtra("imgUrl", imgUrl);
        if (!TextUtils.isEmpty(shareWays)) {
            intent.putExtra("shareWays", shareWays);
        }
        if (shareFrom >= 0) {
            intent.putExtra("shareFrom", shareFrom);
        }
        if (bitmap != null) {
            intent.putExtra("bitmap", bitmap);
        }
        if (!TextUtils.isEmpty(barcodeUrl)) {
            intent.putExtra("barcodeUrl", barcodeUrl);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            SuningLog.e("ActivityJumpUtils", e);
        }
    }
}
