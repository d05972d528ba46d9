package com.mivaro.service.ebuy.utils.shareUtil;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sharing a picture: to a WeChat friend or the WeChat moments (WeChat open SDK), or to QQ (the QQ
 * app's share screen). The picture is saved first (saveBitmap).
 */
public final class ShareUtil {

    public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QQ_SHARE_ACTIVITY = "com.tencent.mobileqq.activity.JumpActivity";

    private static WXShareLisener sWXListener;

    private ShareUtil() {
    }

    /**
     * Hears how a share to WeChat went; the WeChat result screen reports it (onWXShareResult).
     */
    public interface WXShareLisener {
        default void onShareResult(int errCode) {
        }
    }

    public static void setWXLisener(WXShareLisener listener) {
        sWXListener = listener;
    }

    /**
     * Tells the listener set last how the WeChat share went (WeChat's error code, 0 success).
     */
    public static void onWXShareResult(int errCode) {
        if (sWXListener != null) {
            sWXListener.onShareResult(errCode);
        }
    }

    /**
     * Saves the bitmap as a JPEG in the app's share folder; displayName names the file (a time
     * stamp when empty). Gives the file's path, or "" when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String displayName) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "shop.app/image/share");
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        String name = TextUtils.isEmpty(displayName) ? String.valueOf(System.currentTimeMillis()) : displayName;
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            SuningLog.e("ShareUtil", e);
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    SuningLog.w("ShareUtil", e);
                }
            }
        }
    }

    public static void sharePicToFriend(Activity activity, File picture) {
        sharePicToWX(activity, picture, "", SendMessageToWX.Req.WXSceneSession);
    }

    public static void sharePicToTimeLine(Activity activity, File picture, String description) {
        sharePicToWX(activity, picture, description, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void sharePicToWX(Activity activity, File picture, String description, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, true);
        api.registerApp(WEIXIN_APP_ID);
        WXImageObject image = new WXImageObject();
        image.imagePath = picture.getAbsolutePath();
        WXMediaMessage message = new WXMediaMessage(image);
        message.description = description;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "img" + System.currentTimeMillis();
        request.message = message;
        request.scene = scene;
        api.sendReq(request);
    }

    public static void sharePicToQQ(Activity activity, File picture) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
        intent.setComponent(new ComponentName(QQ_PACKAGE, QQ_SHARE_ACTIVITY));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            SuningLog.e("ShareUtil", e);
        }
    }
}
