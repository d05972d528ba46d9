/*
 * Receives share data from the web page. execute keeps the latest callback and calls
 * callNativeShare only with exactly five arguments. It passes saveShareInfo a single
 * comma-separated string. saveShareInfo fills a ShareInfo from that string and the activity's
 * loaded URL and page title, then hands it to the activity. execute returns true for every action,
 * matched or not.
 */
package com.mivaro.mobile.msd.host.webview.plugins;

import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.host.webview.model.ShareInfo;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;
import com.mivaro.mobile.sdk.webview.plugin.CallbackContext;

import org.json.JSONArray;

public class Share extends ActivityResultCallback {
    protected static final String TAG = "SnappApp";
    WebViewActivity activity;
    /**
     * Holds the context of the latest callNativeShare request; each such call replaces it.
     */
    CallbackContext callbackContext;

    @Override
    protected void pluginInitialize() {
        activity = (WebViewActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("callNativeShare".equals(action)) {
            this.callbackContext = callbackContext;
            if (args.length() == 5) {
                callNativeShare(args.optString(0), args.optString(1), args.optString(2), args.optString(3), args.optString(4));
            }
        } else if ("saveShareInfo".equals(action) && 1 == args.length()) {
            saveShareInfo(args.optString(0));
        }
        return true;
    }

    public void callNativeShare(String appType, String context, String title, String imageUrl, String jumpUrl) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void saveShareInfo(String result) {
        String url;
        String wapTitle;
        LogX.d("==webview saveShareInfo==", result);
        ShareInfo shareinfo = new ShareInfo();
        // Null URL and title become empty strings so the replace and indexOf calls below can run.
        url = activity.mLoadUrl == null ? "" : activity.mLoadUrl;
        wapTitle = activity.mWapTitle == null ? "" : activity.mWapTitle;

        if (null != result) {
            // Every "_1." in the URL becomes "_0."; for example "p_1.html" gives "p_0.html".
            shareinfo.shareurl = url.replace("_1.", "_0.");
            // Parts are read in the order appType, title, context, shareimg. split drops trailing
            // empty strings, so "3,Title,," yields two parts, and context and shareimg stay as a
            // new ShareInfo left them.
            String[] strs = result.split(",");
            if (strs.length > 0) {
                shareinfo.appType = strs[0];
                LogX.d("==webview saveShareInfo== appType", shareinfo.appType);
                // Empty or "undefined" falls back to "0". The same test on title falls back to the
                // page title, and on context to the long share text plus the share URL.
                if (TextUtils.isEmpty(shareinfo.appType) || "undefined".equalsIgnoreCase(shareinfo.appType)) {
                    shareinfo.appType = "0";
                }
            }
            if (strs.length > 1) {
                shareinfo.title = strs[1];
                LogX.d("==webview saveShareInfo== title ", shareinfo.title);
                if (TextUtils.isEmpty(shareinfo.title) || "undefined".equalsIgnoreCase(shareinfo.title)) {
                    shareinfo.title = wapTitle;
                }
            }
            if (strs.length > 2) {
                shareinfo.context = strs[2];
                LogX.d("==webview saveShareInfo== context", shareinfo.context);
                if (TextUtils.isEmpty(shareinfo.context) || "undefined".equalsIgnoreCase(shareinfo.context)) {
                    shareinfo.context = activity.getString(R.string.share_text_long) + shareinfo.shareurl;
                }
            }
            if (strs.length > 3) {
                shareinfo.shareimg = strs[3];
                LogX.d("==webview saveShareInfo== shareimg", shareinfo.shareimg);
                // Unlike the other fields, an empty image stays empty; only "undefined" is
                // cleared.
                if ("undefined".equalsIgnoreCase(shareinfo.shareimg)) {
                    shareinfo.shareimg = "";
                }
            }
            // A URL without "_1." forces appType to "0" whatever the page sent.
            if (url.indexOf("_1.") == -1) {
                shareinfo.appType = "0";
            }

        }
        // Runs even for a null result, passing the activity a ShareInfo with none of its fields
        // set here.
        activity.setShareInfo(shareinfo);
    }
}
