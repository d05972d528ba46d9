/*
 * A web view that passes page events on to its host: titles, loading progress and close requests
 * go to pluginInterface or the Activity that owns it, and the end of a pull-to-refresh is reported
 * to a listener. Each constructor keeps the context as mActivity if it is an Activity and turns on
 * JS alerts. reload(true) sets a flag that the next onPageFinished message uses up: it fires the
 * listener once and then clears the flag. reload(false) leaves the flag false, so the listener is
 * not called.
 */
package com.mivaro.mobile.ucwv.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.SNWebChromeClient;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.view.ptr.PullToRefreshWebview;

import org.json.JSONException;
import org.json.JSONObject;

public class BusyWebView extends SuningWebView {
    private Activity mActivity;
    private boolean enableLoading = true;
    private PullToRefreshWebview.OnRefreshCompleteListener mOnRefreshCompleteListener;
    private boolean isPullToRefresh = false;

    public BusyWebView(Context context) {
        super(context);
        castAndJSAlert(context);
    }

    public BusyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        castAndJSAlert(context);
    }

    public BusyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        castAndJSAlert(context);
    }

    /**
     * 判断是否是Activity，并开启JS弹框
     *
     * @param context
     */
    private void castAndJSAlert(Context context) {
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        setJSAlertEnable(true);
    }

    /**
     * 设置下拉刷新Listener
     *
     * @param l
     */
    public void setOnRefreshCompleteListener(PullToRefreshWebview.OnRefreshCompleteListener l) {
        mOnRefreshCompleteListener = l;
    }

    /**
     * 根据页面标题： 用":"分割，第一部分 作为页面标题
     */
    @Override
    public void handleTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Only the text before the first colon is kept, so "Shop:Home" becomes "Shop". A title
            // starting with ":" becomes empty, and then the statistic title falls back to the
            // current URL. A title made only of colons splits into an empty array, so the length
            // check keeps it as it is.
            String[] titles = title.split(":");
            if (titles.length > 0) {
                title = titles[0];
            }

            if (pluginInterface != null) {
                pluginInterface.showTitle(title);
            }

            mPageTitle = title;
            if (TextUtils.isEmpty(title)) {
                mStatisticTitle = getCurLoadUrl();
            } else {
                mStatisticTitle = title;
            }
        } else {
            mStatisticTitle = getCurLoadUrl();
        }
    }

    public void setEnableLoadingProgressShow(boolean enable) {
        enableLoading = enable;
    }

    @Override
    public void displayLoadView() {
        // Progress is shown only when the view was built from an Activity and loading has not been
        // turned off; setEnableLoadingProgressShow and enableLoading both set that same flag.
        if (mActivity != null && enableLoading && pluginInterface != null) {
            pluginInterface.showLoadingProgress();
        }
    }

    @Override
    public void hideLoadView() {
        if (pluginInterface != null) {
            pluginInterface.hideLoadingProgress();
        }
    }

    /**
     * Marks this reload as a pull-to-refresh so that the next onPageFinished message notifies the
     * refresh listener.
     */
    public void reload(boolean pullToRefresh) {
        isPullToRefresh = pullToRefresh;
        reload();
    }

    public void enableLoading(boolean isEnable) {
        enableLoading = isEnable;
    }

    public void setClearTop(boolean enable) {

    }

    public boolean getClearTop() {
        return false;
    }

    public String getFileName() {
        return getWebChromeClient()
                .getFileName();
    }

    @Override
    public SNWebChromeClient makeWebChromeClient(Context context) {
        return new SNWebChromeClient(context, this);
    }

    @Override
    public boolean cacheUsable() {
        return false;
    }

    @Override
    public Object onMessage(String msg, Object obj) {
        if ("onPageFinished".equals(msg)) {
            if (null != mOnRefreshCompleteListener && isPullToRefresh) {
                mOnRefreshCompleteListener.onRefreshComplete();
            }
            // The flag is cleared on every finished page, so only the first page finish after
            // reload(true) fires the listener.
            isPullToRefresh = false;

        } else if ("onReceivedError".equals(msg)) {
            // The payload must be a JSONObject with errorCode, description and url; if a key is
            // missing, the exception is logged and onReceivedError is not called.
            JSONObject errorObj = (JSONObject) obj;
            try {
                onReceivedError(errorObj.getInt("errorCode"), errorObj.getString("description"),
                        errorObj.getString("url"));
            } catch (JSONException e) {
                SuningLog.e(this, e);
            }
        } else if ("close".equals(msg)) {
            // A close request first uses the Activity's own finishSelf when it implements the
            // plugin interface, then pluginInterface, then a plain Activity finish; if none of
            // these is there, the request is ignored.
            if (mActivity instanceof SNPluginInterface) {
                ((SNPluginInterface) mActivity).finishSelf();
            } else if (pluginInterface != null) {
                pluginInterface.finishSelf();
            } else if (mActivity != null) {
                mActivity.finish();
            }
        }
        return null;
    }

    /**
     * Empty hook that onMessage calls with the parsed error fields; override it to react to load
     * errors.
     */
    public void onReceivedError(int errorCode, String description, String failingUrl) {

    }
}
