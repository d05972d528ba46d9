/*
 * Shows a loading screen while the AR resources for a scene are fetched, then hands off to the
 * target activity once the reply to request 258 holds an action item. startLoading sends the
 * activity request (id 257), whose reply arrives in onResult, and registers a DownloadReceiver
 * that turns download broadcasts into progress messages. Every UI change goes through
 * ProgressHandler by message code: 17 resets progress, 18 shows a percentage, 19 holds at 99 and
 * schedules 20 after 5 s, 20 shows the retry view, 21 shows 100% and launches, and 22 runs a
 * counter loop that ends in request 258. The handler field also tells whether the page is alive:
 * onDestroy sets it to null, and both the senders and handleMessage check it.
 */
package com.mivaro.ar.storear.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.model.ActivityListResult;
import com.mivaro.ar.storear.model.ItemPage;
import com.mivaro.ar.storear.model.StoreItem;
import com.mivaro.ar.storear.model.TagInfo;
import com.mivaro.ar.storear.request.ActivityRequest;
import com.mivaro.ar.storear.utils.ArResManager;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.ar.storear.view.NetworkFailView;
import com.mivaro.mobile.download.DownloadConfig;
import com.mivaro.mobile.download.core.DownloadInfo;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * LoadingActivity
 * 下载AR资源
 */
public class LoadingActivity extends BaseActivity implements NetworkFailView.RetryListener, SuningNetTask.OnResultListener {

    /**
     * Null before onCreate creates it and after onDestroy; every sender checks it, and
     * handleMessage drops messages once it is null.
     */
    private ProgressHandler handler;
    private ProgressBar progressBar;
    private TextView percentText;
    private NetworkFailView networkFailView;
    private ImageView loadingBg;
    private String scenePath;
    /**
     * True only when initViews set the first loading image; when it is false, message 22 tries the
     * second background and its cross-fade.
     */
    private boolean hasBackground;
    private View contentLayout;
    private View secondBgView;
    /**
     * Set by handleSceneList when ArResManager.restoreActivity succeeds; gates the counter loop in
     * message 22.
     */
    private boolean resourceReady;
    /**
     * Value shown by the message 22 loop; it climbs by one on each 20 ms tick until it reaches 99.
     */
    private int progressCounter;
    private View progressLayout;
    private ImageView loadingFrame;
    private ImageView loadingBar;
    private View arLoadingLayout;
    /**
     * Last path segment of the first scene item's secondary tag; while this is empty,
     * DownloadReceiver accepts broadcasts for any file.
     */
    private String fileName;
    /**
     * Replaced on each startLoading; only the instance held here is the one takeScreenshot
     * unregisters.
     */
    private DownloadReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * The value "4" selects the bundled background and the frame-and-bar layout instead of the
     * ProgressBar and percent text.
     */
    private String enterMode;

    /**
     * A broadcast is acted on only if it carries a DownloadInfo, matches fileName once fileName is
     * known, and carries the expected notice action.
     */
    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            DownloadInfo downloadInfo = intent.getParcelableExtra(DownloadConfig.EXTRA_DOWNLOAD_INFO);
            if ((downloadInfo == null) || (context == null)) {
                return;
            }
            String receiveAction = downloadInfo.getNoticeAction();
            String name = downloadInfo.getFileName();
            if (!TextUtils.isEmpty(fileName) && !TextUtils.equals(fileName, name)) {
                return;
            }
            if (!"ebuy_argame_action".equals(receiveAction)) {
                return;
            }
            // Status 0 is ignored, and so is any status not listed below.
            int status = downloadInfo.getStatus();
            if (status == 0) {
                return;
            }
            // Only status 3 carries sizes, so it is the only status that produces a percentage.
            if (3 == status) {
                long totle = downloadInfo.getFilesize();
                // 下载文件大小
                long progress = downloadInfo.getDownlength();// 当前下载的进度
                updateDownloadProgress(totle, progress);
            } else if (5 == status) {
                if (handler != null) {
                    handler.sendEmptyMessage(19);
                }
            } else if (4097 == status) {
                if (handler != null) {
                    handler.sendEmptyMessage(22);
                }
            } else if (9 == status
                    || 7 == status
                    || 6 == status
                    || 4098 == status) {
                if (handler != null) {
                    handler.sendEmptyMessage(20);
                }
            }
        }

    }

    /**
     * Created in onCreate, so it runs on the main thread's Looper; it is the only place that
     * updates the progress views or switches to the retry view.
     */
    private static class ProgressHandler extends Handler {
        private WeakReference<LoadingActivity> activityRef;
        private LoadingActivity activity;

        ProgressHandler(LoadingActivity activity) {
            activityRef = new WeakReference<LoadingActivity>(activity);
            this.activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // onDestroy sets handler to null, so messages still queued after destruction are
            // dropped here.
            if (activity.handler == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 17:
                    activity.percentText.setText("0" + "%");
                    activity.progressBar.setProgress(0);
                    break;
                case 18:
                    int progress = msg.arg1;
                    // Download percentages are capped at 99, so 100% appears only when message 21
                    // launches the target.
                    if (progress > 99) {
                        progress = 99;
                    }
                    activity.percentText.setText(progress + "%");
                    activity.progressBar.setProgress(progress);
                    if (activity.arLoadingLayout.getVisibility() == View.VISIBLE) {
                        int loadingFrameWidth = activity.loadingFrame.getWidth();
                        ViewGroup.LayoutParams params = activity.loadingBar.getLayoutParams();
                        // The bar width scales with the frame: 40% of a 250 px frame gives 100 px.
                        params.width = (progress * loadingFrameWidth) / 100;
                        activity.loadingBar.setLayoutParams(params);
                    }
                    break;
                case 19:
                    activity.percentText.setText("99%");
                    activity.progressBar.setProgress(99);
                    if (activity.arLoadingLayout.getVisibility() == View.VISIBLE) {
                        int loadingFrameWidth = activity.loadingFrame.getWidth();
                        ViewGroup.LayoutParams params = activity.loadingBar.getLayoutParams();
                        params.width = (99 * loadingFrameWidth) / 100;
                        activity.loadingBar.setLayoutParams(params);
                    }
                    // If neither message 20 nor message 22 arrives within 5000 ms, this delayed 20
                    // shows the retry view; either of those messages removes it first.
                    sendEmptyMessageDelayed(20, 5000);
                    break;

                case 20:
                    // Clears any delayed 20 scheduled by case 19, so the retry view is not applied
                    // a second time.
                    removeMessages(20);
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.arLoadingLayout.setVisibility(View.GONE);
                    activity.networkFailView.setVisibility(View.VISIBLE);
                    break;
                case 21:
                    activity.percentText.setText("100%");
                    activity.progressBar.setProgress(100);

                    if (activity.arLoadingLayout.getVisibility() == View.VISIBLE) {
                        int loadingFrameWidth = activity.loadingFrame.getWidth();
                        ViewGroup.LayoutParams params = activity.loadingBar.getLayoutParams();
                        params.width = loadingFrameWidth;
                        activity.loadingBar.setLayoutParams(params);
                    }
                    if (activity.arLoadingLayout.getVisibility() == View.VISIBLE) {
                        int loadingFrameWidth = activity.loadingFrame.getWidth();
                        ViewGroup.LayoutParams params = activity.loadingBar.getLayoutParams();
                        params.width = loadingFrameWidth;
                        activity.loadingBar.setLayoutParams(params);
                    }

                    // If launchTargetActivity returns false, the user sees an error toast and the
                    // page closes after 2000 ms.
                    boolean success = activity.launchTargetActivity();
                    if (!success) {
                        SuningToast.showMessage(activity, R.string.ar_store_status_err);
                        activity.finishWithDelay();
                    }
                    break;
                case 22:
                    // Cancels the delayed 20 scheduled by message 19.
                    removeMessages(20);
                    // Counter loop: each pass shows progressCounter, increments it and re-posts
                    // itself after 20 ms, so going from 1 to 99 takes 98 passes, about two
                    // seconds. The bar uses the value after the increment, one percent ahead of
                    // the text.
                    if (activity.resourceReady && activity.progressCounter < 99) {
                        activity.percentText.setText(activity.progressCounter + "%");
                        activity.progressBar.setProgress(activity.progressCounter);
                        activity.progressCounter++;
                        if (activity.arLoadingLayout.getVisibility() == View.VISIBLE) {
                            int loadingFrameWidth = activity.loadingFrame.getWidth();
                            ViewGroup.LayoutParams params = activity.loadingBar.getLayoutParams();
                            params.width = (activity.progressCounter * loadingFrameWidth) / 100;
                            activity.loadingBar.setLayoutParams(params);
                        }
                        sendEmptyMessageDelayed(22, 20);
                    } else {
                        activity.percentText.setText("99%");
                        activity.progressBar.setProgress(99);
                        // Without a first background, a successful second background defers the
                        // request: startFadeAnimations issues it when the fade-in ends.
                        if (!activity.hasBackground) {
                            // 设置第二张loading
                            boolean result = StoreArAssets.setViewBackground(activity.secondBgView, activity, activity.activityId,
                                    "icon_loading_bg.png");
                            if (result) {
                                activity.startFadeAnimations();
                                return;
                            }
                        }

                        // A false return from requestData shows the retry view.
                        if (!activity.requestData(258, activity)) {
                            sendEmptyMessage(20);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // scenePath and enterMode stay null when the intent has no extras; TextUtils treats null
        // as empty and as unequal to "4".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            scenePath = bundle.getString("", "");
            enterMode = bundle.getString("enterMode", "");
        }

        // Unless StoreArAssets reports one of its two host-app checks as true, the scene path is
        // cleared, so no stored background is used and the request gets an empty scene.
        if (!StoreArAssets.isEbuyApp(this) && !StoreArAssets.isMsdApp(this)) {
            scenePath = "";
        }

        setContentView(R.layout.arstore_activity_loading);

        // initViews needs the inflated layout and reads scenePath and enterMode, so it must follow
        // setContentView and the extras.
        initViews();

        // Created before startLoading and before finishWithDelay, which returns early when the
        // handler is null.
        handler = new ProgressHandler(this);

        // 不支持的系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            SuningToast.showMessage(this, R.string.ar_store_version_not_support);
            finishWithDelay();
        } else {
            startLoading(null);
        }
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        percentText = (TextView) findViewById(R.id.percent);
        contentLayout = findViewById(R.id.rl_content);
        networkFailView = (NetworkFailView) findViewById(R.id.network_fail);
        networkFailView.setRetryListener(this);
        loadingBg = (ImageView) findViewById(R.id.view_loading_bg);

        // hasBackground ends up true only when a first background was set: always for mode "4",
        // otherwise only when StoreArAssets finds the image for scenePath. activityId is set to
        // scenePath in both of those cases.
        if (!TextUtils.isEmpty(scenePath)) {
            // 集卡进活动获取背景
            if (TextUtils.equals(enterMode, "4")) {
                loadingBg.setImageResource(R.mipmap.loading_bg);
                hasBackground = true;
                activityId = scenePath;
            } else {
                boolean result = StoreArAssets.setImageFromRes(loadingBg, this, scenePath, "icon_loading_bg.png");
                if (result) {
                    activityId = scenePath;
                    hasBackground = true;
                } else {
                    hasBackground = false;
                }
            }

        } else {
            hasBackground = false;
        }

        secondBgView = findViewById(R.id.view2_loading_bg);

        progressLayout = findViewById(R.id.rl_progress);
        loadingFrame = (ImageView) findViewById(R.id.loading_frame);
        loadingBar = (ImageView) findViewById(R.id.loading2);
        arLoadingLayout = findViewById(R.id.ar_loading_layout);
        if (!TextUtils.equals(enterMode, "4")) {
            arLoadingLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            arLoadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the download receiver so broadcasts stop reaching this instance.
        takeScreenshot();
        if (handler != null) {
            handler.removeMessages(17);
            handler.removeMessages(18);
            handler.removeMessages(19);
            handler.removeMessages(20);
            handler.removeMessages(21);
            handler.removeMessages(22);
            // Setting the field to null makes handleMessage drop anything still queued and stops
            // every other sender.
            handler = null;
        }
    }


    /**
     * Sends the request with id 257, whose reply onResult handles, passing the current location
     * when one is available.
     */
    private void downloadJointPic() {
        // Fixed fallback coordinates, used unless the host app's location service has a location.
        double longitude = 116.403907; // 经度
        double latitude = 39.915119; // 纬度

        if(StoreArAssets.isEbuyApp(this) || StoreArAssets.isMsdApp(this)) {
            LocationService locationService = ((SNApplication) getApplication())
                    .getLocationService();
            if (locationService != null && locationService.getLocation() != null) {
                EBuyLocation location = locationService.getLocation();
                longitude = location.longitude;
                latitude = location.latitude;
            }
        }

        ActivityRequest jointRequest = new ActivityRequest(longitude, latitude, scenePath, null);
        jointRequest.setId(257);
        jointRequest.setOnResultListener(this);
        jointRequest.setLoadingType(0);
        jointRequest.execute();
    }

    /**
     * Dispatches on the task id: 257 selects a scene and starts resource restoration, and 258
     * decides between launching and showing the retry view.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        switch (task.getId()) {
            case 257:
                if (result.isSuccess()) {
                    ItemPage content = (ItemPage) result.getData();
                    if (content != null) {
                        // Page 0 continues; any other value is passed to showErrorCode as an error
                        // code.
                        if (content.getPage() == 0) {
                            if (content.getItems() != null && content.getItems().size() > 0) {
                                TagInfo tagInfo = content.getItems().get(0).getBadge();
                                // activityId is taken from the first item before the version
                                // check, whatever the check's outcome.
                                activityId = content.getItems().get(0).getName();
                                boolean support = isVersionSupported(tagInfo);
                                if (support) {
                                    handleSceneList(content.getItems());
                                } else {
                                    SuningToast.showMessage(this, getResources().getString(R.string.ar_store_no_ar));
                                    finishWithDelay();
                                }
                            } else {
                                SuningToast.showMessage(this, getResources().getString(R.string.ar_store_no_ar));
                                finishWithDelay();
                            }
                        } else {
                            showErrorCode(content.getPage());
                        }
                    } else {
                        if (handler != null) {
                            handler.sendEmptyMessage(20);
                        }
                    }
                } else {
                    if (handler != null) {
                        handler.sendEmptyMessage(20);
                    }
                }
                break;
            case 258:
                if (result.isSuccess()) {
                    ActivityListResult activityResult = (ActivityListResult) result.getData();
                    // 若返回为空，进入brokenview页面
                    if (activityResult != null) {
                        token = activityResult.getToken();

                        if (activityResult.getActionItems() != null
                                && activityResult.getActionItems().size() > 0) {
                            // Only the first action item is used; a non-null one sends message 21,
                            // and the return skips the fallback below.
                            actionItem = activityResult.getActionItems().get(0);
                            if (actionItem != null) {
                                if (handler != null) {
                                    handler.sendEmptyMessage(21);
                                }
                                return;
                            }
                        }
                    }
                }

                // Every other 258 outcome (failure, null data, no items or a null first item)
                // shows the retry view.
                if (handler != null) {
                    handler.sendEmptyMessage(20);
                }
                break;
        }
    }


    /**
     * 判断当前app版本是否满足下发的版本
     */
    private boolean isVersionSupported(TagInfo tagInfo) {
        // Badge weight 1 applies only when StoreArAssets.isEbuyApp is true and weight 2 only when
        // isMsdApp is true, with the label as the minimum version; a null tag, another weight or a
        // mismatched app returns false.
        if (tagInfo != null) {
            int type = tagInfo.getWeight();
            String version = getAppVersionName();
            if (type == 1 && StoreArAssets.isEbuyApp(this)) {
                return isVersionAtLeast(version, tagInfo.getLabel());
            } else if (type == 2 && StoreArAssets.isMsdApp(this)) {
                return isVersionAtLeast(version, tagInfo.getLabel());
            }
        }
        return false;
    }

    /**
     * Compares dot-separated numbers only over the parts both strings have. "9.0.3" against "9.1"
     * gives 9 = 9, then 0 < 1, so false; "8.1" against "8.1.2" runs out of shared parts and
     * returns true. Each compared part must parse as an int, or Integer.parseInt throws.
     */
    public static boolean isVersionAtLeast(String currentVersion, String baseVersion) {
        // A missing minimum and a missing current version (such as null from getAppVersionName)
        // both count as supported.
        if (baseVersion == null || baseVersion.length() <= 0) {
            return true;
        }
        if (currentVersion == null || currentVersion.length() <= 0) {
            return true;
        }

        int count;
        int newPartNum, oldPartNum;
        String[] newVersionParts = currentVersion.split("\\.");
        String[] baseVersionParts = baseVersion.split("\\.");
        count = Math.min(newVersionParts.length, baseVersionParts.length);

        for (int i = 0; i < count; ++i) {
            newPartNum = i < newVersionParts.length ? Integer.parseInt(newVersionParts[i]) : 0;
            oldPartNum = i < baseVersionParts.length ? Integer.parseInt(baseVersionParts[i]) : 0;
            if (newPartNum < oldPartNum) {
                return false;
            } else if (newPartNum > oldPartNum) {
                return true;
            }
        }

        return true;

    }

    /**
     * Known codes show a toast and close the page after 2000 ms; any other code shows the retry
     * view instead.
     */
    private void showErrorCode(int errorCode) {

        // 0 marks an unmapped code, and the errorId > 0 check skips the toast for it.
        int errorId = 0;
        switch (errorCode) {
            case 6:
                errorId = R.string.ar_store_get_config_fail;
                break;
            case 7:
                errorId = R.string.ar_store_add_time_fail;
                break;
            case 8:
                errorId = R.string.ar_store_invalid_token;
                break;
            case 9:
                errorId = R.string.ar_store_risk_fail;
                break;
            case 3:
                errorId = R.string.ar_store_no_ar;
                break;
            case 10:
                errorId = R.string.ar_store_time_out;
                break;
            case 11:
                errorId = R.string.ar_store_get_activity_config_fail;
                break;
            case 12:
                errorId = R.string.ar_store_get_model_fail;
                break;
            case 13:
                errorId = R.string.ar_store_session_fail;
                break;
            case 14:
                errorId = R.string.ar_store_scene_fail;
                break;
            case 4:
                errorId = R.string.ar_store_no_user;
                break;
            case 2:
                errorId = R.string.ar_store_no_time;
                break;
            case 15:
                errorId = R.string.ar_store_get_activity_info_fail;
                break;
            case 16:
                errorId = R.string.ar_store_upgrade_tips;
                break;
            default:
                if (handler != null) {
                    handler.sendEmptyMessage(20);
                }
                break;
        }
        if (errorId > 0) {
            SuningToast.showMessage(this, getResources().getString(errorId));
            finishWithDelay();
        }
    }


    private void handleSceneList(List<StoreItem> items) {
        if (handler != null) {
            // Resets the shown progress before restoring.
            handler.sendEmptyMessage(17);
        }
        if (items != null && items.size() > 0) {
            // fileName becomes the text after the last '/', so "res/scene.zip" gives "scene.zip";
            // with no '/', lastIndexOf returns -1 and the whole name is kept.
            String scenePic = items.get(0).getSecondaryTag().getName();
            if (!TextUtils.isEmpty(scenePic)) {
                int index = scenePic.lastIndexOf('/');
                fileName = scenePic.substring(index + 1);
            }

            // On success the counter starts at 1 and message 22 runs the loop. On false nothing is
            // scheduled here, so further progress comes only from DownloadReceiver broadcasts.
            boolean success = ArResManager.restoreActivity(items, this, true);
            if (success) {
                resourceReady = true;
                progressCounter += 1;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(22, 20);
                }
            }
        }
    }

    private void useDefaultJointPic() {
        // Registers the current receiver for the download action; once localBroadcastManager is
        // set, takeScreenshot can unregister it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ebuy_argame_action");
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    private void takeScreenshot() {

        // Does nothing before the first registration.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    private void updateDownloadProgress(long totle, long progress) {
        if (handler != null) {
            // Computed in long arithmetic before the int cast, so 512 of 2048 gives 25; message 18
            // then caps the result at 99.
            int percent = (int) (progress * 100 / totle);
            Message msg = handler.obtainMessage();
            msg.what = 18;
            msg.arg1 = percent;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onBackPressed() {
        back(null);
    }

    @Override
    public void back(View view) {
        // The statistics event is recorded only when leaving from the retry view.
        if (networkFailView.getVisibility() == View.VISIBLE) {
            StatisticsTools.setClickEvent("arstore_ts01");
        }
        finish();
    }

    @Override
    public void retry(View view) {
        // Resets progress, restores the layout that enterMode selected in initViews, hides the
        // retry view and starts loading again.
        if (handler != null) {
            handler.sendEmptyMessage(17);
        }

        if (networkFailView.getVisibility() == View.VISIBLE) {
            StatisticsTools.setClickEvent("arstore_ts02");
        }

        if (!TextUtils.equals(enterMode, "4")) {
            contentLayout.setVisibility(View.VISIBLE);
            arLoadingLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
            arLoadingLayout.setVisibility(View.VISIBLE);
        }
        networkFailView.setVisibility(View.GONE);
        startLoading(null);
    }

    @Override
    protected void onRequestFailed() {
        // Shows the retry view through message 20.
        if (handler != null) {
            handler.sendEmptyMessage(20);
        }
    }

    public void startLoading(View view) {
        // Order matters: the old receiver is unregistered while the field still points to it, and
        // only then is a new one created and registered. Creating the new one first would leave
        // the old one registered and every broadcast handled twice.
        downloadJointPic();
        // 重新加载前注销旧的接收器
        takeScreenshot();
        receiver = new DownloadReceiver();
        useDefaultJointPic();
    }

    private void startFadeAnimations() {
        // Cross-fades the two backgrounds over 2000 ms each. When the second background finishes
        // fading in, request 258 is sent, and a false requestData return shows the retry view.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingBg.clearAnimation();
                // Set to GONE after the fade, so the faded image stays hidden once its animation
                // is cleared.
                loadingBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        loadingBg.startAnimation(alphaAnimation);
        secondBgView.setVisibility(View.VISIBLE);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setDuration(2000);
        alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondBgView.clearAnimation();
                boolean success = requestData(258, LoadingActivity.this);
                if (!success) {
                    if (handler != null) {
                        handler.sendEmptyMessage(20);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        secondBgView.startAnimation(alphaAnimation2);

    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    private String getAppVersionName() {
        String version = null;
        // Returns null if the package manager cannot find this package; isVersionAtLeast treats
        // null as supported.
        try {
            PackageInfo pi = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(null, e);
        }
        return version;
    }

    /**
     * 退出页面
     */
    private void finishWithDelay() {
        // Returns when the handler is null, so no delayed finish is scheduled after onDestroy.
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

}
