/*
 * Bridges a WebView page to native code. Each @JavascriptInterface method receives bridge, method
 * and arguments strings, and most forward to the single H5Callback given through setIh5Interface.
 * gotoUrl and setClickEvent instead parse arguments as JSON and call the page router or the
 * statistics helper directly. None of the methods reads bridge. WebView calls these methods on its
 * own background thread, not the main thread.
 */
package com.mivaro.ar.storear.utils;

import android.webkit.JavascriptInterface;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * js接口
 */
public class H5JsInterface {
    /**
     * Null until setIh5Interface is called; every forwarding method checks it and does nothing
     * while it is null.
     */
    private H5Callback h5Callback;

    public void setIh5Interface(H5Callback h5Callback) {
        this.h5Callback = h5Callback;
    }

    @JavascriptInterface
    public void onAnimationFinish(String bridge, String method, String arguments) {
        if (h5Callback != null) {
            h5Callback.shareImage(arguments);
        }
    }

    @JavascriptInterface
    public void downloadResource(String bridge, String method, String arguments) {
        if (h5Callback != null) {
            h5Callback.onDownload(method, arguments);
        }
    }

    /**
     * Goes through gotoCoupon to downloadJointPic; method and arguments are only logged.
     */
    @JavascriptInterface
    public void showAwardDetail(String bridge, String method, String arguments) {
        ArLog.log("arh5", "H5 showAwardDetail" + method + arguments);
        gotoCoupon();
    }

    @JavascriptInterface
    public void share(String bridge, String method, String arguments) {
        gotoShare();
        ArLog.log("arh5", "H5 share");
    }

    @JavascriptInterface
    public void retry(String bridge, String method, String arguments) {
        gotoRetry();
        ArLog.log("arh5", "H5 retry" + method + arguments);
    }

    @JavascriptInterface
    public void back(String bridge, String method, String arguments) {
        if (h5Callback != null) {
            h5Callback.useDefaultJointPic();
        }
    }

    /**
     * Expects arguments such as {"url":"..."}. Invalid JSON or a missing url key throws
     * JSONException, which is printed, and no navigation happens.
     */
    @JavascriptInterface
    public void gotoUrl(String bridge, String method, String arguments) {
        ArLog.log("arh5", "H5 gotoUrl" + method + arguments);
        try {
            JSONObject object = new JSONObject(arguments);
            String url = object.getString("url");
            PageRouterUtils.homeBtnForward(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects {"text":"..."} and records the text as a click event; malformed input is printed and
     * dropped.
     */
    @JavascriptInterface
    public void setClickEvent(String bridge, String method, String arguments) {
        try {
            JSONObject object = new JSONObject(arguments);
            String text = object.getString("text");
            StatisticsTools.setClickEvent(text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void hideTemplet(String bridge, String method, String arguments) {
        ArLog.log("arh5", "hideTemplet" + method + arguments);
        if (h5Callback != null) {
            h5Callback.takeScreenshot();
        }
    }

    private void gotoShare() {
        if (h5Callback != null) {
            h5Callback.performShare();
        }
    }

    private void gotoRetry() {
        if (h5Callback != null) {
            h5Callback.hideLoading();
        }
    }

    private void gotoCoupon() {
        if (h5Callback != null) {
            h5Callback.downloadJointPic();
        }
    }

    /**
     * Implemented by whatever hosts the page. Each method maps to one or more of the page-facing
     * calls above.
     */
    public interface H5Callback {
        void shareImage(String arguments);

        void onDownload(String method, String arguments);

        void performShare();

        void hideLoading();

        void downloadJointPic();

        void useDefaultJointPic();

        void takeScreenshot();
    }
}
