/*
 * Handles three page actions. "callNativeShare" opens the share screen and replies when it
 * returns. "saveShareInfo" hands a string to the plugin interface. "callMediaShare" downloads an
 * image on a background thread and shares it to WeChat as a picture. Replies arrive later, in
 * onActivityResult or the WeChat listener, so the latest callbackContext is kept in a field. A
 * newer share call therefore replaces the target of any pending reply. execute returns true for
 * every action, and unknown actions get no callback.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.toast.ToastHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.share.ui.ShareActivity;
import com.mivaro.mobile.msd.base.share.utils.ShareUtil;
import com.mivaro.mobile.msd.base.share.utils.WeChatChecker;
import com.mivaro.mobile.msd.common.utils.SuningImageUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.msd.wxapi.WXEntryActivity;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;
import com.mivaro.mobile.ucwv.plugin.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 分享
 *
 */

public class SharePlugin extends Plugin {
    Activity activity;
    /**
     * Set only by callNativeShare and callMediaShare; saveShareInfo leaves it unchanged.
     */
    CallbackContext callbackContext;
    private CartOperations shoppingService;

    @Override
    protected void pluginInitialize() {
        activity = (SuningActivity) mWebviewInterface.getActivity();
        shoppingService = SuningApplication.getInstance().getShoppingService();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        SuningLog.d("SnappApp", "execute() action: " + action);
        if ("callNativeShare".equals(action)) {
            this.callbackContext = callbackContext;
            // Exactly five arguments are required. With any other count, nothing is shared and no
            // reply is sent.
            if (args.length() == 5) {
                String title = args.optString(0);
                String content = args.optString(1);
                String url = args.optString(2);
                String imgUrl = args.optString(3);
                String shareWays = args.optString(4);
                shareWeb(title, content, url, imgUrl, shareWays);
            }
        } else if ("saveShareInfo".equals(action)) {
            if (args.length() == 1) {
                String shareInfoStr = args.optString(0);
                saveShareInfo(shareInfoStr);
            }
        } else if ("callMediaShare".equals(action)) {
            this.callbackContext = callbackContext;
            String url = args.optString(0);
            String type = args.optString(1);
            // The image download runs off the UI thread, and the share itself is also started from
            // that worker thread.
            Thread thread = new Thread(new MediaShareTask(type, url));
            thread.start();
        }
        return true;
    }

    public void shareWeb(String title, String content, String url,String imgUrl,String shareWays) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        // Optional extras are attached only when non-empty, so each one is either absent or holds
        // a real value, never an empty string.
        if (!TextUtils.isEmpty(imgUrl)) {
            intent.putExtra("imgUrl", imgUrl);
        }
        intent.putExtra("webpageUrl",url);
        intent.putExtra("shareFrom", 1000);
        if (!TextUtils.isEmpty(shareWays)) {
            intent.putExtra("shareWays", shareWays);
        }
        if(!TextUtils.isEmpty(title)){
            intent.putExtra("title", title);
        }
        if(!TextUtils.isEmpty(url)){
            intent.putExtra("barcodeUrl", url);
        }
        // Request code 203 ties the returned result to onActivityResult, which ignores every other
        // request code.
        mWebviewInterface.startActivityForResult(this, intent, 203);
    }
    public void saveShareInfo(String shareInfoStr){
        SuningLog.d("==webview saveShareInfo==",shareInfoStr);
        if(mPluginInterface != null) {
            mPluginInterface.setShareInfoStr(shareInfoStr);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        SuningLog.d("SnappApp", "onActivityResult( " + requestCode + " )" + resultCode);
        // 分享返回结果
        if (resultCode == Activity.RESULT_OK && requestCode == 203) {
            String wx_share = intent.getStringExtra("wx_share_result");
            String qq_share = intent.getStringExtra("qq_share_result");
            // 优先取微信分享结果，为空时取QQ分享结果
            String shareResult = TextUtils.isEmpty(wx_share) ? qq_share: wx_share;
            // The chosen string is sent as an OK result even when empty. A cancelled share or any
            // other result code sends nothing.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,shareResult));
        }
    }


    private class MediaShareTask implements Runnable {
        private String imageUrl;
        private Bitmap bitmap;
        private String shareType;

        public MediaShareTask(String type ,String url) {
            shareType = type;
            imageUrl = url;
        }

        @Override
        public void run() {
            // The download is synchronous, which is why this runs on a worker thread. The image is
            // also cached by its URL.
            bitmap = SuningImageUtil.returnBitmap(imageUrl, false);
            SuningImageUtil.cacheImage(imageUrl);
            // Type "1" passes flag "1" to sharePicToWX, and type "2" passes an empty flag. Any
            // other type downloads and caches the image but shares nothing.
            switch (shareType) {
                case "1":
                    ShareUtil.getWXapi(activity);
                    shareToWeChatPic(bitmap, "1");
                    break;
                case "2":
                    ShareUtil.getWXapi(activity);
                    shareToWeChatPic(bitmap, "");
                    break;
            }
        }
    }
    private void shareToWeChatPic(Bitmap bitmap, String flag) {

        if (WeChatChecker.isWeChatInstalled(activity)) {
            // The listener is registered before the share call so the WeChat entry activity can
            // report back. Success and failure both send Status.OK with true or false as the
            // payload, so the page must read the boolean.
            WXEntryActivity.setLisener(new WXEntryActivity.WXShareLisener() {
                @Override
                public void onWXshareSuccess() {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,true));
                }

                @Override
                public void onWXShareFailed() {
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK,false));

                }
            });
            ShareUtil.sharePicToWX(activity, bitmap, flag);
        } else if (!WeChatChecker.isWeChatInstalled(activity)) {
            // Without WeChat installed, only a toast appears and the page gets no reply.
            showToast(R.string.app_share_no_weixin);
        }
    }
    /**
     * 显示toast信息
     *
     * @param msg R.string.xxx
     */
    private void showToast(final int msg) {
        if (activity != null) {
            // Callers may run on the MediaShareTask thread, so the toast is posted to the UI
            // thread. With no activity, nothing is shown.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.show(activity, msg);
                }
            });
        }
    }
}
