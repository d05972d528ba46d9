/*
 * Extends the base web view so page events reach whichever UI owns it: a WebViewActivity, a
 * WebViewFragment plugin interface, or the plain host activity. Titles, loading indicators and
 * close requests are sent to one of these. onMessage receives client callbacks by action name.
 * "onPageFinished" fires the refresh listener once if reloadPage(true) armed it. "onReceivedError"
 * unpacks a JSON error into onLoadError, and "close" finishes the owning screen. The
 * loadViewEnabled flag gates both showing and hiding the loading indicator.
 */
package com.mivaro.mobile.msd.base.webview.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.msd.base.webview.ui.WebViewFragment;
import com.mivaro.mobile.msd.common.custom.view.ptr.extras.PtrRefreshListener;
import com.mivaro.mobile.ucwv.SNWebChromeClient;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.uc.webview.export.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview，负责加载视图、标题与页面消息处理
 */
public class BusyWebView extends SuningWebView {

    private static final String logTag = BusyWebView.class.getSimpleName();
    /**
     * Start time of the current load in milliseconds, set just before each page load and reset to
     * 0 once it finishes.
     */
    private long pageLoadStartTime;

    private PtrRefreshListener refreshListener;

    private boolean loadViewEnabled = true;

    /**
     * Armed by reloadPage and consumed by the next "onPageFinished" message, which clears it
     * whether or not a listener fired.
     */
    private boolean refreshPending = false;

    SuningActivity host;

    public BusyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // host stays null for any other context, and every host call below checks for that first.
        if(context instanceof SuningActivity){
            host = (SuningActivity) context;
        }

        setJSAlertEnable(true);
    }


    public void setRefreshListener(PtrRefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }

    @Override
    public void handleTitle(String _title) {

        // Only the text before the first colon is kept: "Cart:Shop" shows "Cart", and ":" splits
        // to an empty array, giving "". A null or empty title leaves the current page and
        // statistics titles untouched.
        if(!TextUtils.isEmpty(_title)){
            String[] array = _title.split(":");
            String title = array.length > 0 ? array[0] : "";
            //remove extra page title
            if(null!=pluginInterface) {
                pluginInterface.showTitle(title);
            } else if(null!=host) {
                host.setHeaderTitle(title);
            }
            mPageTitle = title;
            mStatisticTitle = mPageTitle;
        }
    }


    @Override
    public void displayLoadView(){
        // With loadViewEnabled false, neither this nor hideLoadView reaches the UI.
        if(null!=host && loadViewEnabled) {
            // The activity check comes before the fragment plugin, so a WebViewActivity host wins
            // even when a fragment plugin is present.
            if(host instanceof WebViewActivity){
                ((WebViewActivity) host).showLoadingProgress();
            } else if(null!=pluginInterface && pluginInterface instanceof WebViewFragment) {
                pluginInterface.showLoadingProgress();
            } else {
                host.showLoadingView();
            }
        }
    }

    @Override
    public void hideLoadView(){
        // Uses the same dispatch order as displayLoadView, so the hide reaches the indicator that
        // was shown.
        if(null!=host && loadViewEnabled){
            if(host instanceof WebViewActivity){
                ((WebViewActivity) host).hideLoadingProgress();
            } else if(null!=pluginInterface && pluginInterface instanceof WebViewFragment) {
                pluginInterface.hideLoadingProgress();
            } else {
                host.hideLoadingView();
            }
        }
    }


    @Override
    protected void onBeforPageLoad(WebView view, String _comUrl){
        super.onBeforPageLoad(view,_comUrl);
        SuningLog.d(logTag, "onBeforPageLoad");
        pageLoadStartTime = System.currentTimeMillis();
    }

    @Override
    protected  void onAfterPageLoad(WebView view,String _comUrl){
        super.onAfterPageLoad(view,_comUrl);
        SuningLog.d(logTag, "onAfterPageLoad url: "+_comUrl);


        pageLoadStartTime = 0L;
    }


    /**
     * reloadPage(true) arms one refresh-listener call for when this reload finishes;
     * reloadPage(false) cancels any pending one.
     */
    public void reloadPage(boolean pending){
        refreshPending = pending;
        reload();
    }

    public void setIgnoredFlag(boolean ignoredFlag){
    }

    public String getFileName2(){
        return getWebChromeClient().getFileName();
    }


    public void setLoadViewEnabled(final boolean enabled){

        loadViewEnabled = enabled;

        // The flag is set at once on the calling thread, but the UI call is posted to the main
        // looper, so this may be called from any thread. On disabling, the host's own loading view
        // is shown.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                if(!enabled && null!=host){
                    host.showLoadingView();
                }
            }
        });


    }

    @Override
    protected void exposePlugin() {
        super.exposePlugin();
    }

    @Override
    public boolean cacheUsable() {
        return false;
    }


    @Override
    public SNWebChromeClient makeWebChromeClient(Context context) {
        return new SNWebChromeClient(context,this);
    }

    @Override
    public SNWebViewClient makeWebViewClient(Context context) {
        return new WebviewPageClient(context,this);
    }

    @Override
    public Object onMessage(String action, Object o) {

        if("onPageFinished".equals(action)) {
            // A pending refresh without a listener is still cleared, so it cannot fire on a later
            // page.
            if(null!=refreshListener && refreshPending){
                refreshListener.onRefresh();
            }
            refreshPending = false;
        } else if("onReceivedError".equals(action)){
            // o must be a JSONObject with errorCode, description and url. If any key is missing,
            // the JSONException is printed and onLoadError is not called.
            JSONObject jso = (JSONObject) o;
            try {
                int errorCode = jso.getInt("errorCode");
                String description = jso.getString("description");
                String failingUrl = jso.getString("url");
                onLoadError(errorCode,description,failingUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if("close".equals(action)){
            // Follows the same precedence as the loading view. When there is no host and no
            // fragment plugin, nothing is closed.
            if(host instanceof WebViewActivity){
                ((WebViewActivity) host).finishSelf();
            } else if(null!=pluginInterface && pluginInterface instanceof WebViewFragment) {
                pluginInterface.finishSelf();
            } else if(null!=host) {
                host.finish();
            }
        }
        // Every action, handled or not, returns null.
        return null;
    }

    /**
     * Empty hook that subclasses override to react to load errors decoded in onMessage.
     */
    public void onLoadError(int errorCode,String description,String failingUrl){}
}
