/*
 * Runs a catch game in which a GamePlaySurfaceView inside gameContainer draws a model from the
 * first .gpb file under resRootPath/anim/model/<picPath>. The model is shown above either a live
 * camera preview on a TextureView or a static background image. An AR switch, offered only when
 * the activity config allows it, chooses between the two and is saved as "arFlag" in the
 * "player_state" preferences. Until a catch happens, toggling the switch also rebuilds the game
 * view so its sensor setting matches. The camera is opened when the preview texture becomes
 * available and released on pause or texture destruction, while the game view is removed on pause
 * and rebuilt on resume.
 */
package com.mivaro.ar.storear.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.utils.H5JsInterface;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.ar.storear.view.AnimPlayView;
import com.mivaro.ar.storear.view.ArSwitchButton;
import com.mivaro.ar.storear.view.NetworkFailView;
import com.mivaro.arshow.view.GamePlaySurfaceView;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class CatchActivity extends RecognizeActivity implements H5JsInterface.H5Callback,
        GamePlaySurfaceView.IFireListener, SuningNetTask.OnResultListener {

    private FrameLayout gameContainer;
    private GamePlaySurfaceView gamePlayView;
    private ImageView catchButton;
    private ArSwitchButton arSwitch;
    private ImageView specialArrow;
    private boolean catchEnabled;

    private boolean hasGyroscope;

    private Timer timer;
    private float backBottom;
    private float bottomLimit;
    private boolean caught = false;
    private TextureView cameraTextureView;
    private Camera camera2;
    private ImageView bitmapImage;
    private boolean arEnabled;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private boolean arSupported;
    private String imagePath;

    /**
     * 当系统创建Activity的时候被调用，完成一些初始化工作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arstore_activity_catch);
        // A missing or empty "mapName" extra falls back to "aries", which selects the model folder
        // that createGameView scans.
        picPath = getIntent().getStringExtra("mapName");
        // Only playState 1 turns on background music, here and in the pause and resume handlers.
        // An absent extra reads as 0, so music stays off.
        mediaState = getIntent().getIntExtra("playState", 0);
        if (TextUtils.isEmpty(picPath)) {
            picPath = "aries";
        }
        ArLog.debug("CatchActivity", "mapName = " + picPath);
        // 播放背景音乐
        if (mediaState == 1) {
            playBgMusic();
        }
        // Holds the persisted AR switch state under "arFlag". The editor is kept so the switch
        // listener can write through it.
        prefs = getSharedPreferences("player_state", MODE_PRIVATE);
        // isLast() decides whether the AR switch is offered. getMessage() names the asset shown as
        // the static background whenever the camera view is hidden.
        arSupported = activityConfig.isLast();
        imagePath = activityConfig.getMessage();
        prefsEditor = prefs.edit();
        cameraTextureView = (TextureView) findViewById(R.id.camera_surface);
        gameContainer = (FrameLayout) findViewById(R.id.gameContrainer);
        cameraTextureView.setSurfaceTextureListener(surfaceTextureListener);
        specialArrow = (ImageView) findViewById(R.id.iv_special_arrow);
        catchButton = (ImageView) findViewById(R.id.catch_btn);
        silentMode = true;
        // The catch button image comes from the activity's assets, scaled to 80 × 80 dp. If it
        // cannot be loaded, the layout's own image stays.
        Bitmap resBitmap = StoreArAssets.loadResBitmap(this, activityId, "btn_catchLion.png");
        if (resBitmap != null) {
            Bitmap bitmap1 = StoreArAssets.scaleBitmap(resBitmap,
                    StoreArAssets.dpToPx(this, 80.0F),
                    StoreArAssets.dpToPx(this, 80.0F)
            );
            catchButton.setImageBitmap(bitmap1);
        }

        bitmapImage = (ImageView) findViewById(R.id.bitmap_surface);
        arSwitch = (ArSwitchButton) findViewById(R.id.switch_button);
        // Checked once here; createGameView activates the sensor strategy only when this is true
        // and the switch is on.
        hasGyroscope = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
        if(arSupported) {
            // A saved choice wins. Without one, activityConfig.isSuccess() supplies the first-run
            // value, so the getBoolean default of true never decides anything.
            if (prefs.contains("arFlag")) {
                arEnabled = prefs.getBoolean("arFlag", true);
            } else {
                arEnabled = activityConfig.isSuccess();
            }
            // With AR off, the camera view is hidden and the static image is shown in its place.
            if (!arEnabled) {
                cameraTextureView.setVisibility(View.GONE);
                bitmapImage.setVisibility(View.VISIBLE);
                StoreArAssets.setViewBackground(bitmapImage, this, activityId, imagePath);
            }
            // The initial state is set before the listener is attached, so setting it neither
            // writes the preference nor rebuilds the game view.
            arSwitch.setChecked(arEnabled);
            arSwitch.setVisibility(View.VISIBLE);
            arSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(!isChecked) {
                        bitmapImage.setVisibility(View.VISIBLE);
                        StoreArAssets.setViewBackground(bitmapImage, CatchActivity.this, activityId, imagePath);
                    } else {
                        bitmapImage.setVisibility(View.GONE);
                    }
                    // These two lines settle the final visibility of both views from isChecked: on
                    // shows the camera, off shows the image.
                    bitmapImage.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    cameraTextureView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    if (gamePlayView != null) {
                        gamePlayView.enableIMUExt(isChecked);
                    }
                    // commit() writes synchronously, so the next onCreate reads this choice back
                    // from "arFlag".
                    prefsEditor.putBoolean("arFlag", isChecked);
                    prefsEditor.commit();
                    // Before a catch, a toggle resets the catch controls and rebuilds the game
                    // view, so createGameView re-reads arSwitch.isChecked() for the sensor
                    // strategy. After a catch, only visibility, the IMU flag and the preference
                    // change.
                    if(!caught) {
                        catchEnabled = false;
                        catchButton.setVisibility(View.GONE);
                        cancelTimer();
                        specialArrow.setVisibility(View.GONE);
                        // Posted with a 10 ms delay on a Handler bound to the current thread, so
                        // the rebuild runs after this callback has returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recreateGameView();
                            }
                        }, 10L);
                    }
                }
            });
        } else {
            arSwitch.setVisibility(View.GONE);
        }
        sendResultToWeb();
        createGameView();
    }

    /**
     * Wires the inherited result UI: the animation view with media from cachePath and resRootPath,
     * the loading and failure views, the result listener and the web view. It must run after
     * setContentView because every view is looked up by id.
     */
    private void sendResultToWeb() {
        loadBackIcon();
        animView = (AnimPlayView) findViewById(R.id.anim_play);
        animView.initButton(this, activityId);
        animView.setListener(this);
        animView.loadMedia(cachePath, resRootPath);
        // Repeat mode is set only when an action item exists; otherwise the view keeps its own
        // default.
        if (actionItem != null) {
            animView.setRepeatMode(actionItem.getCartoonPlayMode());
        }
        loadingView = findViewById(R.id.rl_content);
        failView = (NetworkFailView) findViewById(R.id.network_fail);
        failView.setRetryListener(this);
        setResultListener(this);
        initWebView(this);
    }

    /**
     * Builds the game view only when none exists, so the repeated calls from onCreate, onResume
     * and the texture callback add nothing once one is present. Each call still hides the special
     * arrow.
     */
    private void createGameView() {
        // create the view that draws the animations
        if (gamePlayView == null) {
            String file = "";
            // Picks the first regular file ending in .gpb, for example
            // /res/anim/model/aries/lion.gpb for resRootPath /res and picPath aries. listFiles()
            // gives no fixed order, so with several .gpb files the choice can vary. With no such
            // file, or no folder, the empty path is passed on.
            if (!TextUtils.isEmpty(resRootPath) && !TextUtils.isEmpty(picPath)) {
                String dirPath = resRootPath + "/anim/model/" + picPath;
                File file1 = new File(dirPath);
                if (file1.exists() && file1.isDirectory()) {
                    File[] fileArr = file1.listFiles();
                    if (fileArr != null && fileArr.length > 0) {
                        for (File f : fileArr) {
                            if (f.isFile() && f.getAbsolutePath().endsWith(".gpb")) {
                                file = f.getAbsolutePath();
                                break;
                            }
                        }
                    }
                }
            }
            gamePlayView = new GamePlaySurfaceView(this, 4, file);
            gamePlayView.setZOrderMediaOverlay(true);
            gamePlayView.setModelEventListener(new GamePlaySurfaceView.GamePlayModelEventListener() {});
            gamePlayView.setFireListener(this);
            // The sensor strategy is activated only when the device has a gyroscope and the AR
            // switch is on.
            if (hasGyroscope && arSwitch.isChecked()) {
                gamePlayView.activeSensorStrategy(this);
            }
            gamePlayView.setHandleInput(false);
            gamePlayView.setAlpha(0.99f);
            // Added at index 0 and then brought to front, so it ends up as the top child of
            // gameContainer.
            gameContainer.addView(gamePlayView, 0);
            gamePlayView.bringToFront();
        }
        specialArrow.setVisibility(View.GONE);
    }

    /**
     * Pauses the old view before detaching it. Clearing the field is what makes createGameView
     * build a fresh one.
     */
    private void recreateGameView() {
        if(gamePlayView != null) {
            gamePlayView.pause();
            gameContainer.removeView(gamePlayView);
            gamePlayView = null;
        }
        createGameView();
    }

    /**
     * Measures once after layout. backBottom stays 0 until a focus change finds the back icon with
     * a non-zero bottom. bottomLimit is the content bottom minus 80 dp, for example 1920 px − 240
     * px = 1680 px at density 3.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (backBottom == 0f) {
            backBottom = findViewById(R.id.iv_back).getBottom();
            int bottom = findViewById(android.R.id.content).getBottom();
            bottomLimit = bottom - StoreArAssets.dpToPx(this, 80.0F);
        }
    }

    /**
     * Tears down what onResume rebuilds: the game view is removed, music paused, the camera
     * released and the catch controls hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (gamePlayView != null) {
            gamePlayView.pause();
            gameContainer.removeView(gamePlayView);
            gamePlayView = null;
        }
        if (player != null && (mediaState == 1)) {
            player.pause();
        }
        // Stops the preview before releasing. The field is cleared so onResume knows to reopen the
        // camera.
        if (camera2 != null) {
            camera2.stopPreview();
            camera2.release();
            camera2 = null;
        }
        if(catchButton != null) {
            catchButton.setVisibility(View.GONE);
        }
        cancelTimer();
        specialArrow.setVisibility(View.GONE);
        catchEnabled = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A texture that is still available will not fire its listener again, so the available
        // callback is called directly to reopen the camera.
        if (camera2 == null && cameraTextureView.isAvailable()) {
            surfaceTextureListener.onSurfaceTextureAvailable(cameraTextureView.getSurfaceTexture(),
                    cameraTextureView.getWidth(), cameraTextureView.getHeight());
        }
        createGameView();
        // Music resumes only for playState 1 and only while hasResult is false.
        if (player != null && (mediaState == 1) && !hasResult) {
            player.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and the game view. The camera is released in onPause and when the
        // texture is destroyed.
        super.onDestroy();
        cancelTimer();
        if (player != null) {
            player.release();
            player = null;
        }
        if (gamePlayView != null) {
            gamePlayView.pause();
            gameContainer.removeView(gamePlayView);
            gamePlayView = null;
        }
    }

    /**
     * In the award module, only the failure and loading views are cleared. Otherwise the last
     * animation step is replayed, loading is shown, a click event is logged and recognition is
     * requested again.
     */
    @Override
    public void retry(View view) {
        super.retry(view);
        if (isAwardModule()) {
            this.failView.setVisibility(View.GONE);
            hideLoading();
        } else {
            animView.showLastStep();
            loadingView.setVisibility(View.VISIBLE);
            this.failView.setVisibility(View.GONE);
            animView.setButtonState(true, false);
            StatisticsTools.setClickEvent("arstore_ts02");
            requestRecognize();
        }
    }

    /**
     * Clears the field after cancelling, so later calls do nothing.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 点击捉
     */
    public void onCatch(View view) {
        if (gamePlayView != null) {
            gamePlayView.newCmdEventExt(8, null);
        }
        onCaught(0);
    }

    /**
     * Hides the catch button, special arrow and AR switch and stops the timer. Setting caught
     * stops later switch toggles from rebuilding the game view.
     */
    public void onCaught(int action) {
        if (catchButton != null) {
            catchButton.setVisibility(View.GONE);
            gamePlayView.setHandleInput(false);
        }
        cancelTimer();
        specialArrow.setVisibility(View.GONE);
        arSwitch.setVisibility(View.GONE);
        caught = true;
    }

    /**
     * Every touch is also handed to the game view before normal dispatch. The return value comes
     * only from the activity's own dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (gamePlayView != null) {
            gamePlayView.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Camera.open() with no argument opens the first back-facing camera. The preview is
            // rotated 90° for portrait display.
            camera2 = Camera.open();
            camera2.setDisplayOrientation(90);
            try {
                camera2.setPreviewTexture(surface);
                camera2.startPreview();
            } catch (IOException ioe) {
                // If the preview cannot be attached, the camera is released and the static image
                // is shown, so the screen still has a background.
                ArLog.debug("CatchActivity", "camera preview failed: " + ioe.getMessage());
                camera2.release();
                camera2 = null;
                bitmapImage.setVisibility(View.VISIBLE);
                StoreArAssets.setViewBackground(bitmapImage, CatchActivity.this, activityId, imagePath);
            }

            // Runs whether or not the preview started; an existing game view is kept.
            createGameView();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Ignored
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if(camera2 != null) {
                camera2.stopPreview();
                camera2.release();
                camera2 = null;
            }
            // Returning true tells TextureView it may release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * 播放背景音乐
     */
    private void playBgMusic() {
        // Plays resRootPath/music/catchbg.mp3 in a loop, using a synchronous prepare(). On an
        // IOException the player is released and cleared, so the null checks elsewhere skip it.
        player = new MediaPlayer();
        try {
            player.setLooping(true);
            player.setDataSource(resRootPath + "/music/catchbg.mp3");
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onRequestFailed() {
        // A failed request shows the status error and closes the screen.
        showErrorAndExit(R.string.ar_store_status_err);
    }

    @Override
    public void onBackPressed() {
        // Back keeps the screen open only on page 2 of an award-module config that has a web view;
        // in that case it hides the loading overlay. If the failure view is showing there, it
        // broadcasts a time-out and finishes instead. Every other case finishes directly.
        if (activityConfig != null
                && activityConfig.getPageNum() == 2
                && isAwardModule() && webView != null) {
            if (failView.getVisibility() == View.VISIBLE) {
                // 时间已经到了，H5还没有加载出来，直接退出本地。
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                        new Intent("com.mivaro.ar.storear.time.out"));
                finish();
            } else {
                hideLoading();
            }
        } else {
            finish();
        }
    }

}
