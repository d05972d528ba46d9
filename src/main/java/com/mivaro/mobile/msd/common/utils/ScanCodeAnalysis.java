/*
 * Routes a scanned or history-picked code string to the right screen. codeAnalysis trims the text
 * and tries three paths in order. First comes direct handling: an all-digit barcode goes to a
 * product lookup, and a link carrying the store-type parameter goes to the page router. Next, a
 * short link is expanded on a background thread and the resolved URL is fed back through the
 * direct and web checks. Last comes web-URL handling, where the app's own domains open in the
 * in-app web view and other URLs first show a confirmation dialog. When isScaned is true,
 * navigation finishes the host activity and failures that call canRestartBarcode resume the
 * scanner two seconds later.
 */
package com.mivaro.mobile.msd.common.utils;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.commodity.sxslist.task.ScanCodeTask;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanCodelModel;
import com.mivaro.mobile.msd.commodity.sxslist.model.SXSScanGoodsModel;
import com.mivaro.mobile.msd.common.zxing.view.CaptureActivity;
import com.mivaro.mobile.msd.common.zxing.view.ScanOuterNetDialog;
import com.mivaro.mobile.msd.transaction.paytool.server.PayAssistant;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;

import java.util.Locale;

public class ScanCodeAnalysis {

    /**
     * Host activity used for toasts, services, navigation and finishing; the restart handler also
     * casts it to CaptureActivity.
     */
    private SuningActivity mSuningActivity;
    /**二维码*/
    private static final String TWO_DIMENSON_CODE = "01";
    /**条形码*/
    private static final String ONE_DIMENSON_CODE = "02";
    /**支付*/
    private PayAssistant mPayAssistant;

    /**
     * Message code handled only by mHandler, where it resumes scanning.
     */
    private static final int RESTART_TO_BARCODE = 10215;

    /**客户端自有域名*/
    private static final String[] APP_DOMAINS = {"examplemart.example", "examplemart-cn.example",
            "examplemart-stage.example", "examplemart-stage-cn.example"};

    public ScanCodeAnalysis(SuningActivity activity) {
        this.mSuningActivity = activity;
    }

    /**
     * 扫码结果处理
     *
     * @param result
     * @param isScaned 扫码后才会跳转，从历史记录跳转，不需要finish
     */
    public void codeAnalysis(String result, final boolean isScaned) {
        // Trimming before the empty check means a whitespace-only scan is ignored silently; a null
        // result would throw here.
        result = result.trim();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // 不需要到WebView
        if (canDrectAnalysis(result, isScaned)) {
            return;
        }
        // 短连接
        if (isShortUrl(result)) {
            // Expansion is asynchronous, so this method returns before the link is resolved; the
            // follow-up runs in onPostExecute of getShortLinkUrl.
            getShortLinkUrl(result, isScaned);
            return;
        }
        // Reached only when the text is neither a number, a page route nor a short link.
        dealWithUnkown(result, isScaned);
    }

    /**
     * 不需要进入WEBVIEW的处理
     *
     * @param result
     * @return
     */
    private boolean canDrectAnalysis(String result, final boolean isScaned) {
        // Returning true tells codeAnalysis and startShortUrl that the string was claimed and no
        // further checks should run.
        boolean isScanResult = false;
        /**扫出的结果为数字类型，直接认为是条形码**/
        if ((SuningTextUtil.isNumber(result))) {
            // 调用商品详情接口,如果扫码成功，则跳转到商品详情页面，否则提示扫码失败
            SuningLog.e("barCode", result);
            // The connectivity service is looked up by the "net_connect" key and cast; the rest of
            // the branch depends on it being non-null.
            NetConnectService netConnectService = (NetConnectService) mSuningActivity.getService("net_connect");
            if (netConnectService.isNetworkAvailable()) {
                // 条码位数只支持8，9，12，13，18位
                if (result.length() == 8 || result.length() == 9 || result.length() == 12 || result.length() == 13
                        || result.length() == 18) {
                    // Only these lengths are looked up; for example a 13-digit code is sent to the
                    // server, while a 10-digit one shows the not-accord toast and schedules a
                    // scanner restart.
                    sendScanCodeRequest(result, isScaned);
                } else {
                    mSuningActivity.displayToast(mSuningActivity.getString(R.string.not_accord_goods));
                    canRestartBarcode(isScaned);
                }
            } else {
                // With no network, the loading view is hidden and a toast is shown, but the
                // scanner is not restarted.
                mSuningActivity.hideLoadingView();
                mSuningActivity.displayToast(mSuningActivity.getString(R.string.network_withoutnet));
            }
            // Every all-digit string is claimed here, whatever its length or the network state, so
            // numbers never reach short-link or web handling.
            isScanResult = true;
            // Reports the barcode in the adid slot with code type ONE_DIMENSON_CODE; the empty
            // slots are sent as "null".
            onQrcode("", "", result, "", ONE_DIMENSON_CODE);
        } else if (isPageRouter(result)) {
            // The page-route test runs only after the numeric test, and matches the parameter name
            // anywhere in the string.
            SingletonPageRouter.getInstance().routeUri(mSuningActivity, result);
            if (isScaned) {
                mSuningActivity.finish();
            }
            isScanResult = true;
        }
        SuningLog.i("canDrectAnalysis", result + "\n" + isScanResult);
        return isScanResult;
    }

    /**
     * 扫出结果为条形码时，让请求网络去跳转
     *
     * @param barCode
     */
    private void sendScanCodeRequest(final String barCode, final boolean isScaned) {
        ScanCodeTask scanCodeTask = new ScanCodeTask();
        scanCodeTask.setBarCode(barCode);
        scanCodeTask.setId(4);

        scanCodeTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // A null task or null result is treated the same as an empty match and shows the
                // not-accord toast.
                if (null != task && null != result) {
                    SXSScanCodelModel model = (SXSScanCodelModel) result.getData();
                    // A missing model, a missing list or an empty list all mean that no goods
                    // matched.
                    if (model == null || model.getResultData() == null || model.getResultData().isEmpty()) {
                        mSuningActivity.displayToast(mSuningActivity.getString(R.string.not_accord_goods));
                        canRestartBarcode(isScaned);
                    } else if (model.getResultData().size() > 1) {
                        // Several matches go to a router page that receives the whole model and
                        // the barcode, so the user can choose among them.
                        SingletonPageRouter.getInstance().routeScanCode(mSuningActivity,model,barCode);
                        if (isScaned) {
                            mSuningActivity.finish();
                        }
                    } else if (model.getResultData().size() == 1) {
                        // Exactly one match opens its detail page directly, provided the single
                        // entry is non-null.
                        SXSScanGoodsModel singleGood = model.getResultData().get(0);
                        if (singleGood != null) {
                            startGoodsDetail(singleGood.getCmmdtyCode(), singleGood.getSupplierCode());
                            if (isScaned) {
                                mSuningActivity.finish();
                            }
                        } else {
                            mSuningActivity.displayToast(mSuningActivity.getString(R.string.not_accord_goods));
                            canRestartBarcode(isScaned);
                        }
                    } else {
                        if (isScaned) {
                            mSuningActivity.finish();
                        }
                    }
                } else {
                    mSuningActivity.displayToast(mSuningActivity.getString(R.string.not_accord_goods));
                    canRestartBarcode(isScaned);
                }
            }
        });
        // The request runs asynchronously; the listener above fires later, after this method has
        // returned.
        scanCodeTask.execute();
    }

    /**
     * 扫描出结果其他类型数据时调用
     *
     * @param result
     * @param isScaned
     */
    private void dealWithUnkown(String result, final boolean isScaned) {
        // A cheap substring test comes first; the stricter parsed-domain check in isAppDomainUrl
        // decides whether to skip the confirmation dialog.
        boolean isWebPageResult = checkIsWebUrl(result);
        if (isWebPageResult) {
            if (isAppDomainUrl(result)) {
                startAdverWebView("", result);
                if (isScaned) {
                    mSuningActivity.finish();
                }
            } else {
                // URLs outside the app's domains need the user's confirmation before they open.
                showDialog(result, isScaned);
            }
        } else {
            // Text that is neither a number, a route nor a URL gets the scan-over toast and a
            // scanner restart.
            mSuningActivity.displayToast(mSuningActivity.getString(R.string.barcode_activity_over));
            canRestartBarcode(isScaned);
        }
    }

    private void showDialog(final String result, final boolean isScaned) {
        String title = mSuningActivity.getString(R.string.act_barcode_history_context_name);
        // The dialog shows the raw scanned URL so the user can see where it leads before opening
        // it.
        final ScanOuterNetDialog mScanHistoryDialog = new ScanOuterNetDialog(mSuningActivity, title, result);
        if (isScaned) {
            // The "capture" source is set only for live scans, not for history entries.
            mScanHistoryDialog.setSource("capture");
        }
        mScanHistoryDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Only button1 opens the page and finishes the host; any click on the dialog
                // dismisses it.
                if (id == R.id.button1) {
                    startAdverWebView("", result);
                    if (isScaned) {
                        mSuningActivity.finish();
                    }
                }
                if (mScanHistoryDialog != null) {
                    mScanHistoryDialog.dismissIfShowing();
                }
            }
        });
        mScanHistoryDialog.show();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * ScanCodeAnalysis must be constructed on a looper thread such as the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if(mSuningActivity == null) {
                return;
            }
            switch (msg.what) {
                case RESTART_TO_BARCODE:
                    // When the host is not a CaptureActivity the cast throws, and the exception is
                    // logged and swallowed, so the restart is silently skipped.
                    try {
                        ((CaptureActivity) mSuningActivity).resumeScan();
                    } catch (Exception e) {
                        SuningLog.e(this, e);
                    }
                    break;
            }

        };
    };

    private void canRestartBarcode(boolean isScaned) {
        if (isScaned) {
            // The scanner resumes after 2000 ms, which gives the toast time to show;
            // history-driven calls never restart anything.
            mHandler.sendEmptyMessageDelayed(RESTART_TO_BARCODE, 2000);
        }
    }

    /**
     * 检测是否是网页地址
     *
     * @param result
     * @return
     */
    private boolean checkIsWebUrl(String result) {
        return !TextUtils.isEmpty(result) && (result.contains("www") || result.contains("http") || result.contains("wap"))
                || result.contains("https");
    }

    /**
     * 检测网页地址的域名是否属于客户端自有域名
     */
    private boolean isAppDomainUrl(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null && !url.contains("://")) {
            uri = Uri.parse("http://" + url);
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Both a scheme and a host are required; a URI missing either one never counts as an app
        // domain.
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        // Only http and https qualify, so any other scheme returns false even when its host
        // matches.
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : APP_DOMAINS) {
            // Matching is exact or on a dot boundary: "m.a.b" matches domain "a.b", but "xa.b"
            // does not.
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    private String getProduct(String result) {
        // Returns the text before the first underscore, so "abc_12" gives "abc"; text without an
        // underscore comes back whole and trimmed.
        String[] splitNames = result.trim().split("_");
        String product = "";
        if (splitNames.length > 0) {
            product = splitNames[0];
        }
        return product;
    }

    /**
     * 二维码网页跳转
     */
    private void startAdverWebView(String title, String result) {
        // The URL opens through IntentNavigator; nothing happens if the host activity is null.
        if (mSuningActivity != null) {
            IntentNavigator navigator = new IntentNavigator(mSuningActivity);
            navigator.openWebView(result);
        }
    }

    private void startShortUrl(String result, boolean isShortUrl, boolean isScaned) {

        // The expanded URL goes back through the direct and web checks but skips the short-link
        // test, so a URL that is still short cannot start another lookup.
        if (canDrectAnalysis(result, isScaned)) {
            return;
        } else {
            dealWithUnkown(result, isScaned);
        }
    }

    /**
     * 上报扫码统计事件，参数依次对应 adtype、adid、storeid、channeltype、codetype
     */
    private void onQrcode(String appid, String adType, String adId, String storeId, String channelId) {
        // Joins five values with "$@$", writing "null" for empty ones. For example ("", "",
        // "6901234567890", "", "02") gives "null$@$null$@$6901234567890$@$null$@$02".
        StringBuilder onQrcode = new StringBuilder();
        if (TextUtils.isEmpty(appid)) {
            onQrcode.append("null");
        } else {
            onQrcode.append(appid);
        }
        onQrcode.append("$@$");

        if (TextUtils.isEmpty(adType)) {
            onQrcode.append("null");
        } else {
            onQrcode.append(adType);
        }
        onQrcode.append("$@$");

        if (TextUtils.isEmpty(adId)) {
            onQrcode.append("null");
        } else {
            onQrcode.append(adId);
        }
        onQrcode.append("$@$");

        if (TextUtils.isEmpty(storeId)) {
            onQrcode.append("null");
        } else {
            onQrcode.append(storeId);
        }
        onQrcode.append("$@$");

        if (TextUtils.isEmpty(channelId)) {
            onQrcode.append("null");
        } else {
            onQrcode.append(channelId);
        }

        // The key string lists the field names in the same positional order as the values built
        // above.
        StatisticsTools.customEvent("qrcode", "adtype$@$adid$@$storeid$@$channeltype$@$codetype", onQrcode.toString());
    }

    /**
     * 判断是否是短链接，符合以下短链接开头的URI即是短链接
     */
    public static boolean isShortUrl(String result) {
        return SuningUrl.ENVIRONMENT.equals("sit") ? (result.contains("//tsit.examplemart-stage.example/") || result
                .contains("//t.cn/") || result.contains("//dwz.cn/") || result.contains("//msit.examplemart-stage.example/dl/")
                || result.contains("//msit.examplemart-stage.example/t/") || result.contains("//masit.examplemart-stage.example/")
                || result.contains("//codesit.examplemart-stage-cn.example/") || result.contains("//codesit.examplemart-stage.example/"))
                : SuningUrl.ENVIRONMENT.equals("pre") ? (result.contains("//tpre.examplemart-stage.example/")
                || result.contains("//t.cn/") || result.contains("//dwz.cn/") || result.contains("//mpre.examplemart-stage.example/dl/")
                || result.contains("//mpre.examplemart-stage.example/t/") || result.contains("//mapre.examplemart-stage.example/")
                || result.contains("//codepre.examplemart-stage-cn.example/") || result.contains("//codepre.examplemart-stage.example/"))
                : SuningUrl.ENVIRONMENT.equals("prexg") ? (result.contains("//tpre.examplemart-stage.example/")
                || result.contains("//t.cn/") || result.contains("//dwz.cn/") || result.contains("//mxgpre.examplemart-stage.example/dl/")
                || result.contains("//mxgpre.examplemart-stage.example/t/") || result.contains("//mapre.examplemart-stage.example/")
                || result.contains("//codepre.examplemart-stage-cn.example/") || result.contains("//codepre.examplemart-stage.example/"))
                : (result.contains("//t.examplemart-cn.example/") || result.contains("//t.cn/") || result.contains("//dwz.cn/")
                || result.contains("//m.examplemart.example/dl/") || result.contains("//m.examplemart.example/t/")
                || result.contains("//ma.examplemart.example/") || result.contains("//code.examplemart.example/") || result
                .contains("//code.examplemart-cn.example/"));
    }

    /**
     * 是否是客户端页面
     * @param result
     * @return
     */
    private boolean isPageRouter(String result){
        // A plain substring test; the parameter can appear anywhere in the text.
        return result.contains("snstoreTypeCode=");
    }
    /**
     * 获取短连接重定向之后的长连接
     */
    private void getShortLinkUrl(final String result, final boolean isScaned) {
        // doInBackground runs the blocking HTTP call off the main thread, and onPostExecute then
        // continues the analysis on the main thread.
        new AsyncTask<Void, Integer, String>() {

            @Override
            protected String doInBackground(Void... arg0) {
                String realUrl = "";
                BasicHttpParams httpParams = new BasicHttpParams();
                // Redirects, including circular ones, are followed automatically, so after execute
                // the context holds the host and request of the last hop.
                HttpClientParams.setRedirecting(httpParams, true);
                httpParams.setParameter("http.protocol.allow-circular-redirects", true);
                // The two 2-second timeouts bound how long the user waits before the code falls
                // back to the original link.
                HttpConnectionParams.setConnectionTimeout(httpParams, 2000); // 连接网络超时2秒
                HttpConnectionParams.setSoTimeout(httpParams, 2000); // 从socket读数据超时2秒

                HttpClient httpClient = new DefaultHttpClient(httpParams);
                BasicHttpContext basicHttpContext = new BasicHttpContext();
                HttpGet httpGet = new HttpGet(result);
                try {
                    // The response body is not read; only the final request recorded in the
                    // context is used.
                    httpClient.execute(httpGet, basicHttpContext);
                    HttpHost targetHost = (HttpHost) basicHttpContext.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
                    HttpUriRequest realHost = (HttpUriRequest) basicHttpContext.getAttribute(ExecutionContext.HTTP_REQUEST);
                    SuningLog.i("===redirect==url==", targetHost + realHost.getURI().toString());
                    if (realHost.getURI().isAbsolute()) {
                        realUrl = realHost.getURI().toString();
                    } else {
                        realUrl = targetHost.toURI() + realHost.getURI();
                    }

                    boolean isShortUrl = isShortUrl(realUrl);

                    // If the final URL is still a short link, the original scan text is used,
                    // which keeps startShortUrl from looping.
                    if (isShortUrl) { // 仍然是短链接，按原链接处理
                        realUrl = result;
                    }
                } catch (Exception e) {
                    // Any failure, such as a timeout or an invalid URL, falls back to the original
                    // text, so the scan still goes through web handling.
                    SuningLog.e(this, e);
                    // 异常时按原链接处理
                    realUrl = result;
                } finally {
                    // Shutting down in finally releases the connection on both the success path
                    // and the failure path.
                    httpClient.getConnectionManager().shutdown();
                }
                return realUrl;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Runs on the main thread, which the toasts, dialogs and navigation in the
                // analysis methods need.
                startShortUrl(result, isShortUrl(result), isScaned);
            }

        }.execute();
    }

    private void startGoodsDetail(String cmmdtyCode, String supplierCode) {
        if (mSuningActivity != null) {
            IntentNavigator navigator = new IntentNavigator(mSuningActivity,false);
            // Chooses between the two detail pages based on the store-type code from the POI
            // service, with "3" taking the first branch.
            if ("3".equals(SuningApplication.getInstance().getPoiService().getStoreTypeCode())) {
                navigator.gotoSxsGoodsDetail(supplierCode,cmmdtyCode);
            } else {
                navigator.gotoGoodsDetail(supplierCode,cmmdtyCode);
            }
        }
    }

    /**
     * 支付结果回调
     * */
    private PayAssistant.PayListener mPayResultListener = new PayAssistant.PayListener() {
        @Override
        public boolean onPaySuccess(PayAssistant assistant) {
            return false;
        }

        @Override
        public void onPayFail(PayAssistant assistant, String failCode, String failMsg) {
            // Only a non-empty failure message is shown; the other callbacks do nothing.
            if( !TextUtils.isEmpty(failMsg) ){
                mSuningActivity.displayToast(failMsg);
            }
        }

        @Override
        public void onPayFail(PayAssistant assistant, String failCode, String failMsg, Object obj) {

        }

        @Override
        public void onPayCancel(PayAssistant assistant) {

        }

        @Override
        public void onPayCheckSuccess(PayAssistant assistant) {
        }
    };
}
