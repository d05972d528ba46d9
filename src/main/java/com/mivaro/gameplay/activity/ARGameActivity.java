/*
 * Runs a camera scan screen that turns one focused preview frame into a prize request, then shows
 * the outcome as a product animation, a 3D model view or a result dialog. surfaceChanged opens the
 * camera and schedules WHAT_AUTOFOCUS. MainHandler then sets STATE_PROCESSING and starts
 * auto-focus, autoFocusCallback raises shouldCapture, and previewCallback hands the next frame to
 * processPreview on a worker thread, which shrinks it and calls submitRecognition. onResult
 * receives the prize and activity responses, and the WHAT_SHOW_PRIZE and WHAT_SHOW_WINNER messages
 * turn the stored prizeResults into the animation and then a dialog. The state, focusDone,
 * shouldCapture, paused and finished fields are shared by all these callbacks, and onDestroy sets
 * finished before tearing views down so delayed work stops.
 */
package com.mivaro.gameplay.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Area;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.model.ActionItem;
import com.mivaro.ar.storear.model.ActionResult;
import com.mivaro.ar.storear.model.PrizeResult;
import com.mivaro.ar.storear.model.PrizeResults;
import com.mivaro.ar.storear.model.ActivityListResult;
import com.mivaro.ar.storear.model.DeviceInfo;
import com.mivaro.ar.storear.model.UserRequestInfo;
import com.mivaro.ar.storear.request.ActivityRequest2;
import com.mivaro.ar.storear.request.PrizeRequest;
import com.mivaro.ar.storear.utils.ArResManager;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.arshow.view.GamePlaySurfaceView;
import com.mivaro.detect.service.DetectHandler;
import com.mivaro.detect.service.GestureUtils;
import com.mivaro.gameplay.image.Base64Util;
import com.mivaro.gameplay.image.GameStateManager;
import com.mivaro.gameplay.image.ImageUtils2;
import com.mivaro.gameplay.image.Logger;
import com.mivaro.gameplay.view.AlphaImageView;
import com.mivaro.gameplay.view.AnimationView;
import com.mivaro.gameplay.view.FrameTitleView;
import com.mivaro.gameplay.view.ScaleImageView;
import com.mivaro.gameplay.view.TakePictureView;
import com.mivaro.gameplay.view.TranslateImageView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.odin.utils.DataUtil;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.IStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener, network result listener and page statistics source, so every
 * dialog button, both request types and the statistics hooks route back into this object and its
 * shared fields.
 */
public class ARGameActivity extends Activity implements View.OnClickListener, SuningNetTask.OnResultListener, IPagerStatistics {
    static {
        // Loads the native library named "gameplay" once, when the class is first initialised; if
        // it cannot be found, class initialisation fails with an UnsatisfiedLinkError before
        // onCreate runs.
        System.loadLibrary("gameplay");
    }

    private static final String TAG = "ARGameActivity";
    /**
     * Screen states, compared only for equality. STATE_INIT becomes STATE_PROCESSING when
     * WHAT_AUTOFOCUS is handled, STATE_WINNER when a prize response arrives, and STATE_COUPON or
     * STATE_ERROR once a result dialog is chosen; user actions reset it to STATE_INIT.
     */
    private static final int STATE_INIT = 40001;
    private static final int STATE_PROCESSING = 40002;
    private static final int STATE_SUBMITING = 40003;
    private static final int STATE_WINNER = 40004;
    private static final int STATE_COUPON = 40005;
    private static final int STATE_ERROR = 40006;
    /**
     * Message codes dispatched by MainHandler.handleMessage; several are posted with delays, which
     * is why onDestroy clears the queue.
     */
    private static final int WHAT_SUBMIT = 10001;
    private static final int WHAT_AUTOFOCUS = 10002;
    private static final int WHAT_SHOW_PRIZE = 10003;
    private static final int WHAT_SHOW_WINNER = 10004;
    private static final int WHAT_SHOW_FAILED = 10005;
    private static final int WHAT_RECOGNIZE_SUCCESS = 10006;
    /**
     * Dialog types passed to showResultDialog; MESSAGE_ERROR and MESSAGE_BUSY share one error
     * dialog and differ only in its background image.
     */
    private static final int MESSAGE_ERROR = 30001;
    private static final int MESSAGE_SHOW_INFO = 30003;
    private static final int MESSAGE_SHOW_RECEIVED = 30004;
    private static final int MESSAGE_NO_COUPON = 30005;
    private static final int MESSAGE_BUSY = 30006;
    /**
     * Set on each request before execute so onResult can tell a prize response from an activity
     * response.
     */
    private static final int TASK_PRIZE_REQUEST = 20004;
    private static final int TASK_ACTIVITY_REQUEST = 20005;
    /**
     * Both in milliseconds: FOCUS_WAITTIME bounds how long failed focus attempts repeat before a
     * frame is captured anyway; WAITTIME is the delay before auto-focus starts, before the prize
     * is shown, and between re-posts while paused.
     */
    private static final int FOCUS_WAITTIME = 5000;
    private static final int WAITTIME = 2000;
    /**
     * focusDone and shouldCapture form a handshake: autoFocusCallback sets both once focus
     * succeeds or times out, previewCallback clears shouldCapture so one frame is taken, and
     * WHAT_AUTOFOCUS clears focusDone to begin a new cycle.
     */
    private boolean focusDone = false;
    private boolean shouldCapture = false;
    private LayoutInflater inflater;
    private RelativeLayout mainLayout;
    private SurfaceView surfaceView;
    private View animateLayout;
    private View chargingLayout;
    private View errorDialog;
    private View couponDialog;
    private View noCouponDialog;
    private View infoDetailDialog;
    private ImageView couponPrice;
    private int previewWidth = 240;
    private int previewHeight = 160;
    /**
     * onResult drops prize responses that arrive while this is STATE_INIT, which is how the info
     * button and retry cancel a recognition already in flight.
     */
    private int state = STATE_INIT;
    /**
     * Chosen in WHAT_SHOW_PRIZE: 0 to 8 select a product animation, 9 or above the 3D model, and
     * negative values show nothing.
     */
    private int prizeIndex;
    /**
     * Set first thing in onDestroy; delayed runnables, playSound, showResultDialog, showPrize and
     * MainHandler check it so they skip views that are being released.
     */
    private boolean finished = false;
    /**
     * True between onPause and onResume; while set, playSound does nothing and MainHandler
     * re-posts WHAT_AUTOFOCUS and WHAT_SHOW_PRIZE every WAITTIME instead of running them.
     */
    private boolean paused = false;
    private boolean testMode = false; // 测试模式, false: 正式模式
    private DetectHandler detectHandler;
    private Context context;
    protected ActionItem actionItem;
    /**
     * Nulled in onDestroy after its queue is cleared; MainHandler treats a null uiHandler as a
     * sign the activity is gone.
     */
    private MainHandler uiHandler;
    /**
     * Latest successful prize response; null means none yet, so WHAT_SHOW_WINNER keeps polling,
     * and goto_scan clears it before the next scan.
     */
    private PrizeResults prizeResults;
    private FrameLayout fragmentContainer;
    private AnimationView animationView;
    private GamePlaySurfaceView gamePlayView;
    private TakePictureView takePictureView;
    private Camera camera;
    private TranslateImageView loadingView;
    private ImageView loadingComplete;
    private MediaPlayer mediaPlayer;
    private ValueAnimator animator;
    private ImageView frameImage;
    private RelativeLayout btnInfo;
    private ImageView backButton;
    private FrameTitleView titleView;
    private ScaleImageView lineImage;
    private ScaleImageView detailImage;
    private ScaleImageView closeButton;
    private AnimationDrawable frameAnimation;
    private RotateAnimation rotateClockwise;
    private RotateAnimation rotateCounterClockwise;
    private ImageView leftImage;
    private ImageView rightImage;
    private LinearLayout scanLayout; // 手机的扫描界面

    private StatisticsData pageStatisticsData;
    private String pageName = "rers_sm_sm01";

    /**
     * Taken from the launching intent or saved state, then replaced by the token in each
     * successful activity response before the next prize request sends it.
     */
    protected String token;
    protected String custNo;
    protected String activityId;

    /**
     * Written by processPreview on the worker thread and read right after by submitRecognition on
     * the same thread, as the base64 payload and md5 checksum of the prize request.
     */
    private byte pictureData[];

    /**
     * Writes the captured JPEG under scanBuy/ on external storage off the UI thread;
     * processPreview starts it only when Logger.DEBUG is set.
     */
    class SaveImageTask extends AsyncTask<byte[], Void, String> {
        @Override
        protected String doInBackground(byte[]... data) {
            return saveImage(data);
        }

        protected String saveImage(byte[]... data) {
            // Only data[0] is written; the file name comes from the current time, and the method
            // returns null whether or not the write succeeds, with failures only logged.
            CharSequence timestamp = DateFormat.format("yyyyMMddhhmmss", new Date());
            String filename = timestamp.toString() + ".jpg";
            File dir = new File(Environment.getExternalStorageDirectory() + "/scanBuy/");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(Environment.getExternalStorageDirectory() + "/scanBuy/" + filename);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file.getPath());
                fos.write(data[0]);
            } catch (Exception e) {
                Logger.e(TAG, e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Logger.e(TAG, e);
                    }
                }
            }
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 如果系统因为内存不足关闭了这个activity, 那么尝试恢复之前的状态

        Logger.d(TAG, "onCreate()");

        // After the system recreates the activity, the saved bundle holds the three values written
        // by onSaveInstanceState; activityId is not saved because it is derived from actionItem
        // below.
        if (savedInstanceState != null) {
            actionItem = (ActionItem) savedInstanceState.getSerializable("actionItem");
            token = savedInstanceState.getString("token");
            custNo = savedInstanceState.getString("custNo");
            // 恢复之前的activityId
            GameStateManager.getInstance().setActivityId(actionItem.getActivityId());
        }
        else {
            Intent intent = getIntent();
            actionItem = (ActionItem) intent.getSerializableExtra("actionItem");
            token = intent.getStringExtra("token");
            custNo = intent.getStringExtra("custNo");
        }

        // Created before the surface callback is registered, so the WHAT_AUTOFOCUS posts from
        // surfaceChanged always find a handler.
        uiHandler = new MainHandler(this);
        setContentView(R.layout.ar_game_activity);

        context = this;

        // LOLLIPOP或者更高版本, 开启硬件加速
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // Must be assigned before the first loadImage call, because ImageUtils2.loadResourceBitmap
        // looks up every image by activityId; a null actionItem leaves activityId null.
        if (actionItem != null)
            activityId = actionItem.getActivityId();

        // 初始化体感库和其他控件
        detectHandler = new DetectHandler(this);
        inflater = LayoutInflater.from(this);
        mainLayout = (RelativeLayout) findViewById(R.id.activity_main);

        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        // surfaceCallback drives the camera: it opens and configures it when the surface changes
        // and releases it when the surface is destroyed.
        surfaceView.getHolder().addCallback(surfaceCallback);

        // load资源图片
        ImageView navTop = (ImageView) findViewById(R.id.nav_top);
        loadImage(navTop, "snarscanbuy_nav_top@2x.png", "");

        ImageView iconTop = (ImageView) findViewById(R.id.icon_top);
        loadImage(iconTop, "snarscanbuy_nav_logo@2x.png", "");

        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        titleView = (FrameTitleView) findViewById(R.id.title_frame);

        backButton = (ImageView) findViewById(R.id.btn_back);
        loadImage(backButton, "snarscanbuy_btn_back_2@2xandroid.png", "");

        ImageView bgDots = (ImageView) findViewById(R.id.bg_dots);
        loadImage(bgDots, "snarscanbuy_bg_dots@2x.png", "");

        scanLayout = (LinearLayout) findViewById(R.id.ar_scan_layout);

        btnInfo = (RelativeLayout) findViewById(R.id.btn_info);

        ImageView btnInfo1 = (ImageView) findViewById(R.id.btn_info1);
        loadImage(btnInfo1, "snarscanbuy_btn_info_1@2xandroid.png", "");

        ImageView btnInfo2 = (ImageView) findViewById(R.id.btn_info2);
        loadImage(btnInfo2, "snarscanbuy_btn_info_2@2xandroid.png", "");

        ImageView btnInfo3 = (ImageView) findViewById(R.id.btn_info3);
        loadImage(btnInfo3, "snarscanbuy_btn_info_3@2xandroid.png", "");

        ImageView btnInfo4 = (ImageView) findViewById(R.id.btn_info4);
        loadImage(btnInfo4, "snarscanbuy_intro@2xandroid.png", "");

        ImageView elementRight = (ImageView) findViewById(R.id.element_right);
        loadImage(elementRight, "snarscanbuy_element_right@2x.png", "");
        ImageView bottomLeftRight = (ImageView) findViewById(R.id.btm_l_r);
        loadImage(bottomLeftRight, "snarscanbuy_btm_left_right@2x.png", "");

        loadingComplete = (ImageView) findViewById(R.id.loading_complete);
        loadImage(loadingComplete, "snarscanbuy_loading_1@2x.png", "");

        ImageView loadingFrame = (ImageView) findViewById(R.id.loading_frame);
        loadImage(loadingFrame, "snarscanbuy_loading_frame@2x.png", "");

        // Two 2000 ms full turns in opposite directions for two info icons; onResume starts them
        // and onPause cancels them.
        rotateClockwise = ImageUtils2.createRotateAnimation(0.0F, 360.0F, 2000);
        rotateCounterClockwise = ImageUtils2.createRotateAnimation(0.0F, -360.0F, 2000);
        btnInfo2.setAnimation(rotateClockwise);
        btnInfo3.setAnimation(rotateCounterClockwise);

        takePictureView = (TakePictureView) findViewById(R.id.scan_view);
        loadingView = (TranslateImageView) findViewById(R.id.loading);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to detectHandler before normal dispatch, feeding the gesture parameters
        // that submitRecognition later reads through GestureUtils.getParam; an exception from
        // either step is logged and the event is reported as not handled.
        boolean retVal = false;
        try {
            detectHandler.invoke(ev);
            retVal = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            SuningLog.e("dispatchTouchEvent exception", e);
        }

        return retVal;
    }

    /**
     * 当activity恢复时，重新恢复上次关闭的时的状态
     *
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume()");

        // Restarts what onPause stopped: the 3D view, the frame animation, the loading bar and the
        // two rotations.
        paused = false;
        if (gamePlayView != null)
            gamePlayView.resume();

        if (frameAnimation != null)
            frameAnimation.start();

        if (loadingView != null)
            loadingView.startTranslate();

        rotateClockwise.start();
        rotateCounterClockwise.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart");
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;

        if (gamePlayView != null)
            gamePlayView.pause();

        if (frameAnimation != null)
            frameAnimation.stop();

        if (loadingView != null)
            loadingView.stopTranslate();

        rotateClockwise.cancel();
        rotateCounterClockwise.cancel();

        // The player is only stopped here; playSound resets it before reuse, and only onDestroy
        // releases it.
        if (mediaPlayer != null)
            mediaPlayer.stop();

        Logger.d(TAG, "onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.gc();
        Logger.d(TAG, "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Set before hideOverlays and stopScanning because both check it: with finished true,
        // hideOverlays drops frameAnimation and stopScanning releases takePictureView instead of
        // only stopping them.
        finished = true;

        hideOverlays();
        stopScanning();

        if (fragmentContainer != null) {
            fragmentContainer.setVisibility(View.GONE);
            fragmentContainer.removeAllViews();
            fragmentContainer = null;
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null); // 延时消息停止, 防止发送消息操作已被回收的view.
            uiHandler = null;
        }

        inflater = null;

        // Runs after the handler queue is cleared, so no queued message can reach the views it
        // nulls.
        releaseViews();

        // Swapping in an empty layout detaches the old view tree from the window.
        setContentView(R.layout.viewnull);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Expects onCreate to have set mainLayout, which it empties and nulls. The camera block
     * repeats surfaceDestroyed's teardown, clearing the preview callback before release, and is
     * skipped when the surface already released the camera.
     */
    private void releaseViews() {
        if (loadingView != null) {
            loadingView.release();
            loadingView = null;
        }

        if (surfaceView != null) {
            surfaceView.clearAnimation();
            surfaceView.clearFocus();
            surfaceView.getHolder().removeCallback(surfaceCallback);
            surfaceView = null;
        }

        mainLayout.removeAllViews();
        mainLayout = null;
        animateLayout = null;

        if (frameImage != null) {
            frameImage.setImageDrawable(null);
            frameImage = null;
        }

        frameAnimation = null;

        ImageUtils2.recycleImageViewBitmap(backButton);
        backButton = null;

        if (rotateClockwise != null) {
            rotateClockwise.cancel();
            rotateClockwise = null;
        }

        if (rotateCounterClockwise != null) {
            rotateCounterClockwise.cancel();
            rotateCounterClockwise = null;
        }

        if (leftImage != null) {
            leftImage.clearAnimation();
            leftImage.setImageDrawable(null);
            leftImage = null;
        }

        if (rightImage != null) {
            rightImage.clearAnimation();
            rightImage.setImageDrawable(null);
            rightImage = null;
        }
        if (titleView != null) {
            titleView.release();
            titleView = null;
        }

        if (scanLayout != null) {
            scanLayout.removeAllViews();
            scanLayout = null;
        }

        infoDetailDialog = null;

        if (lineImage != null) {
            lineImage.setVisibility(View.GONE);
            lineImage = null;
        }

        if (detailImage != null) {
            detailImage.setVisibility(View.GONE);
            detailImage = null;
        }

        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
            closeButton = null;
        }

        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves exactly the values onCreate restores; activityId is rebuilt from actionItem there.
        outState.putSerializable("actionItem", actionItem);
        outState.putString("token", token);
        outState.putString("custNo", custNo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press hides overlays; repeats from a held key skip it,
        // and default handling runs either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            hideOverlays();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; all dialog buttons and header buttons share this listener.
        int id = v.getId();
        if (id == R.id.close) {
            hideOverlays();
        }
        // 显示活动详情
        else if (id == R.id.btn_info) {
            // Each dialog field stays null until showResultDialog first inflates it, hence the
            // checks.
            if (errorDialog != null) {
                errorDialog.setVisibility(View.GONE);
            }

            if (couponDialog != null) {
                couponDialog.setVisibility(View.GONE);
                couponPrice.setVisibility(View.GONE);
            }

            if (noCouponDialog != null) {
                noCouponDialog.setVisibility(View.GONE);
            }

            // While a prize is being shown, the info button only hides the dialogs above.
            if (state == STATE_WINNER)
                return;

            // A pending submission is abandoned by returning to STATE_INIT, so onResult ignores
            // its response.
            if (state == STATE_SUBMITING) {
                state = STATE_INIT;
                shouldCapture = false;
            }

            // Disabled until dialog_btn_close re-enables it, so repeated taps cannot stack the
            // info panel's delayed reveals.
            showResultDialog(MESSAGE_SHOW_INFO);
            btnInfo.setEnabled(false);

            if (state == STATE_INIT) {
                uiHandler.removeMessages(WHAT_AUTOFOCUS);
            }

            // An active scan is stopped and the state reset; together with the STATE_INIT check in
            // onResult this discards a prize response still on its way.
            if (state == STATE_PROCESSING) {
                stopScanning();
                state = STATE_INIT;
            }

            hideOverlays();
            scanLayout.setVisibility(View.GONE);
            // Cancels a focus attempt in progress; the state is STATE_INIT by now, so
            // previewCallback would not capture in any case.
            if (camera != null)
                camera.cancelAutoFocus();

            showTitle("snarscanbuy_title_info_text@2x.png", true);
            StatisticsTools.setClickEvent("rers_sm_sm03");
        }
        // 返回SDK
        else if (id == R.id.btn_back) {
            hideOverlays();
            finish();
            StatisticsTools.setClickEvent("rers_sm_sm02");
        }
        // 再试一次
        else if (id == R.id.dialog_btn_retry) {
            if (errorDialog != null) {
                errorDialog.setVisibility(View.GONE);
            }

            // Restores the header buttons hidden by the error dialog, fetches a fresh activity
            // token and restarts the scan UI; auto-focus is scheduled only when that activity
            // request succeeds in onResult.
            btnInfo.setVisibility(View.VISIBLE);
            btnInfo.setEnabled(true);
            backButton.setVisibility(View.VISIBLE);
            state = STATE_INIT;

            UserRequestInfo info = new UserRequestInfo();
            info.setCustNum(custNo);

            ActivityRequest2 request = new ActivityRequest2(info);
            request.setId(TASK_ACTIVITY_REQUEST);
            request.setOnResultListener(this);
            request.execute();

            startScanning();
        }
        // 关闭详情界面
        else if (id == R.id.dialog_btn_close) {
            // Closing the info panel resumes what it interrupted: a new scan in STATE_INIT, or the
            // coupon or no-coupon dialog again in STATE_COUPON or STATE_ERROR.
            lineImage.setVisibility(View.GONE);
            detailImage.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            btnInfo.setEnabled(true);

            // removeMessages before sending keeps at most one WHAT_AUTOFOCUS pending.
            if (state == STATE_INIT) {
                uiHandler.removeMessages(WHAT_AUTOFOCUS);
                uiHandler.sendEmptyMessageDelayed(WHAT_AUTOFOCUS, WAITTIME);
                startScanning();
            } else if (state == STATE_COUPON) {
                showResultDialog(MESSAGE_SHOW_RECEIVED);
                hideOverlays();
            } else if (state == STATE_ERROR) {
                showResultDialog(MESSAGE_NO_COUPON);
                hideOverlays();
            }

        }
        // 查看详情
        else if (v.getId() == R.id.goto_look) {
            openTicket();
        }
        // 返回扫描
        else if (v.getId() == R.id.goto_scan) {
            // Starts the next round: hide dialogs, refresh the token, clear the last prize and
            // schedule auto-focus. onResult removes and re-sends WHAT_AUTOFOCUS when the activity
            // response arrives, so only one stays queued.
            if (couponDialog != null) {
                couponDialog.setVisibility(View.GONE);
                couponPrice.setVisibility(View.GONE);
            }

            if (noCouponDialog != null) {
                noCouponDialog.setVisibility(View.GONE);
            }

            UserRequestInfo info = new UserRequestInfo();
            info.setCustNum(custNo);

            ActivityRequest2 request = new ActivityRequest2(info);
            request.setId(TASK_ACTIVITY_REQUEST);
            request.setOnResultListener(this);
            request.execute();

            btnInfo.setVisibility(View.VISIBLE);
            btnInfo.setEnabled(true);
            hideOverlays();
            // Cleared so a later WHAT_SHOW_WINNER waits for the new response instead of reusing
            // the old one.
            prizeResults = null;
            uiHandler.sendEmptyMessageDelayed(WHAT_AUTOFOCUS, WAITTIME);
            startScanning();
            state = STATE_INIT;
            // The tag set by whichever screen showed the button picks the event: "02" from the
            // coupon dialog, "04" or "06" from the no-coupon dialog, "08" from the 3D model; tag
            // "04" sends "rers_hb_hb04".
            StatisticsTools.setClickEvent("rers_hb_hb" + v.getTag());
        }
        // 前往红包详情
        else if (v.getId() == R.id.goto_link) {
            openBrandLink();

        }
        // 退出游戏
        else if (id == R.id.dialog_btn_cancel) {
            finish();
        }
        // 分享
        else if (v.getId() == R.id.btn_share) {
            share();
            StatisticsTools.setClickEvent("rers_fx_fx");
        }
    }

    /**
     * 隐藏手机屏幕上的所有控件和view.
     *
     */
    private void hideOverlays() {
        // Removes the prize visuals (scan button, frame animation, 3D view, animation layout,
        // charging layout) but not the result dialogs, which callers hide themselves.
        ImageView btnScan = (ImageView) findViewById(R.id.goto_scan);
        if (btnScan != null) {
            btnScan.setVisibility(View.INVISIBLE);
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        if (frameImage != null) {
            frameImage.setVisibility(View.GONE);
            mainLayout.removeView(frameImage);
            frameImage.setImageDrawable(null);
            frameImage = null;
        }

        // frameAnimation is only stopped, so onResume can start it again, unless onDestroy is
        // running, in which case it is dropped.
        if (frameAnimation != null) {
            frameAnimation.stop();
            if (finished)
                frameAnimation = null;
        }

        // The field is nulled after removal so showPrize builds a new 3D view next time.
        if (gamePlayView != null) {
            fragmentContainer.removeView(gamePlayView);
            gamePlayView = null;
        }

        if (animateLayout != null) {
            fragmentContainer.removeView(animateLayout);
            if (animationView != null) {
                animationView.release();
                animationView = null;
            }
            animateLayout = null;
        }

        if (chargingLayout != null) {
            fragmentContainer.removeView(chargingLayout);
            ImageUtils2.recycleImageViewBitmap(chargingLayout.findViewById(R.id.charging_energy_1));
            ImageUtils2.recycleImageViewBitmap(chargingLayout.findViewById(R.id.charging_energy_2));
            chargingLayout = null;
        }
    }

    /**
     * Builds one focus area reaching 300 units around the touch point in the camera's -1000..1000
     * coordinates, then starts auto-focus. Returns false if parameters cannot be read or set;
     * below Android 4.0 or without focus-area support the area is skipped and focus starts
     * directly.
     */
    protected boolean focusAt(Point touch, AutoFocusCallback foucusCallback, Camera camera) {
        if (camera == null)
            return false;
        Parameters params;
        try {
            params = camera.getParameters();
        } catch (Exception e1) {
            Logger.e(TAG, e1);
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 目标设备支持对焦区域
            if (params.getMaxNumFocusAreas() > 0) {
                Logger.d(TAG, "onCameraFocus:" + touch.x + "," + touch.y);

                List<Area> focusAreas = new ArrayList<Area>();
                // 上下左右各偏移300, 限制在-1000到1000之间
                int left = touch.x - 300;
                int top = touch.y - 300;
                int right = touch.x + 300;
                int bottom = touch.y + 300;

                // Example: touch (900, -850) gives left 600, top -1000 clamped from -1150, right
                // 1000 clamped from 1200, bottom -550; the centre (0, 0) gives (-300, -300, 300,
                // 300).
                left = left < -1000 ? -1000 : left;
                top = top < -1000 ? -1000 : top;
                right = right > 1000 ? 1000 : right;
                bottom = bottom > 1000 ? 1000 : bottom;

                focusAreas.add(new Area(new Rect(left, top, right, bottom), 100));
                params.setFocusAreas(focusAreas);
                try {
                    camera.setParameters(params);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        // The return value says whether the request was accepted, not whether focus succeeded;
        // that outcome arrives through the callback.
        return autoFocus(foucusCallback, camera);
    }

    /**
     * Exceptions from Camera.autoFocus, such as calling it before preview starts, are logged and
     * reported as false.
     */
    private boolean autoFocus(AutoFocusCallback foucusCallback, Camera camera) {
        try {
            camera.autoFocus(foucusCallback);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return false;
    }

    /**
     * SurfaceCallback
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {

            try {
                // The camera is opened once and reused across surface changes; preview is stopped
                // before the parameters change.
                if (camera == null)
                    camera = Camera.open();

                camera.stopPreview();
                Parameters params = camera.getParameters();

                // findPreviewSize reorders the supported-size list in place. If no size qualifies
                // it returns null, the comparison below throws, and the RuntimeException branch
                // handles it.
                Camera.Size targetSize2 = findPreviewSize(params.getSupportedPreviewSizes(), 16, 9);
                Camera.Size size = params.getPreviewSize();
                if (targetSize2.height != size.height || targetSize2.width != size.width) {
                    params.setPreviewSize(targetSize2.width, targetSize2.height);
                }
                // setRotation only tags captured pictures and setDisplayOrientation only turns the
                // on-screen preview; frames reaching previewCallback stay unrotated, which is why
                // processPreview passes an orientation of 90 to the thumbnail decoder.
                params.setRotation(90);
                camera.setParameters(params);
                camera.setDisplayOrientation(90);

                camera.setPreviewDisplay(surfaceholder);
                camera.startPreview();
                // Registered after startPreview; every frame then reaches previewCallback, which
                // ignores frames until a capture is requested.
                camera.setPreviewCallback(previewCallback);
                // Scanning restarts only at the start of the flow with the info panel closed, or
                // mid-scan before focus finished; after a capture or on a result screen a surface
                // change leaves the UI alone.
                boolean isVisible = infoDetailDialog != null && infoDetailDialog.getVisibility() == View.VISIBLE;
                if ((state == STATE_INIT && !isVisible) || (state == STATE_PROCESSING && !focusDone)) {
                    startScanning(); // 显示闪动的扫码界面
                    uiHandler.sendEmptyMessageDelayed(WHAT_AUTOFOCUS, WAITTIME);
                }
            } catch (IOException e) {
                Logger.e(TAG, e);
            } catch (RuntimeException e) {
                // Camera.open and parameter changes throw RuntimeException when the camera is
                // unavailable. The scan UI still appears, no auto-focus is scheduled, and the
                // camera is released and nulled so the next surfaceChanged tries Camera.open
                // again.
                Logger.e(TAG, e);
                boolean isVisible = infoDetailDialog != null && infoDetailDialog.getVisibility() == View.VISIBLE;
                if ((state == STATE_INIT && !isVisible) || (state == STATE_PROCESSING && !focusDone)) {
                    startScanning(); // 显示闪动的扫码界面
                }
                Toast.makeText(ARGameActivity.this, "打开摄像头才能扫描哦", Toast.LENGTH_LONG).show();
                if (camera != null)
                    camera.release();
                camera = null;
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceholder) {
            // The surface size replaces the 240x160 defaults.
            Rect frame = surfaceholder.getSurfaceFrame();
            previewWidth = frame.width();
            previewHeight = frame.height();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceholder) {
            // Clears the preview callback before release so no frame arrives for a released
            // camera; surfaceChanged reopens it when the surface returns.
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }

        // Walks the sizes in reverse order and returns the first whose ratio equals width/height
        // with height strictly between 400 and 1000; otherwise the last 4:3 size over 300 high
        // seen on the walk, or null. Example: [1920x1080, 1280x720, 640x480] reversed keeps
        // 640x480 as 4:3, then returns 1280x720 (16:9, height 720); 1920x1080 is never chosen,
        // because its height is not below 1000.
        public Camera.Size findPreviewSize(List<Camera.Size> size, int width, int height) {
            Camera.Size retSize = null;

            // With 16 and 9 this is the float nearest 16/9; 1280/720 rounds to the same float, so
            // exact equality holds for sizes that reduce exactly to 16:9, and likewise 640/480
            // equals the 4:3 literal below.
            float ratio = (float) width / (float) height;

            Collections.reverse(size); // 倒序排列
            for (Camera.Size sizeIt : size) {
                float sizeRatio = sizeIt.width / (float) sizeIt.height;
                // 比例一致且高度在400到1000之间, 直接选用
                if (sizeRatio == ratio && sizeIt.height > 400 && sizeIt.height < 1000) {
                    return sizeIt;
                }
                // 否则记下最后一个高度大于300的4:3尺寸
                if (sizeRatio == 1.3333334F && sizeIt.height > 300) {
                    retSize = sizeIt;
                }
            }

            return retSize;
        }
    };

    /**
     * Receives each auto-focus outcome. On failure it switches to a continuous focus mode if
     * supported and refocuses at the centre, so failures repeat until success or until
     * FOCUS_WAITTIME has passed since WHAT_AUTOFOCUS set focusStartTime; either end sets focusDone
     * and shouldCapture once.
     */
    private AutoFocusCallback autoFocusCallback = new AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, final Camera camera) {
            Parameters params = camera.getParameters();
            if (!success && camera != null) {
                long currentTime = System.currentTimeMillis();
                List<String> focusMode = params.getSupportedFocusModes();
                // Continuous picture mode is preferred, continuous video mode is the fallback, and
                // other devices keep their current mode.
                if (focusMode.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    Logger.e(TAG, "FOCUS_MODE_CONTINUOUS_PICTURE");
                    params.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusMode.contains(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    Logger.e(TAG, "FOCUS_MODE_CONTINUOUS_VIDEO");
                    params.setFocusMode(Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                params.setRotation(90);
                camera.setParameters(params);
                // The surface centre is (0, 0) in the -1000..1000 area coordinates.
                int x = 0;
                int y = 0;

                // Passes this callback again, which forms the retry loop; the new attempt starts
                // before the timeout check below, whose cancelAutoFocus then stops it.
                focusAt(new Point(x, y), this, camera);

                // Example: focus started at time t and a failure at t+5200 ms exceeds 5000, so
                // capture proceeds unfocused; resetting focusStartTime to -1 disables this check
                // until WHAT_AUTOFOCUS sets it again.
                if (focusStartTime > 0 && currentTime - focusStartTime > FOCUS_WAITTIME) {
                    if (!focusDone) {
                        focusStartTime = -1;
                        camera.cancelAutoFocus();
                        focusDone = true;
                        shouldCapture = true;
                    }
                }
            } else if (success && camera != null) {
                Logger.i(TAG, "onAutoFocus success");
                if (!focusDone) {
                    focusStartTime = -1;
                    camera.cancelAutoFocus();
                    focusDone = true;
                    shouldCapture = true;
                }
            }
        }
    };
    /**
     * -1 means no timed focus cycle is running.
     */
    private long focusStartTime = -1; // 自动对焦的开始时间
    /**
     * Builds a pressed/normal drawable from two images; StateListDrawable uses the first matching
     * state set, so the pressed entries come first and the empty set catches every other state,
     * including disabled.
     */
    private StateListDrawable createStateDrawable(String normalUrl, String pressUrl) {
        Bitmap bitmap1 = ImageUtils2.loadResourceBitmap(this, activityId, normalUrl, "");
        Bitmap bitmap2 = ImageUtils2.loadResourceBitmap(this, activityId, pressUrl, "");
        StateListDrawable bg = new StateListDrawable();

        Drawable normal = new BitmapDrawable(bitmap1);
        Drawable pressed = new BitmapDrawable(bitmap2);
        bg.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
        bg.addState(new int[] { android.R.attr.state_pressed }, pressed);
        bg.addState(new int[] { android.R.attr.state_enabled }, normal);
        bg.addState(new int[] {}, normal);

        return bg;
    }

    /**
     * Frame images come from the "zhuanpan/" subfolder of the activity's resources; a missing
     * bitmap yields null.
     */
    private Drawable loadDrawable(String url) {
        Bitmap bitmap = ImageUtils2.loadResourceBitmap(this, activityId, url, "zhuanpan/");
        return bitmap != null ? new BitmapDrawable(bitmap) : null;
    }

    /**
     * Returns whether an image was found; on false the view keeps what it showed before, which
     * showResultDialog uses to fall back to another price image.
     */
    private boolean loadImage(ImageView imageView, String url, String path) {
        boolean retval = false;
        Bitmap bitmap = ImageUtils2.loadResourceBitmap(this, activityId, url, path);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            retval = true;
        }
        return retval;
    }

    /**
     * Preview frames are delivered on the thread that opened the camera, the UI thread here, so
     * the conversion work is moved to a new thread.
     */
    private PreviewCallback previewCallback = new PreviewCallback() {

        @Override
        public void onPreviewFrame(final byte[] data, final Camera camera) {
            if (data == null)
                return;
            // Frames are skipped unless a scan is running and autoFocusCallback has requested a
            // capture.
            if (state != STATE_PROCESSING || !shouldCapture) {
                return;
            }
            Logger.i(TAG, "take picture");
            // Cleared before the worker starts so following frames are ignored; one frame is
            // processed per focus cycle.
            shouldCapture = false;

            new Thread(new Runnable() {

                @Override
                public void run() {
                    processPreview(data, camera);
                }
            }).start();
        }
    };

    /**
     * Runs on the worker thread started by previewCallback. Converts the frame to a full-quality
     * JPEG, decodes it into a 288x288 square thumbnail with orientation 90, re-encodes that into
     * pictureData, and submits it.
     */
    public void processPreview(final byte[] data, final Camera camera) {

        int imageFormat = ImageFormat.NV21;
        Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (RuntimeException e) {
            // The camera was released meanwhile; the next surface starts a new focus cycle.
            Logger.e(TAG, e);
            focusDone = false;
            return;
        }
        Size psize = parameters.getPreviewSize();
        int w = psize.width;
        int h = psize.height;

        // Fixed at 90 to match the portrait display orientation set in surfaceChanged.
        int orientation = 90;
        boolean isPortrait = false;

        BitmapFactory.Options factory = new BitmapFactory.Options();
        factory.inJustDecodeBounds = true;
        // Frames arrive in NV21, the camera's default preview format, sized by the preview size
        // read above.
        YuvImage image = new YuvImage(data, imageFormat, w, h, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 keeps detail for the thumbnail step; the whole frame is compressed.
        image.compressToJpeg(new Rect(0, 0, w, h), 100, baos);
        byte[] rawImage = baos.toByteArray();

        Bitmap newBitmap = ImageUtils2.decodeSquareThumbnail(rawImage, orientation, 288, 288);
        pictureData = ImageUtils2.toJpegBytes(newBitmap, isPortrait);

        // 测试代码
        if (Logger.DEBUG) {
            SaveImageTask saveImageTask = new SaveImageTask();
            saveImageTask.execute(pictureData);
        }

        // The bitmap is no longer needed once its bytes are in pictureData.
        newBitmap.recycle();

        // Called on this worker thread, so the prize request starts from here rather than from the
        // UI thread.
        submitRecognition();
    }

    /**
     * 提交图片到服务端识别; 测试模式下直接显示识别效果
     */
    private void submitRecognition() {
        // Test mode skips the network and behaves as if a prize response had arrived: recognition
        // effect, WHAT_SHOW_PRIZE after WAITTIME, and STATE_WINNER.
        if (testMode) {
            showRecognizedEffect();
            Message message = new Message();
            message.what = WHAT_SHOW_PRIZE;
            uiHandler.sendMessageDelayed(message, WAITTIME);
            state = STATE_WINNER;
        } else {
            // Describes the device and carries the gesture parameters gathered from touch events
            // through detectHandler.
            DeviceInfo info = new DeviceInfo();
            info.setDeviceToken(DataUtil.getLocalOdin(this));
            info.setUserChannel("app");
            info.setRemark("0");

            // 从体感库得到参数
            info.setDetect(GestureUtils.getParam());

            // The image travels as base64 with its md5 hex digest; the name is the current time in
            // milliseconds.
            ActionResult actionResult = new ActionResult();
            String picBase64Str = Base64Util.encodeBase64(pictureData);
            String md5Str = ImageUtils2.md5Hex(pictureData);
            actionResult.setPicName(System.currentTimeMillis() + ".jepg");
            actionResult.setPicCode(md5Str);
            actionResult.setIdentifyRst(picBase64Str);

            // The response returns through onResult under TASK_PRIZE_REQUEST.
            PrizeRequest request = new PrizeRequest(custNo, token, info, actionResult, activityId, null);
            request.setId(TASK_PRIZE_REQUEST);
            request.setOnResultListener(this);
            request.execute();
        }

    }

    private String priceText(String price) {
        String retval = getResources().getString(R.string.price_n) + price + "@2x.png";
        return retval;
    }

    /**
     * 装载有关结果的对话框: 获得红包, 没有红包, 活动详情, 错误提示等
     *
     * @param type
     */
    private void showResultDialog(int type) {
        // Returns early once destruction has begun, since the view stubs and title may already be
        // released.
        if (isFinishing() || finished)
            return;

        if (type == MESSAGE_ERROR || type == MESSAGE_BUSY) {
            state = STATE_ERROR;
            // A ViewStub can inflate only once, so each dialog is inflated on first use and its
            // root kept in a field; later calls only reload images and show it.
            if (errorDialog == null) {
                ViewStub errorStub = (ViewStub) findViewById(R.id.dialog_error);
                errorDialog = errorStub.inflate();
            }

            ImageView iv1 = (ImageView) errorDialog.findViewById(R.id.ar_dialog_bg);
            if (type == MESSAGE_BUSY) {
                loadImage(iv1, "snarscanbuy_coupon_dangqiancanyuyonghujiaoduo@2x.png", "");
            } else {
                loadImage(iv1, "snarscanbuy_conection_errorandroid.png", "");
            }
            ImageView iv2 = (ImageView) errorDialog.findViewById(R.id.dialog_btn_cancel);
            iv2.setImageDrawable(createStateDrawable("snarscanbuy_btn_fanhui_default@2x.png", "snarscanbuy_btn_fanhui_selected@2x.png"));
            ImageView iv3 = (ImageView) errorDialog.findViewById(R.id.dialog_btn_retry);
            iv3.setImageDrawable(createStateDrawable("snarscanbuy_btn_default_zaishiyici@2x.png", "snarscanbuy_btn_pressed_zaishiyici@2x.png"));

            // The error dialog replaces the scan UI and hides the title, info and back buttons;
            // retry restores them.
            stopScanning();
            titleView.setVisibility(View.GONE);
            btnInfo.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            errorDialog.setVisibility(View.VISIBLE);
        } else if (type == MESSAGE_SHOW_RECEIVED) {
            if (couponDialog == null) {
                ViewStub couponStub = (ViewStub) findViewById(R.id.dialog_coupon);
                couponDialog = couponStub.inflate();
            }

            ImageView iv0 = (ImageView) couponDialog.findViewById(R.id.coupon_type);
            loadImage(iv0, "snarscanbuy_coupon_yiquan_logo@2x.png", "");
            ImageView iv1 = (ImageView) couponDialog.findViewById(R.id.goto_link);
            loadImage(iv1, "snarscanbuy_link@2x.png", "");
            ImageView iv4 = (ImageView) couponDialog.findViewById(R.id.btn_share);
            loadImage(iv4, "snarscanbuy_btn_share_3@2x.png", "");
            ImageView iv2 = (ImageView) couponDialog.findViewById(R.id.goto_look);
            iv2.setImageDrawable(createStateDrawable("snarscanbuy_btn_default_lijichakan@2x.png", "snarscanbuy_btn_pressed_lijichakan@2x.png"));

            ImageView iv3 = (ImageView) couponDialog.findViewById(R.id.goto_scan);
            iv3.setTag("02");
            iv3.setImageDrawable(createStateDrawable("snarscanbuy_btn_default_saodianbiede@2x.png", "snarscanbuy_btn_pressed_saodianbiede@2x.png"));

            couponDialog.setVisibility(View.VISIBLE);
            ImageView brandImage = (ImageView) couponDialog.findViewById(R.id.brand_logo);
            // Looked up each time so onClick can hide the price image through this field together
            // with the coupon dialog.
            couponPrice = (AlphaImageView) couponDialog.findViewById(R.id.coupon_price);
            String imageUrl;
            // Only the first prize result is used. Example: amount "5" selects priceText("5"); if
            // that image is missing, the price_1 image is shown instead. The brand logo is the
            // award name plus ".png" under "logo/".
            if (prizeResults != null && prizeResults.getPrizeResults() != null) {
                PrizeResult result = prizeResults.getPrizeResults().get(0);
                if (result != null) {
                    imageUrl = priceText(result.getAwardAmount());
                    if (!loadImage(couponPrice, imageUrl, "")) {
                        imageUrl = getResources().getString(R.string.price_1) + "@2x.png";
                        loadImage(couponPrice, imageUrl, "");
                    }
                    imageUrl = result.getAwardName() + ".png";
                    loadImage(brandImage, imageUrl, "logo/");
                }
            }

            couponPrice.setVisibility(View.VISIBLE);
            titleView.showTitle("snarscanbuy_title_huanxinhongbao@2x.png", true);
            titleView.setVisibility(View.VISIBLE);

            StatisticsTools.setClickEvent("rers_hb_hb01");
        } else if (type == MESSAGE_SHOW_INFO) {
            // Inflated once; lineImage, detailImage and closeButton are kept because
            // dialog_btn_close and releaseViews use them.
            if (infoDetailDialog == null) {
                ViewStub detailStub = (ViewStub) findViewById(R.id.info_detail);
                infoDetailDialog = detailStub.inflate();
                lineImage = (ScaleImageView) infoDetailDialog.findViewById(R.id.iv_line);
                loadImage(lineImage, "snarscanbuy_line@2x.png", "");
                detailImage = (ScaleImageView) infoDetailDialog.findViewById(R.id.iv_detail);
                loadImage(detailImage, "snarscanbuy_pop_frame@2x.png", "");

                closeButton = (ScaleImageView) infoDetailDialog.findViewById(R.id.dialog_btn_close);
                closeButton.setImageDrawable(createStateDrawable("snarscanbuy_btn_close@2x.png", "snarscanbuy_btn_close_click@2x.png"));
            }

            // Staged reveal: line now, frame after 1000 ms, close button after 2000 ms; the
            // delayed steps check finished because they can fire after onDestroy began.
            lineImage.setVisibility(View.VISIBLE);

            detailImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!finished)
                        detailImage.setVisibility(View.VISIBLE);
                }
            }, 1000);

            closeButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!finished)
                        closeButton.setVisibility(View.VISIBLE);
                }
            }, 2000);
        } else if (type == MESSAGE_NO_COUPON) {
            if (noCouponDialog == null) {
                ViewStub couponStub = (ViewStub) findViewById(R.id.dialog_no_coupon);
                noCouponDialog = couponStub.inflate();
            }

            ImageView iv1 = (ImageView) noCouponDialog.findViewById(R.id.btn_share);
            loadImage(iv1, "snarscanbuy_btn_share_3@2x.png", "");

            ImageView mainImage = (ImageView) noCouponDialog.findViewById(R.id.ar_dialog_bg);
            ImageView scanButton = (ImageView) noCouponDialog.findViewById(R.id.goto_scan);
            String imageUrl = "";

            // Result code 0 selects one image and tag "04"; a non-zero code, a null first result
            // or no results select the other image, with tag "06" set only for a non-zero code, so
            // the tag otherwise keeps its previous value.
            if (prizeResults != null && prizeResults.getPrizeResults() != null && !prizeResults.getPrizeResults().isEmpty()) {
                PrizeResult result = prizeResults.getPrizeResults().get(0);
                if (result != null) {
                    if (result.getResultCode() != 0) {
                        imageUrl = "snarscanbuy_coupon_shishiqitadianqi@2x.png";
                        StatisticsTools.setClickEvent("rers_hb_hb05");
                        scanButton.setTag("06");
                    } else {
                        imageUrl = "snarscanbuy_coupon_meiyouzhongjiang@2x.png";
                        StatisticsTools.setClickEvent("rers_hb_hb03");
                        scanButton.setTag("04");
                    }
                } else {
                    imageUrl = "snarscanbuy_coupon_shishiqitadianqi@2x.png";
                }
            } else {
                imageUrl = "snarscanbuy_coupon_shishiqitadianqi@2x.png";
            }

            loadImage(mainImage, imageUrl, "");
            scanButton.setImageDrawable(createStateDrawable("snarscanbuy_btn_default_saodianbiede@2x.png", "snarscanbuy_btn_pressed_saodianbiede@2x.png"));
            titleView.showTitle("snarscanbuy_title_huanxinhongbao@2x.png", true);
            titleView.setVisibility(View.VISIBLE);

            noCouponDialog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示扫描界面并开始扫描动画
     *
     */
    private void startScanning() {
        // Shows the scan title with its sound, the scan layout and moving loading bar, resets the
        // loading text and hides the completion image that WHAT_RECOGNIZE_SUCCESS shows.
        showTitle("snarscanbuy_title_saodianqiyinhongbao@2x.png", true);
        scanLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startTranslate();
        TextView loadingText = (TextView) findViewById(R.id.ar_loading_tv);
        loadingText.setText(getResources().getString(R.string.ar_loading_text));

        loadingComplete.setVisibility(View.INVISIBLE);
        if (takePictureView != null)
            takePictureView.startRotation();
    }

    /**
     * 停止扫描动画并隐藏扫描界面
     *
     */
    private void stopScanning() {
        // Each view is checked because onDestroy also calls this while views are being torn down.
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
            loadingView.stopTranslate();
            if (!finished)
                loadingComplete.setVisibility(View.INVISIBLE);
        }
        if (takePictureView != null) {
            takePictureView.stopAnimation();
            // Outside onDestroy the view is kept for the next scan; during destruction it is
            // released for good.
            if (finished) {
                takePictureView.release();
                takePictureView = null;
            }
        }
        if (scanLayout != null) {
            scanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts WHAT_RECOGNIZE_SUCCESS rather than touching loadingView directly, so the switch to the
     * completion image runs on the handler's thread.
     */
    private void showRecognizedEffect() {
        uiHandler.sendEmptyMessage(WHAT_RECOGNIZE_SUCCESS);
        if (takePictureView != null)
            takePictureView.startScanning();
        playSound(R.raw.buzhuoshibie);
    }

    /**
     * 显示抽取的奖品: 序号小于9显示产品动画, 否则显示3d模型
     *
     * @param prizeIndex
     */
    @SuppressWarnings("deprecation")
    private void showPrize(int prizeIndex) {
        // Both early returns leave the screen unchanged; WHAT_SHOW_PRIZE still schedules
        // WHAT_SHOW_WINNER for a negative index.
        if (finished)
            return;

        if (prizeIndex < 0)
            return;

        // Example: index 9 builds the 3D view with its own title, scan button tagged "08" and a
        // sound after 2000 ms; index 12 builds the same view without them; index 3 inflates the
        // product animation.
        if (prizeIndex >= 9) {
            // The model path lies under the template directory found for this activity's package;
            // the second form is used when ImageUtils2.isEbuyApp is false.
            String template = StoreArAssets.findTemplateDir(ArResManager.findCompletePackage(this, activityId));
            String path = template + "/anim/model/leo";
            if (!ImageUtils2.isEbuyApp(this))
                path = template + "/anim/scanbuy_res/leo";

            // An existing 3D view is reused, so repeated calls do not stack views.
            if (gamePlayView == null) {
                gamePlayView = new GamePlaySurfaceView(this, 5, path);
                gamePlayView.setGameId(1, null);
                fragmentContainer.addView(gamePlayView);
                fragmentContainer.setVisibility(View.VISIBLE);

                if (prizeIndex == 9) {
                    showTitle("snarscanbuy_title_qinshuohaode saodianqine@2x.png", true);
                    titleView.setVisibility(View.VISIBLE);
                    ImageView btnScan = (ImageView) findViewById(R.id.goto_scan);
                    btnScan.setTag("08");
                    btnScan.setImageDrawable(createStateDrawable("snarscanbuy_btn_default_saodianbiede@2x.png", "snarscanbuy_btn_pressed_saodianbiede@2x.png"));
                    if (btnScan != null) {
                        btnScan.setOnClickListener(this);
                        btnScan.setVisibility(View.VISIBLE);
                    }
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!finished)
                                playSound(R.raw.xiaoshizi);
                        }
                    }, 2000);
                }
            }
        } else {
            // Inflated fresh each time; hideOverlays removes and releases it before the next
            // round.
            animateLayout = inflater.inflate(R.layout.ar_layout_image_animate, null);
            animationView = (AnimationView) animateLayout.findViewById(R.id.animationView);

            ImageView scaleImage = (ImageView) animateLayout.findViewById(R.id.scale);
            loadImage(scaleImage, "snarscanbuy_scale.png", "");

            setProductAnimation(prizeIndex, animationView);

            final ImageView zhuanpan = (ImageView) animateLayout.findViewById(R.id.zhuanpan);
            // The animation runs on the layout's own image, so frameImage points into
            // animateLayout rather than a view added to mainLayout.
            playFrameAnimation(zhuanpan);

            fragmentContainer.addView(animateLayout);
            fragmentContainer.setVisibility(View.VISIBLE);
            animationView.startScan();
            playSound(R.raw.chanpinye);
        }
    }

    /**
     * With a null view, creates a 240x110 dp image centred horizontally with a 100 dp bottom
     * margin in mainLayout; otherwise reuses the given view. Either way frameImage ends up showing
     * a new looping animation.
     */
    private void playFrameAnimation(ImageView zhuanpanView) {
        if (zhuanpanView == null) {
            frameImage = new ImageView(this);
            frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ImageUtils2.dpToPx(this, 240.0F), ImageUtils2.dpToPx(this, 110.0F));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = ImageUtils2.dpToPx(this, 100.0F);
            mainLayout.addView(frameImage, params);
        }
        else {
            frameImage = zhuanpanView;
        }

        frameImage.setVisibility(View.VISIBLE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
        }

        // 16 frames at 100 ms each loop every 1.6 s; setOneShot(false) repeats them until
        // hideOverlays or onPause stops it.
        frameAnimation = new AnimationDrawable();
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00000.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00001.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00002.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00003.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00004.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00005.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00006.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00007.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00008.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00009.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00010.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00011.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00012.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00013.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00014.png"), 100);
        frameAnimation.addFrame(loadDrawable("snarscanbuy_anim1_00015.png"), 100);
        frameAnimation.setOneShot(false);

        frameImage.setImageDrawable(frameAnimation);
        if (frameAnimation != null && !frameAnimation.isRunning())
            frameAnimation.start();
    }

    /**
     * Maps indexes 0 to 8 to a texture and line-image pair; any other value keeps the initial
     * pair, the same as case 4.
     */
    private void setProductAnimation(int prizeIndex, AnimationView animationView) {

        String wire = "snarscanbuy_bingxiang_wire.png";
        String texture = "snarscanbuy_bingxiang_texture.png";

        switch (prizeIndex) {
            case 0:
                texture = "snarscanbuy_products_xiyiji.png";
                wire = "snarscanbuy_products_xiyiji_line.png";
                break;
            case 1:
                texture = "snarscanbuy_products_phone.png";
                wire = "snarscanbuy_products_phone_line.png";
                break;
            case 2:
                texture = "snarscanbuy_products_kongtiao.png";
                wire = "snarscanbuy_products_kongtiao_line.png";
                break;
            case 3:
                texture = "snarscanbuy_products_dianfanbao.png";
                wire = "snarscanbuy_products_dianfanbao_line.png";
                break;
            case 4:
                texture = "snarscanbuy_bingxiang_texture.png";
                wire = "snarscanbuy_bingxiang_wire.png";
                break;
            case 5:
                texture = "snarscanbuy_products_SoybeanMachine.png";
                wire = "snarscanbuy_products_SoybeanMachine_line.png";
                break;
            case 6:
                texture = "snarscanbuy_products_camera.png";
                wire = "snarscanbuy_products_camera_line.png";
                break;
            case 7:
                texture = "snarscanbuy_products_notebookPC.png";
                wire = "snarscanbuy_products_notebookPC_line.png";
                break;
            case 8:
                texture = "snarscanbuy_products_Kettle.png";
                wire = "snarscanbuy_products_Kettle_line.png";
                break;
        }
        animationView.setImages(wire, texture);
    }

    /**
     * Hands the share texts from actionItem to a host share screen with a fixed list of share
     * ways; the intent starts only when ImageUtils2.isEbuyApp is true, otherwise nothing happens.
     */
    private void share() {
        Bundle bundle = new Bundle();
        bundle.putInt("shareFrom", 0);
        bundle.putString("title", actionItem.getShareTitle());
        bundle.putString("content", actionItem.getShareContent());
        bundle.putString("webpageUrl", actionItem.getShareLink());
        bundle.putString("imgUrl", actionItem.getSharePicUrl());
        bundle.putString("shareWays", "1,2,3,4,6");

        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.mivaro.mobile.ebuy.base.host.share.main.ShareActivity");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (ImageUtils2.isEbuyApp(this))
            startActivityForResult(intent, 2);
    }

    /**
     * The ticket screen opens only under the same host check, but the click event is recorded
     * either way.
     */
    private void openTicket() {
        if (ImageUtils2.isEbuyApp(this)) {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.mivaro.mobile.ebuy.transaction.myticket.ui.MyebuyTicketActivity");
            intent.putExtra("ticketType", 1);
            startActivity(intent);
        }
        StatisticsTools.setClickEvent("rers_hb_hb09");
    }

    /**
     * Needs a prize response; its brand link is passed as the "background" extra to the host web
     * view, and the click event is recorded in all cases.
     */
    private void openBrandLink() {
        Intent intent = new Intent();
        if (prizeResults != null && ImageUtils2.isEbuyApp(this)) {
            intent.putExtra("background", prizeResults.getBrandLinkUrl());
            intent.setClassName(getPackageName(), "com.mivaro.mobile.ebuy.base.webview.WebViewActivity");
            startActivity(intent);
        }
        StatisticsTools.setClickEvent("rers_hb_hb10");
    }

    /**
     * 根据资源id播放对应的音效
     *
     * @param resId
     */
    private void playSound(int resId) {
        // Returns silently while paused or finishing, so sounds fired by delayed runnables do not
        // play in the background.
        if (isFinishing() || finished || paused)
            return;

        try {
            // One player is reused: a running sound is stopped and the player reset, which must
            // precede a new setDataSource.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            } else
                mediaPlayer = new MediaPlayer();

            AssetFileDescriptor fd = getResources().openRawResourceFd(resId);
            if (fd == null)
                return;
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor may be closed once setDataSource returns; the player keeps its own
            // copy.
            fd.close();
            // prepare is synchronous, loading the resource on the calling thread before start.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
        } catch (IOException e) {
            Logger.e(this, e);
        } catch (IllegalArgumentException e) {
            Logger.e(this, e);
        } catch (SecurityException e) {
            Logger.e(this, e);
        } catch (Resources.NotFoundException e) {
            Logger.e(this, e);
        }
    }

    /**
     * Every title change also plays the title sound, subject to playSound's checks.
     */
    private void showTitle(String url, boolean animate) {
        if (titleView.getVisibility() != View.VISIBLE)
            titleView.setVisibility(View.VISIBLE);

        titleView.showTitle(url, animate);
        playSound(R.raw.biaotiye);
    }

    /**
     * 处理识别请求和活动请求的结果
     *
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Responses that arrive after onDestroy began are dropped.
        if (finished || isFinishing()) {
            Logger.e(TAG, "onResult has finished, return");
            return;
        }

        int taskId = task.getId();
        if (taskId == TASK_PRIZE_REQUEST) {
            // 显示失败和成功, 播放音乐, 关闭识别动画
            if (state == STATE_INIT) {
                // A response for a scan cancelled by the info button or retry is discarded here.
                return;
            }

            // Success with data stores the prize and schedules WHAT_SHOW_PRIZE after WAITTIME; a
            // missing body or failed result shows the error dialog, which already sets
            // STATE_ERROR. An empty recognition code still proceeds, records the hb07 event, and
            // later makes WHAT_SHOW_PRIZE use index 9.
            if (result.isSuccess()) {
                PrizeResults prize = (PrizeResults) result.getData();
                if (prize != null) {
                    if (TextUtils.isEmpty(prize.getRecgCode())) {
                        StatisticsTools.setClickEvent("rers_hb_hb07");
                    }
                    showRecognizedEffect();
                    Message message = new Message();
                    message.what = WHAT_SHOW_PRIZE;
                    uiHandler.sendMessageDelayed(message, WAITTIME);
                    btnInfo.setVisibility(View.GONE);
                    state = STATE_WINNER;
                    prizeResults = prize;
                } else {
                    showResultDialog(MESSAGE_ERROR);
                    state = STATE_ERROR;
                }
            } else {
                showResultDialog(MESSAGE_ERROR);
                state = STATE_ERROR;
            }

        } else if (taskId == TASK_ACTIVITY_REQUEST) {
            // An activity response refreshes the token; if the flow is still at STATE_INIT,
            // auto-focus is rescheduled so the next capture goes out with the new token.
            if (result.isSuccess()) {
                ActivityListResult activityListResult = (ActivityListResult) result.getData();
                if (activityListResult != null) {
                    token = activityListResult.getToken();
                    if (state == STATE_INIT) {
                        uiHandler.removeMessages(WHAT_AUTOFOCUS);
                        uiHandler.sendEmptyMessageDelayed(WHAT_AUTOFOCUS, WAITTIME);
                    }
                } else {
                    showResultDialog(MESSAGE_ERROR);
                    state = STATE_ERROR;
                }
            } else {
                showResultDialog(MESSAGE_ERROR);
                state = STATE_ERROR;
            }
        }

    }

    /**
     * Carries out every delayed UI step, reading and writing the activity's private fields
     * directly.
     */
    private static class MainHandler extends Handler {
        private WeakReference<ARGameActivity> activityRef;
        private ARGameActivity activity;

        MainHandler(ARGameActivity activity) {
            activityRef = new WeakReference<>(activity);
            this.activity = activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Messages that outlive the activity are dropped: onDestroy nulls uiHandler and sets
            // finished, and either check stops handling.
            if (activity.uiHandler == null || activity.isFinishing() || activity.finished) {
                return;
            }

            switch (what) {
                case WHAT_SUBMIT:
                    activity.state = STATE_SUBMITING;
                    activity.submitRecognition();
                    break;
                case WHAT_AUTOFOCUS:
                    // While paused, the message is re-posted every WAITTIME until onResume clears
                    // the flag.
                    if (activity.paused) {
                        sendEmptyMessageDelayed(WHAT_AUTOFOCUS, WAITTIME);
                        break;
                    }
                    // Starts a focus cycle: focusStartTime starts the FOCUS_WAITTIME clock in
                    // autoFocusCallback and focusDone is cleared so the callback can request a
                    // capture. Without a camera the state still changes but no frame is captured.
                    activity.state = STATE_PROCESSING;
                    activity.focusStartTime = System.currentTimeMillis();
                    if (activity.camera != null) {
                        activity.camera.autoFocus(activity.autoFocusCallback);
                        activity.focusDone = false;
                    }
                    break;
                case WHAT_SHOW_PRIZE:
                    if (activity.paused) {
                        // The message being handled is still in use by the looper, so a copy is
                        // queued instead of sending it again.
                        Message message = new Message();
                        message.copyFrom(msg);
                        sendMessageDelayed(message, WAITTIME);
                        break;
                    }

                    // Example: recognition code "3" gives index 3 and the product animation, then
                    // WHAT_SHOW_WINNER after 4000 ms; "abc" fails to parse and keeps 9; "-1" shows
                    // nothing but still schedules WHAT_SHOW_WINNER, since -1 is below 9.
                    activity.stopScanning();
                    if (!activity.testMode) {
                        // 识别码为空时默认显示9号3d模型
                        activity.prizeIndex = 9;
                        if (!TextUtils.isEmpty(activity.prizeResults.getRecgCode())) {
                            try {
                                activity.prizeIndex = Integer.valueOf(activity.prizeResults.getRecgCode());
                            } catch (Exception e) {
                                SuningLog.e(null, e);
                            }
                        }

                        activity.showPrize(activity.prizeIndex);

                        // 9号及以上的3d模型有自己的UI交互, 产品动画之后再显示结果
                        if (activity.prizeIndex < 9) {
                            sendEmptyMessageDelayed(WHAT_SHOW_WINNER, 4000);
                        }

                    } else {
                        // Test mode picks 0 to 7 at random, so the product animation and the
                        // winner message always follow.
                        activity.prizeIndex = (int) (Math.random() * 8);
                        activity.showPrize(activity.prizeIndex);
                        if (activity.prizeIndex < 9) {
                            sendEmptyMessageDelayed(WHAT_SHOW_WINNER, 4000);
                        }
                    }
                    break;
                // Test mode always shows the coupon dialog; otherwise the first prize result
                // decides between the coupon and no-coupon dialogs.
                case WHAT_SHOW_WINNER:
                    if (activity.testMode) {
                        activity.hideOverlays();
                        activity.showResultDialog(MESSAGE_SHOW_RECEIVED);
                        activity.state = STATE_COUPON;
                        break;
                    }

                    if (activity.prizeResults != null) {
                        List<PrizeResult> results = activity.prizeResults.getPrizeResults();
                        int messageType = MESSAGE_NO_COUPON; // no winner
                        if (results != null && !results.isEmpty()) {
                            PrizeResult result = results.get(0);
                            // Example: award type "6" gives the no-coupon dialog whatever the
                            // result code; another type with result code 0 gives the coupon dialog
                            // and STATE_COUPON; any non-zero code gives no coupon.
                            if (TextUtils.equals(result.getAwardTypeId(), "6")) {
                                messageType = MESSAGE_NO_COUPON;
                                activity.state = STATE_ERROR;
                            }
                            // no winner
                            else if (result.getResultCode() != 0) {
                                messageType = MESSAGE_NO_COUPON;
                                activity.state = STATE_ERROR;
                            }
                            // get coupon
                            else {
                                messageType = MESSAGE_SHOW_RECEIVED;
                                activity.state = STATE_COUPON;
                            }
                        } else {
                            messageType = MESSAGE_NO_COUPON;
                            activity.state = STATE_ERROR;
                        }
                        activity.hideOverlays();
                        activity.showResultDialog(messageType);
                        activity.btnInfo.setVisibility(View.VISIBLE);
                        activity.btnInfo.setEnabled(true);
                    }
                    // 识别结果还没返回，等1s后再次尝试
                    else {
                        sendEmptyMessageDelayed(WHAT_SHOW_WINNER, 1000);
                    }
                    break;
                case WHAT_SHOW_FAILED:
                    activity.showResultDialog(MESSAGE_NO_COUPON);
                    activity.state = STATE_ERROR;
                    break;
                // Runs on the handler's thread on behalf of showRecognizedEffect, which may be
                // called from the worker thread.
                case WHAT_RECOGNIZE_SUCCESS:
                    activity.loadingView.setVisibility(View.INVISIBLE);
                    activity.loadingComplete.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    @Override
    public String getPagerStatistics() {
        return pageName;
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        // One StatisticsData is reused and refreshed on every call; layer 4 is the page name with
        // "-" replaced by "/", which leaves the current name unchanged.
        if (pageStatisticsData == null) {
            pageStatisticsData = new StatisticsData();
        }

        String pageName = getPagerStatistics();
        pageStatisticsData.setPageName(pageName);
        pageStatisticsData.setLayer1("10004");
        pageStatisticsData.setLayer3("100062/null");
        pageStatisticsData.setLayer4(pageName.replaceAll("-", "/"));
        return pageStatisticsData;
    }

    @Override
    public void pagerStatisticsOnResume() {
        // Forwards page resume to each statistics back end the manager provides, skipping any that
        // is null; pagerStatisticsOnPause does the same for pause.
        StatisticsManager manager = StatisticsManager.getInstance();
        if (manager == null)
            return;
        IStatistics saStatistics = manager.getSAStatistics();
        if (saStatistics != null) {
            saStatistics.pagerOnResume(this, this);
        }
        IStatistics ctStatistics = manager.getCTStatistics();
        if (ctStatistics != null) {
            ctStatistics.pagerOnResume(this, this);
        }
    }

    @Override
    public void pagerStatisticsOnPause() {
        StatisticsManager manager = StatisticsManager.getInstance();
        if (manager == null)
            return;

        IStatistics saStatistics = manager.getSAStatistics();
        if (saStatistics != null) {
            saStatistics.pagerOnPause(this, this);
        }
        IStatistics ctStatistics = manager.getCTStatistics();
        if (ctStatistics != null) {
            ctStatistics.pagerOnPause(this, this);
        }
    }
}
