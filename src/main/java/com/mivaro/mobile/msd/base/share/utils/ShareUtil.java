/*
 * Static helpers that send share content to WeChat, QQ, Qzone, Weibo and SMS, plus image helpers
 * that shrink thumbnails and write bitmaps to a fixed folder. Every WeChat send reads the static
 * api field, so getWXapi must run before shareToWeiXin, sharePicToWX, CpsInviteWeixin,
 * CpsInviteWeixin2 or shareToWeiXinForPlugin. The Weibo paths call mSsoHandler and mWeiboShareAPI,
 * so regToSina must run first. When the stored token's a() is false they authorize first and then
 * hand off to sendMultiMessage. The static sblisener, set through setSinaBlogLisener, is shared by
 * all Weibo paths. QQ and Qzone shares use the caller's Tencent instance and fall back to a
 * locally saved file when no image URL is given.
 */
package com.mivaro.mobile.msd.base.share.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.a.d;
import com.sina.weibo.sdk.api.a.f;
import com.sina.weibo.sdk.api.a.j;
import com.sina.weibo.sdk.api.b;
import com.sina.weibo.sdk.auth.c;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.share.ui.ShareActivity;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.service.ebuy.utils.shareUtil.SinaWeboAccessTokenKeeper;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @des 分享
 */
public class ShareUtil {

    /**
     * 下载App的地址
     */
    public static final String APP_DOWNLOAD_PATH = "http://sale.shop.example/CMWS/appdownload/index.html";

    private static final String preLongUrl = "http://union.shop.example/aas/open/vistorAd.action?userId=";
    private static final String midLongUrl = "&webSiteId=0&adInfoId=0&adBookId=0&vistURL=";

    // QQ分享相关
    public static final String TECENT_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * 来自商品详情的分享
     */
    public static final int SHARE_FROM_GOODS_DETAIL = 0x1102;
    /**
     * 来自首页声音条幅的分享
     */
    public static final int SHARE_FROM_SOUND = 0x1101;
    /**
     * 来自分享有礼任务
     */
    public static final int SHARE_FROM_INVITE_REWARD = 0x1104;
    public static final int SHARE_FROM_AROUND_STORE = 0x1105;
    /**
     * 来自趣主播
     */
    public static final int SHARE_FROM_QU_SHOW = 0x1106;
    public static final int SHARE_FROM_MINGPIN = 0x1107;

    /**
     * 来自wap页面的分享
     */
    public static final int SHARE_FROM_WAP = 1000;
    public static final String QQ_SHARE_RESULT = "qq_share_result";

    /**
     * Used by getWXapi both to create the API object and to register it, so both steps use the
     * same id.
     */
    public static final String weiXinAppKey = "YOUR_WECHAT_APP_ID";
    public static final String WX_SHARE_RESULT = "wx_share_result";
    /**
     * saveBitmap writes to this same folder but spells the path out itself, so a change here must
     * be made there too.
     */
    public static final String sharePath = "/sdcard/shop.app/image/share/";
    /**
     * Static default null. getWXapi fills it once, and every WeChat send calls it directly.
     */
    private static IWXAPI api;
    /**
     * Replaced on each regToSina call; only the authorize branches of the two Sina share methods
     * use it.
     */
    public static SsoHandler mSsoHandler;
    // 新浪分享以文字+图片方式
    public static d mWeiboShareAPI;
    /**
     * Built in regToSina, where mSsoHandler is constructed from it.
     */
    private static com.sina.weibo.sdk.auth.a_2 mAuthInfo;

    // 注册新浪微博分享
    public static void regToSina(Activity activity) {
        // Both objects are bound to the activity passed in. Calling regToSina again with a new
        // activity replaces them for all later shares.
        mAuthInfo = new com.sina.weibo.sdk.auth.a_2(activity, "YOUR_WEIBO_APP_KEY",
                "http://www.shop.example", "follow_app_official_microblog");
        mSsoHandler = new SsoHandler(activity, mAuthInfo);

        // Created from the activity and key, then a() is called on it once. sendMultiMessage later
        // uses this same instance.
        mWeiboShareAPI = j.a(activity, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.a();
    }

    /**
     * Creates and registers the API only on the first call. Later calls return the same instance
     * and ignore their context argument.
     */
    public static IWXAPI getWXapi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, weiXinAppKey);
            api.registerApp(weiXinAppKey);
        }
        return api;
    }

    /**
     * 分享到微信
     *
     * @param context
     * @param title     标题
     * @param descrtion 描述
     * @param bitmap    分享出去的图片
     * @param webUrl    分享出去的链接
     * @param flag      判断分享到微信好友还是微信朋友圈 ["1":微信好友, 其他:微信朋友圈]
     */
    public static void shareToWeiXin(Context context, String title, String descrtion, Bitmap bitmap, String webUrl, String flag) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // flag must be non-null because equals is called on it. A chat share ("1") shows title,
        // while a moments share shows descrtion as both title and description.
        msg.title = flag.equals("1") ? title : descrtion;// 点击分享跳转的app，显示的文字。
        msg.description = descrtion;
        // With no bitmap, the bundled share_app_logo is decoded instead. imageZoom then scales
        // either image toward its 20 KB limit before it becomes the thumbnail.
        msg.setThumbImage(imageZoom(bitmap == null ? BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.share_app_logo)
                : bitmap));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tag plus current millis, e.g. "webpage" at 12345 gives "webpage12345". Two requests in
        // the same millisecond get the same id.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        /**
         * 分享类型 当值为SendMessageToWX.Req.WXSceneSession是分享到微信好友，
         * 当值为SendMessageToWX.Req.WXSceneTimeline是分享到微信朋友圈
         */
        req.scene = flag.equals("1") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // There is no install check here, unlike the CpsInviteWeixin methods and
        // shareToWeiXinForPlugin.
        api.sendReq(req);
    }

    /**
     * Shares a picture to WeChat: to a chat when flag is "1", else to the moments. getWXapi must
     * have run.
     */
    public static void sharePicToWX(Activity activity, Bitmap bitmap, String flag) {
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        // The full bitmap is the image and a zoomed version is the thumbnail. bitmap must be
        // non-null because imageZoom calls compress on it.
        msg.setThumbImage(imageZoom(bitmap));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Comparing from the literal side means a null flag falls through to the moments scene
        // instead of throwing.
        req.scene = "1".equals(flag) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * 分享到短信
     *
     * @param message
     */
    public static void shareToMessage(Context context, String message) {
        // Any failure to start the SMS screen, such as no activity handling this type, is caught
        // and shown as a toast instead of crashing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("sms_body", message);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "您的设备不支持短信功能,无法分享", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 新浪微博分享结果的回调
     */
    static SinaBlogListener sblisener;

    /**
     * 新浪分享
     *
     * @param context
     */
    public static void shareToSinaBlog(final Context context,
                                       final String shareText, final Bitmap bitmap) {
        // The saved token is read on every call. If its a() is true, the share goes straight to
        // sendMultiMessage; otherwise SSO runs first and the share resumes inside onComplete.
        if (SinaWeboAccessTokenKeeper.readAccessToken(context).a()) {
            sendMultiMessage(context, shareText, bitmap);
        } else {
            mSsoHandler.authorize(new c() {
                @Override
                public void onComplete(Bundle bundle) {
                    // The token is rebuilt from the returned bundle. Only when its a() holds is it
                    // stored and the share sent, so later shares can skip authorize.
                    com.sina.weibo.sdk.auth.b accessToken = com.sina.weibo.sdk.auth.b.a(bundle);
                    if (accessToken.a()) {
                        SinaWeboAccessTokenKeeper.writeAccessToken(
                                context, accessToken);
                        sendMultiMessage(context, shareText, bitmap);
                    } else {
                        // On this branch the bundle's "code" value, if present, is appended to the
                        // localized failure text. The listener is not notified here, unlike the
                        // plugin variant.
                        String code = bundle.getString("code");
                        String message = context.getResources().getString(R.string.share_sina_oauth_failed);
                        if (!TextUtils.isEmpty(code)) {
                            message = message + "\nObtained the code: " + code;
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                @Override
                public void onWeiboException(WeiboException arg0) {
                    // This is the only place onFailed is called, and the listener stays registered
                    // afterwards.
                    Toast.makeText(context, "授权失败:" + arg0.getMessage(), Toast.LENGTH_SHORT).show();
                    if (sblisener != null)
                        sblisener.onFailed();
                }

                @Override
                public void onCancel() {
                    // Cancel reports onFinished but leaves sblisener set, so a later share can
                    // notify the same listener again.
                    if (sblisener != null)
                        sblisener.onFinished();
                    Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 发送带图片和文本
     *
     * @param context
     */
    static void sendMultiMessage(final Context context, String message, Bitmap bitmap) {
        // 1. 初始化微博的分享消息
        b weiboMessage = new b();

        // The text part is always set. The image part is added only for a non-null bitmap, so
        // text-only posts go through the same request.
        TextObject textObject = new TextObject();
        textObject.g = message;
        weiboMessage.a = textObject;

        if (bitmap != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.a(bitmap);
            weiboMessage.b = imageObject;
        }
        // 2. 初始化从第三方到微博的消息请求
        f request = new f();
        // 用transaction唯一标识一个请求
        request.a = String.valueOf(System.currentTimeMillis());
        // The request carries the message built above, and its id is the current time in millis.
        request.c = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        com.sina.weibo.sdk.auth.a_2 authInfo = new com.sina.weibo.sdk.auth.a_2(context,
                "YOUR_WEIBO_APP_KEY", "http://www.shop.example",
                "follow_app_official_microblog");
        // The token stays empty when readAccessToken returns null; otherwise it is the stored
        // token's c().
        String token = "";
        com.sina.weibo.sdk.auth.b accessToken = SinaWeboAccessTokenKeeper
                .readAccessToken(context);
        if (accessToken != null) {
            token = accessToken.c();
        }

        // context is cast to Activity, so callers must pass an Activity or this line throws
        // ClassCastException.
        mWeiboShareAPI.a((Activity) context, request, authInfo, token,
                new c() {

                    @Override
                    public void onWeiboException(WeiboException arg0) {
                        // Every outcome, including an exception, reports onFinished and then
                        // clears the listener, so it fires at most once per setSinaBlogLisener
                        // call.
                        if (sblisener != null) {
                            sblisener.onFinished();
                            sblisener = null;
                        }
                    }

                    @Override
                    public void onComplete(Bundle bundle) {
                        if (sblisener != null) {
                            sblisener.onFinished();
                            sblisener = null;
                        }
                        // On completion, the token rebuilt from the bundle replaces the stored
                        // one.
                        com.sina.weibo.sdk.auth.b newToken = com.sina.weibo.sdk.auth.b
                                .a(bundle);
                        SinaWeboAccessTokenKeeper.writeAccessToken(
                                context, newToken);
                    }

                    @Override
                    public void onCancel() {
                        if (sblisener != null) {
                            sblisener.onFinished();
                            sblisener = null;
                        }
                    }
                });

    }

    /**
     * 分享到QQ好友
     *
     * @param context
     * @param mTencent
     * @param title     分享的标题
     * @param summary   分享的摘要信息
     * @param url       分享的图片地址
     * @param bitmap    分享的图片
     * @param targetUrl 分享外链应有的位置
     * @param listener
     */
    public static void shareToQQfriends(Activity context, Tencent mTencent,
                                        String title, String summary, String url, Bitmap bitmap,
                                        String targetUrl, IUiListener listener) {
        final Bundle params = new Bundle();
        // Default QQ share type; title, summary and target URL are passed through unchanged.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        // 没有图片地址时，把bitmap保存为本地图片再分享
        if (!TextUtils.isEmpty(url)) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, url);
        } else {
            // saveBitmap returns an empty path for a null bitmap or a failed write. In that case
            // no image key is put into the bundle.
            String localUrl = saveBitmap(bitmap, "share.jpg");
            if (!TextUtils.isEmpty(localUrl)) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, localUrl);
            }
        }
        // 应用名称
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name));
        mTencent.shareToQQ(context, params, listener);
    }

    /**
     * 分享到qq空间
     *
     * @param context
     * @param mTencent
     * @param title
     * @param summary
     * @param url
     * @param bitmap
     * @param targetUrl
     * @param listener
     */
    public static void shareToQzone(Activity context, Tencent mTencent,
                                    String title, String summary, String url, Bitmap bitmap,
                                    String targetUrl, IUiListener listener) {
        Bundle params = new Bundle();
        // The image-text Qzone type takes a list of images, so the single URL or local path is
        // wrapped in an ArrayList.
        params.putInt(QzoneShare.SHARE_TO_QQ_KEY_TYPE,
                QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        ArrayList<String> imageUrl = new ArrayList<String>();
        if (!TextUtils.isEmpty(url)) {
            imageUrl.add(url);
        } else {
            String localUrl = saveBitmap(bitmap, "share.jpg");
            if (!TextUtils.isEmpty(localUrl)) {
                imageUrl.add(localUrl);
            }
        }
        // The list is still put when it is empty, which happens when there is no URL and the
        // bitmap could not be saved.
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        mTencent.shareToQzone(context, params, listener);
    }

    /**
     * 将bitmap转化为本地图片--分享到qq好友是本地路径
     *
     * @param bitmap
     * @param displayName
     * @return
     */
    public static String saveBitmap(Bitmap bitmap, String displayName) {
        String filePath = "";
        if (bitmap == null) {
            // A null bitmap yields an empty path, which QQ and Qzone callers check with
            // TextUtils.isEmpty.
            return filePath;
        }
        if (displayName == null || displayName.length() == 0) {
            displayName = "share.jpg";
        }
        bitmap = Bitmap.createBitmap(bitmap);
        String path = "/sdcard/shop.app/image/share/";
        File file = new File(path);
        // The mkdirs result is ignored. If the folder cannot be made, the FileOutputStream below
        // throws and the empty path is returned.
        if (!file.exists()) {// 如果不存在则创建
            file.mkdirs();
        }
        try {
            // An existing file with the same name is overwritten, so every QQ and Qzone fallback
            // reuses share.jpg.
            FileOutputStream bitmapFile = new FileOutputStream(file.getPath()
                    + "/" + displayName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapFile);
            bitmapFile.close();
            // The path is set only after compress and close succeed, so any exception before this
            // point leaves it empty.
            filePath = "/sdcard/shop.app/image/share/" + displayName;
        } catch (Exception e) {
            return filePath;
        }
        return filePath;
    }

    public static String getShareTitle() {
        // Read through StringUtil, so no Context is needed.
        return StringUtil.getString(R.string.share_text);
    }

    private static String buildTransaction(final String type) {
        // A null type gives just the millis. "img" at 12345 gives "img12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static String stringFilter(String target) {
        // Full-width 【, 】 and ！ become ASCII [, ] and !, then 『 and 』 are removed and the ends
        // trimmed. For example "【新品】 『好』！" becomes "[新品] 好!". target must be non-null.
        String source = target.replaceAll("【", "[");
        source = source.replaceAll("】", "]");
        source = source.replaceAll("！", "!");
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(source);
        return m.replaceAll("").trim();
    }

    /**
     * 图片超过允许大小时进行适当的缩小
     *
     * @param bitmap
     * @return
     */
    public static Bitmap imageZoom(Bitmap bitmap) {
        // 图片允许最大空间 单位：KB
        double maxSize = 20.00;
        // 将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Size is measured as quality-100 JPEG bytes, not as the bitmap's raw pixel memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // For example, 81920 bytes is 80 KB, a ratio of 4 to the limit, whose square root is 2, so
        // a 400x400 bitmap is scaled to 200x200. That cuts the pixel count fourfold. At or below
        // 20 KB the bitmap is returned unchanged.
        byte[] b = baos.toByteArray();
        // 将字节换成KB
        double mid = b.length / 1024.00;
        // 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
        if (mid > maxSize) {
            // 获取bitmap大小 是允许最大大小的多少倍
            double i = mid / maxSize;
            // 开始压缩 此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            bitmap = zoomImage(bitmap, bitmap.getWidth() / Math.sqrt(i),
                    bitmap.getHeight() / Math.sqrt(i));
        }
        return bitmap;
    }

    /***
     * 图片的缩放方法
     *
     * @param bgimage     ：源图片资源
     * @param newWidth    ：缩放后宽度
     * @param newHeight   ：缩放后高度
     * @return
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        // Width and height are read as floats so the scale divisions below are not integer
        // divisions.
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Each factor is target over source, e.g. 200 / 400 = 0.5. Casting the double target to
        // float only narrows its precision.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The matrix is applied to the whole source rectangle, and filtering is on to smooth the
        // downscale.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * 窗口微信分享
     *
     * @param context
     * @param url
     */
    public static void CpsInviteWeixin(Context context, String url) {
        // Sends url as plain text to a WeChat chat, but only after checking WeChat is installed;
        // otherwise it shows the install prompt.
        if (api.isWXAppInstalled()) {
            // 初始化一个WXTextObject对象
            WXTextObject textObj = new WXTextObject();
            textObj.text = url;
            // 用WXTextObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            // 发送文本类型的消息时，title字段不起作用
            msg.description = url;

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
            req.message = msg;
            // 分享类型 当值为 SendMessageToWX.Req.WXSceneSession是分享到微信好友，
            // 当值为 SendMessageToWX.Req.WXSceneTimeline是分享到微信朋友圈
            // 调用api接口发送数据到微信
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } else {
            Toast.makeText(context, StringUtil.getString(R.string.share_need_to_install_weixin), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 窗口微信分享----分享到微信朋友圈
     *
     * @param context
     * @param url
     */
    public static void CpsInviteWeixin2(Context context, String url) {
        // Builds the same text message as CpsInviteWeixin; only the scene differs, targeting
        // moments.
        if (api.isWXAppInstalled()) {
            // 初始化一个WXTextObject对象
            WXTextObject textObj = new WXTextObject();
            textObj.text = url;
            // 用WXTextObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            // 发送文本类型的消息时，title字段不起作用
            msg.description = url;

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
            req.message = msg;
            // 分享类型 当值为 SendMessageToWX.Req.WXSceneSession是分享到微信好友，
            // 当值为 SendMessageToWX.Req.WXSceneTimeline是分享到微信朋友圈
            // 调用api接口发送数据到微信
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            Toast.makeText(context, StringUtil.getString(R.string.share_need_to_install_weixin), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断手机中是否安装了某应用
     *
     * @param context
     * @param package_name
     * @return
     */
    public static boolean isAppInstalled(Context context, String package_name) {
        // Scans every installed package with flags 0 and compares names exactly. A null
        // package_name never matches, because equals(null) is false.
        final List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0, l = packages.size(); i < l; i++) {
                if (packages.get(i).packageName.equals(package_name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 分享到QQ好友给插件设置的
     *
     * @param context
     * @param mTencent
     * @param listener
     * @param title     分享的标题
     * @param summary   分享的摘要信息
     * @param url       分享的图片地址
     * @param bitmap    分享的图片
     * @param targetUrl 分享外链应有的位置
     * @param app_name  应用名称
     */
    public static void shareToQQfriendsForPlugin(Activity context, Tencent mTencent,
                                                 IUiListener listener, String title, String summary,
                                                 String url, Bitmap bitmap, String targetUrl,
                                                 String app_name) {
        // Same bundle as shareToQQfriends, except the app name comes from app_name and the
        // listener is the third argument.
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        // 没有图片地址时，把bitmap保存为本地图片再分享
        if (!TextUtils.isEmpty(url)) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, url);
        } else {
            String localUrl = saveBitmap(bitmap, "share.jpg");
            if (!TextUtils.isEmpty(localUrl)) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, localUrl);
            }
        }
        // 应用名称
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, app_name);
        mTencent.shareToQQ(context, params, listener);
    }

    /**
     * 给插件分享到微信
     */
    public static void shareToWeiXinForPlugin(Context context, String title, String description, Bitmap bitmap, String url, String scene, String shareFailText) {
        //先判断手机中是否安装了微信
        if (api.isWXAppInstalled()) {
            // Same message as shareToWeiXin, but guarded by the install check, with the caller's
            // shareFailText as the toast when WeChat is missing. scene must be non-null.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // 点击分享跳转的app，显示的文字。
            msg.title = scene.equals("1") ? title : description;
            msg.description = description;
            msg.setThumbImage(imageZoom(bitmap == null ? BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.drawable.share_app_logo)
                    : bitmap));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // 分享类型 当值为 SendMessageToWX.Req.WXSceneSession是分享到微信好友，
            // 当值为 SendMessageToWX.Req.WXSceneTimeline是分享到微信朋友圈
            req.scene = scene.equals("1") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {
            // 手机中未安装微信
            Toast.makeText(context, shareFailText, Toast.LENGTH_SHORT).show();
        }
    }

    public static void setSinaBlogLisener(SinaBlogListener sblisener) {
        // Replaces the one shared listener. The Weibo callbacks read this field when they fire,
        // not when the share starts, so a later call redirects results still pending.
        ShareUtil.sblisener = sblisener;

    }

    /**
     * 给插件分享到新浪微博
     */
    public static void shareToSinaBlogForPlugin(final Context context,
                                                final String shareText, final Bitmap bitmap) {
        // Same flow as shareToSinaBlog, except every failure branch reports onFinished and clears
        // the listener, and a ShareActivity context is finished on exception or cancel.
        if (SinaWeboAccessTokenKeeper.readAccessToken(context).a()) {
            sendMultiMessage(context, shareText, bitmap);
        } else {
            mSsoHandler.authorize(new c() {
                @Override
                public void onComplete(Bundle bundle) {
                    com.sina.weibo.sdk.auth.b accessToken = com.sina.weibo.sdk.auth.b.a(bundle);
                    if (accessToken.a()) {
                        SinaWeboAccessTokenKeeper.writeAccessToken(
                                context, accessToken);
                        sendMultiMessage(context, shareText, bitmap);
                    } else {
                        String code = bundle.getString("code");
                        // Fixed text is used here instead of the string resource that
                        // shareToSinaBlog uses.
                        String message = "授权失败";
                        if (!TextUtils.isEmpty(code)) {
                            message = message + "\nObtained the code: " + code;
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT)
                                .show();
                        if (sblisener != null) {
                            sblisener.onFinished();
                            sblisener = null;
                        }
                    }
                }

                @Override
                public void onWeiboException(WeiboException arg0) {
                    if (sblisener != null) {
                        sblisener.onFinished();
                        sblisener = null;
                    }
                    Toast.makeText(context, "授权失败:" + arg0.getMessage(), Toast.LENGTH_SHORT).show();
                    // The host is finished only if it is a ShareActivity not already finishing, so
                    // the share screen closes after a failed login.
                    if (context instanceof ShareActivity) {
                        if (!((ShareActivity) context).isFinishing()) {
                            ((ShareActivity) context).finish();
                        }
                    }
                }

                @Override
                public void onCancel() {
                    if (sblisener != null) {
                        sblisener.onFinished();
                        sblisener = null;
                    }
                    if (context instanceof ShareActivity) {
                        if (!((ShareActivity) context).isFinishing()) {
                            ((ShareActivity) context).finish();
                        }
                    }
                    Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
