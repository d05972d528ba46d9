package com.mivaro.mobile.msd.host.share.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.model.Product;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.Tencent;

/**
 * The share page's channels and texts. The channels are the app's share tools
 * (base.share.utils.ShareUtil): WeChat, QQ and Qzone, Weibo and SMS.
 */
public final class ShareUtil {

    /** Weibo's sign-in of the last initWeibo, for the page's activity result. */
    public static SsoHandler ssoHandler;

    private ShareUtil() {
    }

    public static void registerApp(Context context) {
        com.mivaro.mobile.msd.base.share.utils.ShareUtil.getWXapi(context);
    }

    public static String getDefaultTitle() {
        return SuningEBuyApplication.getInstance().getString(R.string.app_name);
    }

    /** The product page on the share site. */
    public static String getProductUrl(Product product) {
        return UrlConfig.SHARE_BASE_URL + "#/detail/" + product.productCode + "/" + product.supplierCode;
    }

    /** The product's name and price. */
    public static String getProductContent(Product product) {
        return product.productName + " \u00a5" + product.suningPrice;
    }

    /** The product page carrying the sharer's cipher, so that a purchase through it counts for them. */
    public static String getCipherUrl(Product product, String cipher) {
        return UrlConfig.SHARE_BASE_URL + "?cipher=" + cipher + "#/detail/" + product.productCode + "/" + product.supplierCode;
    }

    /** The product page of the secret code promotion: it names the sharing member. */
    public static String getSecretCodeUrl(Product product) {
        return UrlConfig.SHARE_BASE_URL + "?custNum=" + SuningEBuyApplication.getInstance().mUserInfo.custNum
                + "#/detail/" + product.productCode + "/" + product.supplierCode;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return com.mivaro.mobile.msd.base.share.utils.ShareUtil.isAppInstalled(context, packageName);
    }

    /** flag "1" shares to a friend chat, anything else to the timeline. */
    public static void shareToWeChat(Context context, String title, String description, Bitmap bitmap, String url, String flag) {
        com.mivaro.mobile.msd.base.share.utils.ShareUtil.shareToWeiXin(context, title, description, bitmap, url, flag);
    }

    public static void shareToQQ(Activity activity, Tencent tencent, String title, String summary, String imgUrl,
            Bitmap bitmap, String url) {
        com.mivaro.mobile.msd.base.share.utils.ShareUtil.shareToQQfriends(activity, tencent, title, summary, imgUrl,
                bitmap, url, new QQShareListener(activity));
    }

    public static void shareToQzone(Activity activity, Tencent tencent, String title, String summary, String imgUrl,
            Bitmap bitmap, String url) {
        com.mivaro.mobile.msd.base.share.utils.ShareUtil.shareToQzone(activity, tencent, title, summary, imgUrl,
                bitmap, url, new QQShareListener(activity));
    }

    public static void shareBySms(Context context, String message) {
        com.mivaro.mobile.msd.base.share.utils.ShareUtil.shareToMessage(context, message);
    }

    public static void initWeibo(Activity activity) {
        com.mivaro.mobile.msd.base.share.utils.ShareUtil.regToSina(activity);
        ssoHandler = com.mivaro.mobile.msd.base.share.utils.ShareUtil.mSsoHandler;
    }

    public static void shareToWeibo(Activity activity, String text, Bitmap bitmap) {
        com.mivaro.mobile.msd.base.share.utils.ShareUtil.shareToSinaBlog(activity, text, bitmap);
    }
}
