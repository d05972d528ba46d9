/*
 * Runs an AR recognition screen. A throttled prize request (task id 260) stores its response in
 * prizeResults, and at least two seconds after the request started, that response is turned into a
 * JSON string in paramsJson before h5Url is reloaded in the web view. An activity-list request
 * (task id 258) refreshes token and actionItem, then either broadcasts them and finishes or calls
 * launchTargetActivity. Remaining-attempt limits from the user activity info decide whether an
 * over-count page replaces the animation, both on start and when new info arrives. Animation and
 * page callbacks, chosen by mode, feed back into the request flow, and onDownload caches page
 * images under resRootPath.
 */
package com.mivaro.ar.storear.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.request.PrizeRequest;
import com.mivaro.ar.storear.model.ActionResult;
import com.mivaro.ar.storear.model.ActivityListResult;
import com.mivaro.ar.storear.model.DeviceInfo;
import com.mivaro.ar.storear.model.PrizeResults;
import com.mivaro.ar.storear.model.UserActivityInfo;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.ar.storear.view.AnimPlayListener;
import com.mivaro.ar.storear.view.AnimPlayView;
import com.mivaro.ar.storear.view.ArWebView;
import com.mivaro.ar.storear.view.NetworkFailView;
import com.mivaro.detect.service.GestureUtils;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.odin.utils.DataUtil;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class RecognizeActivity extends BaseActivity implements NetworkFailView.RetryListener, AnimPlayListener {

    protected MediaPlayer player;
    /**
     * Compared with 1 in onResult; only in that state is player paused once a prize result
     * arrives.
     */
    protected int mediaState;
    /**
     * With limitEnabled set, this count decides whether the attempt limit is reached; it is
     * refreshed from the action item's user activity info in onCreate and showOverCountIfNeeded.
     */
    protected int remainingNum;
    /**
     * While true, showOverCountIfNeeded does nothing and returns false, so neither the over-count
     * page nor the loading state changes.
     */
    protected boolean overLimitShown;
    protected View loadingView;
    protected PrizeResults prizeResults;
    protected AnimPlayView animView;
    protected String picPath;
    protected NetworkFailView failView;
    /**
     * When true, the prize request runs with loading type 0 and without lifecycleCallbacks.
     */
    protected boolean silentMode;

    /**
     * Taken from the config page size: 0 lets both animation start and end act, 1 only the end
     * (which acts as a button click), 2 only the start.
     */
    private int mode;
    /**
     * Time of the last accepted recognition request; zero means none yet, which lets the first
     * call through the three-second throttle.
     */
    private long lastTriggerTime;
    /**
     * Set just before each prize request executes; notifyResultDelayed measures the minimum
     * display delay from it.
     */
    private long requestStartTime;
    protected boolean hasResult = false;
    private SuningNetTask.OnResultListener resultListener;
    protected ArWebView webView2;
    protected boolean limitEnabled = false;
    /**
     * In local-image mode the request sends empty bytes and passes picPath as the picture name
     * instead.
     */
    private boolean isLocalImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picPath = "";
        silentMode = false;
        if (activityConfig != null) {
            mode = activityConfig.getPageSize();
            // Local-image mode needs both page number 0 and the has-more flag; either alone leaves
            // it off.
            if (activityConfig.getPageNum() == 0 && activityConfig.isHasMore()) {
                isLocalImage = true;
            }
        }
        if (actionItem != null && actionItem.getUserActivityInfo() != null) {
            remainingNum = actionItem.getUserActivityInfo().getRemainingNum();
            limitEnabled = actionItem.getUserActivityInfo().isLimit();
        }
    }

    /**
     * Uses webView2 when it exists, otherwise webView; returns true only when the over-count page
     * was loaded.
     */
    protected boolean tryShowOverCount() {
        if (webView2 != null) {
            return showOverCountIfNeeded(webView2);
        }
        return showOverCountIfNeeded(webView);
    }

    private boolean showOverCountIfNeeded(ArWebView view) {
        if (!overLimitShown) {
            boolean overLimit = false;
            if (actionItem != null && actionItem.getUserActivityInfo() != null) {
                remainingNum = actionItem.getUserActivityInfo().getRemainingNum();
                limitEnabled = actionItem.getUserActivityInfo().isLimit();
                // Only a remaining count of exactly zero counts as over the limit here, while
                // sendResultToWeb and onActivityInfoLoaded test for zero or less.
                if (limitEnabled && remainingNum == 0) {
                    overLimit = true;
                }
            }

            if (overLimit) {
                loadOverCount(view, actionItem.getUserActivityInfo().isShare());
                showLoading(true);
                return true;
            } else {
                showLoading(false);
            }
        }
        return false;
    }

    protected void showLoading(boolean show) {

    }

    private void loadOverCount(ArWebView view, boolean share) {
        if (view != null && !TextUtils.isEmpty(h5Url)) {
            // paramsJson is set before loadUrl so that it is already in place when h5Url loads; it
            // is a script-style literal with unquoted keys rather than strict JSON.
            paramsJson = "{module:'loadOverCount', canShare:" + share + ", overCount:true, data:{}}";
            view.loadUrl(h5Url);
        }
    }

    protected void notifyResultDelayed() {
        // Example: a response 500 ms after the request is posted 1500 ms later; one at 2500 ms is
        // sent at once. The Handler is bound to the calling thread's looper.
        long timeSpan = System.currentTimeMillis() - requestStartTime;
        // keep at least two seconds between the request and showing its result
        if (timeSpan < 2000L) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendResultToWeb();
                }
            }, 2000L - timeSpan);
        } else {
            sendResultToWeb();
        }
    }

    private void sendResultToWeb() {
        if (prizeResults != null && webView != null) {
            boolean share = false;
            boolean overLimit = false;
            if (prizeResults.getUserActivityInfo() != null) {
                share = prizeResults.getUserActivityInfo().isShare();
                // Over the limit when limiting is on and zero or fewer attempts remain; with no
                // user activity info both flags stay false.
                overLimit = prizeResults.getUserActivityInfo().isLimit() && prizeResults.getUserActivityInfo().getRemainingNum() <= 0;
            }
            String data = prizeResults.getData();
            // An empty payload becomes "{}" so that building the nested JSONObject does not throw;
            // invalid JSON still throws and the later keys such as mapName and module are then
            // skipped.
            if (TextUtils.isEmpty(data)) {
                data = "{}";
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("canShare", share);
                obj.put("overCount", overLimit);
                obj.put("data", new JSONObject(data));
                obj.put("mapName", picPath);
                // The award module needs status 0 and at least one prize; every other case,
                // including a null list, is noAward.
                if (prizeResults.getStatus() == 0 && prizeResults.getPrizeResults() != null && prizeResults.getPrizeResults().size() > 0) {
                    obj.put("module", "award");
                } else {
                    obj.put("module", "noAward");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            paramsJson = obj.toString();
            webView.getSettings().setSavePassword(false);
            webView.loadUrl(h5Url);
        }
    }

    protected void startAnim() {
        if (animView != null) {
            animView.setButtonState(true, true);
        }
    }

    protected void setResultListener(SuningNetTask.OnResultListener listener) {
        resultListener = listener;
    }

    protected boolean requestRecognize() {
        long curTime = System.currentTimeMillis();
        // Example: last accepted at 10000 ms, called at 12500 ms, so 2500 < 3000 and it is refused
        // without touching lastTriggerTime; at 13000 ms it passes and the timestamp moves on.
        if (lastTriggerTime > 0 && (curTime - lastTriggerTime) < 3000) {
            return false;
        } else {
            lastTriggerTime = curTime;
        }
        ActionResult actionResult = new ActionResult();
        actionResult.setIdentifyRst("1");
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceToken(DataUtil.getLocalOdin(this));
        deviceInfo.setUserChannel("app");
        deviceInfo.setRemark("0");
        deviceInfo.setDetect(GestureUtils.getParam());
        // Outside local-image mode, picPath itself is sent as the request's byte payload.
        String bytes = picPath;
        if (isLocalImage) {
            bytes = "";
            actionResult.setPicName(picPath);
        }
        requestStartTime = System.currentTimeMillis();
        PrizeRequest request = new PrizeRequest(custNo, token, deviceInfo,
                actionResult, activityId, bytes);
        // Id 260 sends this response to the prize branch of onResult.
        request.setId(260);
        request.setOnResultListener(resultListener);
        if (!silentMode) {
            request.setLoadingType(1);
            request.setLifecycleCallbacks(lifecycleCallbacks);
        } else {
            request.setLoadingType(0);
        }
        request.execute();
        return true;
    }

    private void handleRecognizeResult(SuningNetResult result) {
        // A successful response with at least one action item replaces token and keeps only the
        // first item; an empty item list shows an error and exits.
        if (result.isSuccess()) {
            ActivityListResult liResult = (ActivityListResult) result.getData();
            if (liResult != null) {
                token = liResult.getToken();
                if (liResult.getActionItems() != null && liResult.getActionItems().size() > 0) {
                    actionItem = liResult.getActionItems().get(0);
                } else {
                    showErrorAndExit(R.string.ar_store_no_ar);
                    return;
                }
                if (actionItem != null) {
                    hideLoading();

                    // On page number 2 the new token and item go back through a local broadcast
                    // and this screen closes instead of opening the target.
                    if (activityConfig != null && activityConfig.getPageNum() == 2) {
                        Intent intent = new Intent("com.mivaro.ar.storear.token.update");
                        intent.putExtra("token", token);
                        intent.putExtra("actionItem", actionItem);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        finish();
                    } else {
                        launchTargetActivity();
                    }
                    return;
                }
            }
        }
        // Reached on a failed request, null data, or a null first item.
        failView.setVisibility(View.VISIBLE);
    }

    protected void showErrorAndExit(int resId) {
        SuningToast.showMessage(this, resId);
        // The timeout broadcast goes out at once, while finish waits two seconds so the toast can
        // be seen.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.mivaro.ar.storear.time.out"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecognizeActivity.this.finish();
            }
        }, 2000);
    }

    /**
     * Dispatches by task id: 258 is the activity list, 260 the prize request; other ids are
     * ignored.
     */
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        switch (task.getId()) {
            case 258:
                handleRecognizeResult(result);
                break;
            case 260:
                if (result.isSuccess()) {
                    hasResult = true;
                    prizeResults = (PrizeResults) result.getData();
                    hideLoading();
                    notifyResultDelayed();
                    // Background audio is paused only after a successful prize result.
                    if (player != null && mediaState == 1) {
                        player.pause();
                    }
                } else {
                    // On failure the loading view is hidden and the fail view shown, and the
                    // animation button is reset and the animation stopped.
                    loadingView.setVisibility(View.GONE);
                    failView.setVisibility(View.VISIBLE);
                    animView.setButtonState(false, true);
                    animView.stopAndHide(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityInfoLoaded(UserActivityInfo info) {
        if (info != null && actionItem != null) {
            // Worked out before the new info replaces the old, so that a change from over-limit to
            // available can be detected.
            boolean wasOverLimit = actionItem.getUserActivityInfo() != null && actionItem.getUserActivityInfo().isLimit() && actionItem.getUserActivityInfo().getRemainingNum() <= 0;
            boolean isOverLimit = info.isLimit() && info.getRemainingNum() <= 0;
            actionItem.setUserActivityInfo(info);

            if (isAwardModule()) {
                String jsonStr = info.getTotalJson();
                // On the award page, the totals are pushed into the page script only when the
                // limit has just been lifted; otherwise nothing is sent.
                if (wasOverLimit && !isOverLimit && !TextUtils.isEmpty(jsonStr) && webView != null) {
                    webView.getSettings().setSavePassword(false);
                    webView.loadUrl("javascript:arShow.updatePerformance(" + jsonStr + ")");
                }
            } else {
                tryShowOverCount();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // tryShowOverCount always runs first; the animation restarts only if no over-count page
        // was shown and the view is visible.
        if (!tryShowOverCount() && animView != null && animView.getVisibility() == View.VISIBLE) {
            animView.start(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Skipped once the limit is reached, so an over-limit screen does not start the animation
        // here.
        if ((!limitEnabled || remainingNum > 0) && animView != null && animView.getVisibility() == View.VISIBLE) {
            startAnim();
            animView.stopAndHide(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animView != null) {
            animView.clearViews();
        }
        // Swaps in an empty layout after the animation views are cleared.
        setContentView(R.layout.arstore_viewnull);
    }

    @Override
    public void retry(View view) {
    }

    @Override
    public void notifyStart() {
        if (mode == 2 || mode == 0) {
            startAnim();
        }
    }

    @Override
    public void notifyEnd() {
        if (mode == 1 || mode == 0) {
            onButtonClick();
        }
    }

    @Override
    public void onButtonClick() {
        if (animView != null) {
            animView.stopAndHide(false);
            animView.setButtonState(false, false);
            animView.setVisibility(View.GONE);
        }
        StatisticsTools.setClickEvent("arstore_dh01");
        // Post-process mode 2 with a URL forwards to that page instead of requesting; otherwise
        // requestRecognize runs and a throttled call is silently dropped.
        if (actionItem != null && actionItem.getPostProcessMode() == 2 && !TextUtils.isEmpty(actionItem.getPostProcessUrl())) {
            PageRouterUtils.homeBtnForward(actionItem.getPostProcessUrl());
        } else {
            requestRecognize();
        }
    }

    protected void showDefaultAnim() {
        showAnimView(null);
    }

    protected void showAnimView(String url) {
        if (animView != null) {
            // A null or empty url keeps the animation's current path suffix.
            if (!TextUtils.isEmpty(url)) {
                animView.setPathSuffix(url);
            }
            animView.setVisibility(View.VISIBLE);
            animView.start(false);
        }
    }

    public void useDefaultJointPic() {
        finish();
    }

    public void reloadActivityList() {
        // Task id 258, so onResult handles the response as an activity list.
        requestDataWithLoading(258, resultListener, true);
    }

    public void downloadJointPic() {
        final Intent intent = new Intent();
        // The target screen depends on which host app is running; if neither check matches,
        // nothing opens.
        if (StoreArAssets.isEbuyApp(this)) {
            intent.setClassName(getPackageName(),
                    "com.mivaro.mobile.ebuy.transaction.myticket.ui" +
                            ".MyebuyTicketActivity");
            intent.putExtra("ticketType", 1);
            startActivity(intent);
        } else if (StoreArAssets.isMsdApp(this)) {
            intent.setClassName(getPackageName(),
                    "com.mivaro.mobile.msd.member.info.ui.CouponsActivity");
            startActivity(intent);
        }
    }

    public void takeScreenshot() {
        // The web view is only hidden, and on the UI thread, because view changes must happen
        // there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void shareImage(String path) {

    }

    public void onDownload(final String functionName, String params) {
        if (webView != null) {
            String path = null;
            boolean succeeded = false;
            try {
                String imgUrl = new JSONObject(params).getString("url");
                // The kept name includes the leading slash: for a URL ending "/a.png", the file
                // goes to resRootPath + "/h5/a.png" and is reported as "./a.png". A URL with no
                // slash makes substring throw, which is reported as failure with no path.
                path = imgUrl.substring(imgUrl.lastIndexOf('/'));
                String saveTo = resRootPath + "/h5" + path;

                File file = new File(saveTo);
                // An existing file is reused without any network access and still counts as a
                // success.
                if (!file.exists()) {
                    URL url = new URL(imgUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        conn.setConnectTimeout(3000);
                        conn.setDoInput(true);
                        conn.setUseCaches(false);
                        // The download and decode run on the calling thread; only the reply to the
                        // page is moved to the UI thread.
                        InputStream inputStream = conn.getInputStream();
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                        // A failed decode is turned into an exception so it reaches the catch and
                        // is reported as code 1.
                        if (bitmap == null) {
                            throw new IllegalStateException("image decode failed");
                        }
                        FileOutputStream outputStream = new FileOutputStream(saveTo);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        } finally {
                            outputStream.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
                succeeded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            final String finalPath = path;
            final boolean finalSucceeded = succeeded;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject obj = new JSONObject();
                    try {
                        if (!TextUtils.isEmpty(finalPath)) {
                            obj.put("path", "." + finalPath);
                        }
                        // Result code 0 means the file is in place, 1 means any failure.
                        int code = finalSucceeded ? 0 : 1;
                        // Calls arShow.<functionName>(object, code, 'msg') in the page; the object
                        // holds a path only when one was parsed.
                        String url = "javascript:arShow." + functionName + "(" + obj.toString() + ", " + code + ", 'msg')";
                        webView.getSettings().setSavePassword(false);
                        webView.loadUrl(url);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }

}
