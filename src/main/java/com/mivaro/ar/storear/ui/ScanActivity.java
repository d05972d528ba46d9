/*
 * Runs the camera recognition screen, which has two modes. In camera mode, recognition databases
 * from the cache folder are registered with the camera view and an 8-second one-shot timer shows a
 * no-result panel if nothing is recognized in time. Recognition and pose callbacks are turned into
 * messages on ScanHandler, so view work runs on the main thread. The first accepted recognition
 * plays a default animation, or starts a 3D game play surface when the config lists several
 * targets (silentMode). The flags scanHidden, recognizing and timerActive are shared by these
 * paths and decide whether results are shown and whether the timer is restarted after a pause.
 */
package com.mivaro.ar.storear.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.model.ActivityListResult;
import com.mivaro.ar.storear.model.ConditionPage;
import com.mivaro.ar.storear.model.UserActivityInfo;
import com.mivaro.ar.storear.utils.H5JsInterface;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.ar.storear.view.AnimPlayView;
import com.mivaro.ar.storear.view.ArSwitchButton;
import com.mivaro.ar.storear.view.ArWebView;
import com.mivaro.ar.storear.view.NetworkFailView;
import com.mivaro.ar.storear.view.ScanningView;
import com.mivaro.arshow.view.GamePlaySurfaceView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.JavaCameraView;
import org.opencv.core.Mat;

/**
 * 识别相机界面
 */
public class ScanActivity extends RecognizeActivity implements View.OnClickListener, H5JsInterface.H5Callback, SuningNetTask.OnResultListener,
        GamePlaySurfaceView.IFireListener, CameraBridgeViewBase.c {

    static {
        // Both native libraries load once, when the class is initialised and before any instance
        // exists; if either is missing, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("alpha_video");
        System.loadLibrary("gameplay");
    }

    /**
     * The four MSG_ codes are the message kinds that ScanHandler.handleMessage switches on.
     */
    private static final int MSG_HANDLE_RECOGNIZED = 1;
    private static final int MSG_RECOGNIZE_TIMEOUT = 2;
    private static final int MSG_START_ANIM = 3;
    private static final int MSG_UPDATE_POSE = 4;
    /**
     * Added to frameCounter on every camera frame rather than used as a rate.
     */
    private static final int FRAME_PER_SECOND = 10;
    /**
     * Timeout in milliseconds (8000) for the one-shot timer started by startTimer.
     */
    private static final long RECOGNIZE_TIMEOUT = 8 * 1000;
    /**
     * Folder name under anim/model that is left out of the random fallback pick in
     * handleRecognized.
     */
    private static final String FIRE_AND_GPB = "zbgj";
    private ScanningView scanningView;
    private TextView tipsView;
    private TextView timesView;
    private TextView guildView;
    private ArWebView ruleWebView;
    private View timeoutView;
    private View ruleView;
    private JavaCameraView cameraView;
    private ScanHandler handler;
    private Timer timer;
    private int frameCounter = 0;
    /**
     * Set by the first accepted recognition so later ones only update the pose; showScanViews
     * clears it.
     */
    private boolean recognizing;
    private boolean ruleLoaded;
    /**
     * While true, sendRecognizedMessage drops recognition results; hiding the scan views, sharing
     * and showing the rule page set it.
     */
    private boolean scanHidden;
    /**
     * Records that a timeout was running, so onResume can restart it; cancelTimer(false) keeps it
     * set across onPause.
     */
    private boolean timerActive;
    /**
     * Index i holds the name of the i-th registered database, so a marker index from recognition
     * maps straight to a name.
     */
    private List<String> dbNames = new ArrayList<>();

    private GamePlaySurfaceView gamePlayView;
    private ViewGroup container;
    private ImageView arrowView;
    private Timer arrowTimer;
    private ArSwitchButton arSwitch;
    private SharedPreferences prefs;
    private ImageView catchButton;
    /**
     * Once true, toggling the AR switch no longer rebuilds the game play view.
     */
    private boolean catchDone;
    private boolean hasGyroscope;
    private ImageView bitmapView;
    private boolean arActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first: it sets cameraView, animView and the other views used below,
        // and may finish the activity when there is no cache path. The handler must exist before
        // startTimer, because the timer task posts to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arstore_activity_scan);
        initViews();
        setResultListener(this);
        updateRemainingTimes(limitEnabled, remainingNum);
        handler = new ScanHandler(this);
        startTimer();
        updateActivityDesc();
        hasGyroscope = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
    }

    /**
     * Shows the guide link when the action item asks for an activity description, and shows its
     * title text when one is set; both stay as laid out when actionItem is null.
     */
    private void updateActivityDesc() {
        if(null != actionItem){
            boolean activityDescFlag = actionItem.isActivityDesc();//活动预览标志是否前端要展示
            String tips = actionItem.getActivityDescTitle();//添加活动预览标题是否前端要展示
            if (activityDescFlag && null != guildView) {
                guildView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(tips) && null != tipsView) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(tips);
            }
        }
    }

    @Override
    public void retry(View view) {
        // The fail view decides the branch. If it is showing, the network retry re-runs
        // recognition setup. Otherwise the user is retrying after a timeout, so the no-result
        // panel is hidden and the scan views, with a fresh timer, return.
        super.retry(view);
        //外层重试按钮退出的
        if (failView.getVisibility() == View.VISIBLE) {
            animView.showLastStep();
            loadingView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
            animView.setButtonState(true, false);
            StatisticsTools.setClickEvent("arstore_ts02");
            // When requestRecognize returns false, MSG_START_ANIM puts the fail view and button
            // state back, so the user can retry again.
            if (!requestRecognize()) {
                handler.sendEmptyMessage(MSG_START_ANIM);
            }
            //识别失败后重试
        } else {
            loadingView.setVisibility(View.VISIBLE);
            StatisticsTools.setClickEvent("arstore_sm04");
            timeoutView.setVisibility(View.GONE);
            showScanViews();
        }
    }

    @Override
    public void back(View view) {
        super.back(view);
        if (failView.getVisibility() == View.VISIBLE) {
            StatisticsTools.setClickEvent("arstore_ts01");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In silent mode the game play view, torn down in onPause, is rebuilt from the current
        // picPath. In camera mode the camera restarts, and the timeout restarts only if it was
        // running at pause, with a full 8 seconds again.
        if (silentMode) {
            startGamePlay();
        } else {
            setCameraEnabled(true);
            if (timerActive) {
                startTimer();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The game view is removed and dropped rather than kept paused, so onResume builds a new
        // one through startGamePlay.
        if (silentMode) {
            if (null != gamePlayView) {
                gamePlayView.pause();
                container.removeView(gamePlayView);
                gamePlayView = null;
            }
            if (null != catchButton) {
                catchButton.setVisibility(View.GONE);
            }
            hideSpecialArrow();
            arActive = false;
        } else {
            setCameraEnabled(false);
            if (timerActive) {
                // Passing false keeps timerActive set, which is what lets onResume restart the
                // timeout.
                cancelTimer(false);
            }
        }
    }

    private void setCameraEnabled(boolean enabled) {
        if (null != cameraView) {
            if (enabled) {
                cameraView.enableView();
            } else {
                cameraView.disableView();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // cancelTimer(true) stops a pending timeout, so it cannot post to the handler after the
        // activity is gone.
        super.onDestroy();
        cancelTimer(true);
        hideSpecialArrow();
        if (null != gamePlayView) {
            gamePlayView.pause();
            container.removeView(gamePlayView);
            gamePlayView = null;
        }
    }

    private void initViews() {
        loadBackIcon();
        //恢复默认场景，相机模式或画中画模式
        prefs = getSharedPreferences("player_state", Context.MODE_PRIVATE);
        cameraView = (JavaCameraView) findViewById(R.id.camera_view);
        cameraView.setCvCameraViewListener(this);
        cameraView.enableScanEffect(false);
        animView = (AnimPlayView) findViewById(R.id.anim_play);
        animView.initButton(this, activityId);
        animView.setListener(this);
        if (null != actionItem) {
            animView.setRepeatMode(actionItem.getCartoonPlayMode());
        }
        // Must run after cameraView and animView are assigned, because it registers databases on
        // the first and loads media into the second.
        loadRecogDbs();

        timeoutView = findViewById(R.id.rl_scan_timeout);
        timeoutView.setVisibility(View.GONE);

        ruleView = findViewById(R.id.ll_scan_rule);

        scanningView = (ScanningView) findViewById(R.id.scanning_view);
        Bitmap bitmap = StoreArAssets.loadResBitmap(this, activityId, "icon_scan_indicator.png");
        scanningView.setIndicator(bitmap);
        StoreArAssets.setViewBackground(scanningView, this, activityId, "icon_scan_overlay.png");

        TextView noResultTv = (TextView) findViewById(R.id.tv_no_result);
        Drawable iconTimeOut = StoreArAssets.loadResDrawable(this, activityId, "icon_scan_time_out.png");
        if (null != iconTimeOut) {
            // setCompoundDrawables draws with the drawable's own bounds, so a 250dp square is set
            // before it is attached.
            iconTimeOut.setBounds(0, 0, StoreArAssets.dpToPx(this, 250f), StoreArAssets.dpToPx(this, 250f));
            noResultTv.setCompoundDrawables(null, iconTimeOut, null, null);
        }

        View tryAgainBtn = findViewById(R.id.btn_retry);
        StoreArAssets.setViewBackground(tryAgainBtn, this, activityId, "icon_game_try_again.png");

        tipsView = (TextView) findViewById(R.id.tipss);
        timesView = (TextView) findViewById(R.id.times_toast);
        guildView = (TextView) findViewById(R.id.guild);
        guildView.setOnClickListener(this);
        loadingView = findViewById(R.id.rl_content);
        failView = (NetworkFailView) findViewById(R.id.network_fail);
        failView.setRetryListener(ScanActivity.this);
        initWebView(this);
        container = (ViewGroup) findViewById(R.id.container);
        arrowView = (ImageView) findViewById(R.id.iv_special_arrow);
        catchButton = (ImageView) findViewById(R.id.catch_btn);
        Bitmap catchBitmap = StoreArAssets.loadResBitmap(this, activityId, "btn_catchLion.png");
        if (null != catchBitmap) {
            catchBitmap = StoreArAssets.scaleBitmap(catchBitmap, StoreArAssets.dpToPx(this, 80f), StoreArAssets.dpToPx(this, 80f));
            catchButton.setImageBitmap(catchBitmap);
        }

        bitmapView = (ImageView) findViewById(R.id.bitmap_surface);
        StoreArAssets.setViewBackground(bitmapView, this, activityId, activityConfig.getMessage());
        arSwitch = (ArSwitchButton) findViewById(R.id.switch_button);
        // Checked means the live camera is shown and the static bitmap hidden. The choice is saved
        // for the next visit. Before a catch is done, the game view is rebuilt, because
        // startGamePlay reads arSwitch.isChecked() to decide on the sensor strategy.
        arSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bitmapView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                cameraView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (null != gamePlayView) {
                    gamePlayView.enableIMUExt(isChecked);
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("arFlag", isChecked);
                editor.apply();
                if (!catchDone) {
                    arActive = false;
                    catchButton.setVisibility(View.GONE);
                    hideSpecialArrow();
                    restartGamePlay();
                }
            }
        });

        webView2 = (ArWebView) findViewById(R.id.wv_times);
        setupWebView(webView2, this);

        ruleWebView =  (ArWebView) findViewById(R.id.wv_rule);
        setupWebView(ruleWebView, this);
    }

    private void loadRecogDbs() {
        if(!TextUtils.isEmpty(cachePath)){
            // Every .db file in <cachePath>/picture/ is registered with the camera view in listing
            // order. The name stored is the part before the first dot, so "a.b.db" is stored as
            // "a".
            String pictureDir = cachePath + "/picture/";
            File pictureFolder = new File(pictureDir);
            if (pictureFolder.isDirectory()) {
                // Cleared before refilling so list positions stay aligned with the order in which
                // paths are added to the camera view.
                dbNames.clear();
                for (String fn : pictureFolder.list()) {
                    if (fn.endsWith(".db")) {
                        dbNames.add(fn.substring(0, fn.indexOf(".")));
                        cameraView.addRecogDbPath(pictureDir + fn);
                    }
                }
            }
            animView.loadMedia(cachePath, resRootPath);
        }else{
            // With no cache path there is nothing to recognize, so the loading screen is opened
            // and this activity finishes.
            startActivity(new Intent(this, LoadingActivity.class));
            finish();
        }
    }

    /**
     * Both values are measured once on first window focus; zero means not measured yet.
     */
    private float ivBackBottom;
    private float contentBottom;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The guard stays open while ivBackBottom is 0, so a back view laid out with bottom 0 is
        // measured again on the next focus change. contentBottom sits 80dp above the content
        // view's bottom.
        if(ivBackBottom == 0f){
            View backView = findViewById(R.id.iv_back);
            ivBackBottom = backView.getBottom();
            View contentView = findViewById(android.R.id.content);
            contentBottom = contentView.getBottom() - StoreArAssets.dpToPx(this, 80f);
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        switch (task.getId()) {
            case 258:
                ActivityListResult activityListResult = (ActivityListResult) result.getData();
                if (null != activityListResult) {
                    token = activityListResult.getToken();
                    if (null == activityListResult.getActionItems() || activityListResult.getActionItems().size() <= 0) {
                        showErrorAndExit(R.string.ar_store_no_ar);
                        break;
                    }

                    actionItem = activityListResult.getActionItems().get(0);
                    if (null != actionItem) {
                        webView.setVisibility(View.GONE);
                        // Password saving is switched off before the web view is blanked and
                        // hidden, and the scan views then come back with a new timeout.
                        webView.getSettings().setSavePassword(false);
                        webView.loadUrl("about://blank");
                        showScanViews();
                        updateRemainingTimes(actionItem.getUserActivityInfo().isLimit(), actionItem.getUserActivityInfo().getRemainingNum());
                        // overLimitShown is reset before tryShowOverCount, so the over-limit
                        // prompt is checked again with the new counts.
                        overLimitShown = false;
                        tryShowOverCount();
                    }
                }
                break;
            case 260:
                super.onResult(task, result);
                cancelTimer(true);
                if (silentMode) {
                    silentMode = false;
                    arActive = false;
                    catchButton.setVisibility(View.GONE);
                    hideSpecialArrow();
                    cameraView.setVisibility(View.VISIBLE);
                    bitmapView.setVisibility(View.GONE);
                    if (null != gamePlayView) {
                        gamePlayView.pause();
                        container.removeView(gamePlayView);
                        gamePlayView = null;
                    }
                }
                break;
        }
    }

    @Override
    public void performShare() {
        // Set before super.performShare() runs. scanHidden is set afterwards so recognitions are
        // ignored while sharing.
        overLimitShown = true;
        super.performShare();
        scanHidden = true;
    }

    @Override
    protected void onActivityInfoLoaded(UserActivityInfo info) {
        // Reset before the superclass handles the info. Afterwards counts are refreshed when info
        // is present, and recognition results are accepted again.
        overLimitShown = false;
        super.onActivityInfoLoaded(info);
        if (info != null) {
            updateRemainingTimes(info.isLimit(), info.getRemainingNum());
        }
        scanHidden = false;
    }

    @Override
    protected void notifyResultDelayed() {
        super.notifyResultDelayed();
        animView.reset();
        hideScanViews();
    }

    private void startTimer() {
        // Does nothing while a timer exists, so repeated calls never stack timeouts and never
        // extend a running one.
        if (null == timer) {
            timer = new Timer();
            final Timer current = timer;
            // One-shot schedule: the task runs once after RECOGNIZE_TIMEOUT, unless cancelled
            // first.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread. The timer is cleared and the view work queued on
                    // the handler's thread, only while this timer is still the current one.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (timer == current) {
                                // cancelTimer(true) clears timerActive, so a timeout that already
                                // fired is not restarted by onResume.
                                cancelTimer(true);
                                handler.sendEmptyMessage(MSG_RECOGNIZE_TIMEOUT);
                            }
                        }
                    });
                }
            }, RECOGNIZE_TIMEOUT);
            timerActive = true;
        }
    }

    private void cancelTimer(boolean resetActive) {
        if (null != timer) {
            timer.cancel();
            timer = null;
            if (resetActive) {
                timerActive = false;
            }
        }
    }

    @Override
    public void a(int width, int height) {
    }

    @Override
    public void u() {
    }

    @Override
    public Mat a(CameraBridgeViewBase.a inputFrame) {
        frameCounter += FRAME_PER_SECOND;
        if (frameCounter > 300) {
            frameCounter = 0;
        }

        Mat img = inputFrame.a();
        synchronized (ScanActivity.class) {
            img.j();
        }
        return img;
    }

    @Override
    public void onRecognizedIndex(int markerId, float[] pose) {
        String dbName;
        if (markerId >= 0 && markerId < dbNames.size()) {
            dbName = dbNames.get(markerId);
        } else {
            dbName = dbNames.get(0); //兜底逻辑
        }
        sendRecognizedMessage(dbName, pose);
    }

    @Override
    public void sendRecognizedMessage(String recognizedCode, float[] pose) {
        if (!scanHidden) {
            cancelTimer(true);
            Message msg = handler.obtainMessage();
            msg.what = MSG_HANDLE_RECOGNIZED;
            Bundle bundle = new Bundle();
            bundle.putString("name", recognizedCode);
            bundle.putFloatArray("pose", pose);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void sendPoseMessage(float[] pose) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_UPDATE_POSE;
        msg.obj = pose;
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guild) {
            showRuleWebView();
        }
    }

    @Override
    public String getPagerStatistics() {
        return "AR活动平台-活动首页";
    }

    @Override
    protected void showLoading(boolean show) {
        super.showLoading(show);
        if (show) {
            if (null != loadingView) {
                loadingView.setVisibility(View.GONE);
            }
            hideScanViews();
        } else {
            if (null != loadingView) {
                loadingView.setVisibility(View.VISIBLE);
            }
            if (timerActive) {
                showScanViews();
            }
        }
    }

    /**
     * Runs each message on the main thread and reads the activity's fields directly.
     */
    private static class ScanHandler extends Handler {
        private WeakReference<ScanActivity> activityRef;
        private ScanActivity activity;

        ScanHandler(ScanActivity srActivity) {
            activityRef = new WeakReference<>(srActivity);
            activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_HANDLE_RECOGNIZED:
                    StatisticsTools.setClickEvent("arstore_sm01");
                    Bundle bundle = msg.getData();
                    String name = bundle.getString("name");
                    float[] pose = bundle.getFloatArray("pose");
                    // handleRecognized ignores every result after the first until showScanViews
                    // resets recognizing, and only updates the pose for them.
                    activity.handleRecognized(name, pose);
                    break;
                case MSG_RECOGNIZE_TIMEOUT:
                    StatisticsTools.setClickEvent("arstore_sm02");
                    // Shows the no-result panel. hideScanViews also blocks further results until
                    // retry calls showScanViews.
                    activity.timeoutView.setVisibility(View.VISIBLE);
                    activity.hideScanViews();
                    break;
                case MSG_START_ANIM:
                    // Restores the network-failure state: content hidden, fail view shown,
                    // animation stopped.
                    activity.loadingView.setVisibility(View.GONE);
                    activity.failView.setVisibility(View.VISIBLE);
                    activity.animView.setButtonState(false, true);
                    activity.animView.stopAndHide(false);
                    break;
                case MSG_UPDATE_POSE:
                    // Pose messages pass scale false; repeated recognitions pass true.
                    activity.updatePose((float[]) msg.obj, false);
                    break;
            }
        }
    }

    private void hideScanViews() {
        // Blocks recognition delivery, hides the overlay and rule hint, and stops the timeout with
        // timerActive cleared.
        scanHidden = true;
        scanningView.setVisibility(View.GONE);
        ruleView.setVisibility(View.GONE);
        cancelTimer(true);
    }

    private void showScanViews() {
        // Clears recognizing so the next recognition is handled as new. startTimer does nothing if
        // a timeout is already running.
        recognizing = false;
        scanHidden = false;
        scanningView.setVisibility(View.VISIBLE);
        ruleView.setVisibility(View.VISIBLE);
        startTimer();
    }

    /**
     * Only the first non-empty name is acted on. In multi-target mode, picPath becomes the first
     * model folder whose name appears inside the recognized name; with no match, a random folder
     * other than FIRE_AND_GPB is picked, and the game view starts. In single-target mode, picPath
     * is the text after the last underscore: "shoe_red" gives "red", and "plain" stays "plain"
     * because lastIndexOf returns -1. The default animation then plays.
     */
    private void handleRecognized(String name, float[] pose) {
        //多目标识别不显示动画镜头和3d模型，但是防止识别出两个目标导致出现两次
        if (!recognizing) {
            if (!TextUtils.isEmpty(name)) {
                recognizing = true;
                ConditionPage cond = StoreArAssets.parseConfig(resRootPath);
                picPath = null;
                if (cond.isHasMore()) {//多目标识别
                    File anim = new File(resRootPath + "/anim/model");
                    List<String> picPathList = new ArrayList<>();
                    if (anim.exists() && anim.isDirectory()) {
                        File[] gpbFolders = anim.listFiles();
                        if (null != gpbFolders && gpbFolders.length > 0) {
                            for (File gpbFolder : gpbFolders) {
                                //过滤识别到的动效
                                if (name.contains(gpbFolder.getName())) {
                                    picPath = gpbFolder.getName();
                                    break;
                                } else {
                                    //保留所有的动效，用于兜底逻辑
                                    if (gpbFolder.isDirectory() && !(TextUtils.equals(gpbFolder.getName(), FIRE_AND_GPB))) {
                                        picPathList.add(gpbFolder.getName());
                                    }
                                }
                            }
                        }
                        if (null == picPath) {
                            int size = picPathList.size();
                            if (size > 0) {
                                // Math.random() is in [0, 1), so the index is in [0, size-1]; for
                                // size 3 and 0.7, 2.1 truncates to 2.
                                picPath = picPathList.get(((int) (Math.random() * size)) % size);
                            }
                        }
                    }
                    startGamePlay();
                } else {
                    if (!TextUtils.isEmpty(name)) {
                        picPath = name.substring(name.lastIndexOf("_") + 1);//去掉数据库名称天剑数据库名title_
                    }
                    //单目标识别
                    showDefaultAnim();
                    hideScanViews();
                }
            }
        } else {
            updatePose(pose, true);
        }
    }

    /**
     * The view is built only when none exists. Its asset path is the first ".gpb" file, in listing
     * order, inside anim/model/<picPath>, or "" when there is none. Every call sets silent mode,
     * hides scanning, attaches the view if it has no parent, brings it to the front, and refreshes
     * the AR switch.
     */
    private void startGamePlay() {
        if (null == gamePlayView) {
            String assetDataPath = "";
            if (!TextUtils.isEmpty(resRootPath)) {
                if (!TextUtils.isEmpty(picPath)) {
                    String gpbDir = resRootPath + "/anim/model/" + picPath;
                    File gpbPathFolder = new File(gpbDir);
                    if (gpbPathFolder.exists() && gpbPathFolder.isDirectory()) {
                        File[] gpbs = gpbPathFolder.listFiles();
                        if (null != gpbs && gpbs.length > 0) {
                            for (File file : gpbs) {
                                if (file.isFile() && file.getAbsolutePath().endsWith(".gpb")) {
                                    assetDataPath = file.getAbsolutePath();
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            gamePlayView = new GamePlaySurfaceView(this, 4, assetDataPath);
            gamePlayView.setZOrderMediaOverlay(true);
            gamePlayView.setModelEventListener(new GamePlaySurfaceView.GamePlayModelEventListener() {
                @Override
                public void onModelTapped(String modelName, float x, float y) {
                }

                @Override
                public void onBackgroundTapped(float x, float y) {
                }
            });
            gamePlayView.setFireListener(this);
            // The sensor strategy is turned on only when the device has a gyroscope and the AR
            // switch is checked at build time; restartGamePlay is how a later toggle takes effect.
            if (hasGyroscope && arSwitch.isChecked()) {
                gamePlayView.activeSensorStrategy(this);
            }
            gamePlayView.setHandleInput(false);
            gamePlayView.setAlpha(0.99f);
        }
        silentMode = true;
        hideScanViews();
        if (null == gamePlayView.getParent()) {
            container.addView(gamePlayView);
        }
        gamePlayView.bringToFront();
        updateArSwitch();
    }

    private void restartGamePlay() {
        // Teardown comes first, so startGamePlay sees null and builds a fresh view with the
        // current switch state.
        if (null != gamePlayView) {
            gamePlayView.pause();
            container.removeView(gamePlayView);
            gamePlayView = null;
        }
        startGamePlay();
    }

    private void updateArSwitch() {
        // The switch appears only when activityConfig.isLast() is true. A saved "arFlag" wins over
        // the config's isSuccess() default, so getBoolean's default of true is never used.
        if (activityConfig.isLast()) {
            boolean arFlag;
            if (prefs.contains("arFlag")) {
                arFlag = prefs.getBoolean("arFlag", true);
            } else {
                arFlag = activityConfig.isSuccess();
            }
            cameraView.setVisibility(arFlag ? View.VISIBLE : View.GONE);
            bitmapView.setVisibility(arFlag ? View.GONE : View.VISIBLE);
            arSwitch.setChecked(arFlag);
            arSwitch.setVisibility(View.VISIBLE);
        } else {
            arSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * 更新动画镜头
     */
    private void updatePose(float[] pose, boolean scale) {
        if (null != animView) {
            animView.updatePose(pose, scale);
        }
    }

    private void hideSpecialArrow() {
        // Stops the arrow timer at once, but the arrow itself is hidden 200 ms later through a
        // post on the view.
        if (null != arrowTimer) {
            arrowTimer.cancel();
            arrowTimer = null;
        }
        arrowView.postDelayed(new Runnable() {
            @Override
            public void run() {
                arrowView.setVisibility(View.GONE);
            }
        }, 200);
    }

    public void onCatch(View view) {
        // Sends command 8 with no payload to the game view, then finishes the catch with a delta
        // of 0.
        if (null != gamePlayView) {
            gamePlayView.newCmdEventExt(8, null);
        }
        onCatchDone(0);
    }

    public void onCatchDone(int fireDelta) {
        // Hides the catch button and the switch and sets catchDone, which stops later switch
        // toggles from rebuilding the game view.
        if (null != catchButton) {
            catchButton.setVisibility(View.GONE);
            gamePlayView.setHandleInput(false);
        }
        hideSpecialArrow();
        arSwitch.setVisibility(View.GONE);
        catchDone = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the game view first, then through normal dispatch; the game view's
        // return value is ignored.
        if (null != gamePlayView) {
            gamePlayView.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showRuleWebView() {
        if (null != ruleWebView) {
            StatisticsTools.setClickEvent("arstore_sm03");
            // paramsJson is set before loading. The first call loads h5Url and later calls only
            // make the loaded page visible again. Recognition and the timeout are paused while the
            // rules show; takeScreenshot resumes them.
            paramsJson = "{module:'rule', canShare:true, overCount:true, data:{}}";
            if (!TextUtils.isEmpty(h5Url)) {
                if (!ruleLoaded) {
                    ruleWebView.loadUrl(h5Url);
                    ruleLoaded = true;
                } else {
                    ruleWebView.setVisibility(View.VISIBLE);
                }
            }
            if (null != cameraView) {
                scanHidden = true;
                cancelTimer(true);
            }
        }
    }

    private void updateRemainingTimes(boolean limitEnabled, int remainingTimes) {
        if (timesView != null) {
            // Hidden when there is no limit or the count is negative. Otherwise characters from
            // index 5 through 5 plus the digit count are coloured: 12 colours indices 5 and 6.
            if (limitEnabled) {
                timesView.setVisibility(View.VISIBLE);
                if (remainingTimes >= 0) {
                    String left = String.format(getResources().getString(R.string.ar_store_scan_left_times), remainingTimes);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.remaining_time));
                    SpannableStringBuilder spannableLayoutStyle = new SpannableStringBuilder(left);
                    spannableLayoutStyle.setSpan(colorSpan, 5, 5 + String.valueOf(remainingTimes).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    timesView.setText(spannableLayoutStyle);
                } else {
                    timesView.setVisibility(View.GONE);
                }
            } else {
                timesView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void takeScreenshot() {
        // The view changes run on the UI thread: both web views are hidden, and recognition
        // delivery resumes with a new timeout.
        super.takeScreenshot();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != ruleWebView) {
                    ruleWebView.setVisibility(View.GONE);
                }
                if (null != webView2) {
                    webView2.setVisibility(View.GONE);
                }
                if (null != cameraView) {
                    scanHidden = false;
                    startTimer();
                }
            }
        });
    }
}
