/*
 * Runs a catch game that draws a 3D model surface over either a live back-camera preview or a
 * static background image, chosen by a persisted AR switch. onCreate reads the map name and music
 * flag from the intent, optionally starts looping music, picks the AR mode from the "player_state"
 * preferences and wires the switch; initViews then sets up the animation view, web view, a
 * bouncing bomb item, a looping timer bar and a first-entry help overlay. The texture callback
 * opens the camera and creates the game surface. onPause tears the surface and camera down and
 * onResume rebuilds them. The ten-second countdown runs only while the help overlay is hidden, and
 * finishCatch sets catchFinished, after which toggling the switch no longer rebuilds the surface.
 */
package com.mivaro.ar.storear.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.utils.ArLog;
import com.mivaro.ar.storear.utils.H5JsInterface;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.ar.storear.view.AlphaVideoView;
import com.mivaro.ar.storear.view.AnimPlayView;
import com.mivaro.ar.storear.view.NetworkFailView;
import com.mivaro.arshow.view.GamePlaySurfaceView;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class NianshouCatchActivity extends RecognizeActivity implements H5JsInterface.H5Callback, GamePlaySurfaceView.IFireListener, SuningNetTask.OnResultListener {

    /**
     * Preferences file holding "arFlag" (last AR switch state) and "enter_nianshou_first" (whether
     * the help overlay is still due).
     */
    private SharedPreferences playerState;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Held only while a preview runs: opened in onSurfaceTextureAvailable, released and nulled in
     * onSurfaceTextureDestroyed and onPause, so null means no camera is held.
     */
    private Camera camera3;

    /**
     * Set once in onWindowFocusChanged: the top is the back button's bottom edge, the bottom is
     * the content bottom minus 80 dp.
     */
    private float topBound, bottomBound;
    /**
     * supportsAr decides whether the switch appears at all; hasGyroscope together with a checked
     * switch decides whether the game surface uses sensors.
     */
    private boolean hasGyroscope, arEnabled, supportsAr;
    /**
     * Once true, a switch toggle only changes visibility and the preference and no longer hides
     * the catch button or rebuilds the surface.
     */
    private boolean catchFinished = false;
    private boolean catchEnabled;

    //视频预览
    private TextureView cameraView;

    //ar实拍图片
    private ImageView bitmapView;

    private TextView timerText;
    private ImageView timerDownView, timerUpView, timerProgressView;

    private GamePlaySurfaceView gameSurface;
    private FrameLayout gameContainer;

    //捕捉按钮
    private ImageView catchButton;
    //点击箭头
    private ImageView arrowView;

    private Timer idleTimer;
    private String resourceDir;
    private Switch arSwitch;
    /**
     * Seconds left, shown in timerText; it is never reset, so after a pause the countdown resumes
     * from where it stopped, and at 0 startCountdown does nothing.
     */
    private int countdownSeconds = 10;

    //道具炸弹
    private ImageView itemButton;
    /**
     * boomTimer repeats the item bounce every 2 s; countdownTimer is nulled by stopCountdown so
     * startCountdown can make a fresh one, because a cancelled Timer cannot schedule again.
     */
    private Timer boomTimer, countdownTimer;
    private AnimatorSet boomAnimator;
    /**
     * Kept only so onDestroy can stop the endlessly repeating bar animation.
     */
    private ValueAnimator progressAnimator;

    //道具爆炸
    private AlphaVideoView boomVideo;

    //帮助界面
    private ImageView helpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arstore_activity_nianshou_catch);
        // The map name picks the model directory resRootPath/anim/model/<picPath> in
        // createGameSurface; an empty or missing extra falls back to "aries".
        picPath = getIntent().getStringExtra("mapName");
        mediaState = getIntent().getIntExtra("playState", 0);
        if (TextUtils.isEmpty(picPath)) {
            picPath = "aries";
        }
        ArLog.log("NianshouCatchActivity", "mapName = " + picPath);
        // Play state 1 means background music is wanted; the same check gates pause and restart in
        // onPause and onResume.
        if (mediaState == 1) {
            startBgMusic();
        }

        // This file holds the AR choice and the first-entry help flag.
        playerState = getSharedPreferences("player_state", Context.MODE_PRIVATE);
        // resourceDir is used as the image name for the static background shown whenever AR is off
        // or the camera fails.
        supportsAr = activityConfig.isLast();
        resourceDir = activityConfig.getMessage();
        prefsEditor = playerState.edit();

        cameraView = (TextureView) findViewById(R.id.camera_surface);
        gameContainer = (FrameLayout) findViewById(R.id.gameContrainer);
        cameraView.setSurfaceTextureListener(textureListener);

        arrowView = (ImageView) findViewById(R.id.iv_special_arrow);
        catchButton = (ImageView) findViewById(R.id.catch_btn);
        silentMode = true;
        // If the asset is missing, the image from the layout stays; otherwise it is scaled to 80 x
        // 80 dp.
        Bitmap btnBitmap = StoreArAssets.loadResBitmap(this, activityId, "btn_catchLion.png");
        if (btnBitmap != null) {
            btnBitmap = StoreArAssets.scaleBitmap(btnBitmap, StoreArAssets.dpToPx(this, 80), StoreArAssets.dpToPx(this, 80));
            catchButton.setImageBitmap(btnBitmap);
        }

        bitmapView = (ImageView) findViewById(R.id.bitmap_surface);
        arSwitch = (Switch) findViewById(R.id.niashou_switch);
        hasGyroscope = getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);

        if (supportsAr) {
            // A saved choice wins over the configured default; the true default in getBoolean is
            // never reached because contains is checked first.
            if (playerState.contains("arFlag")) {
                arEnabled = playerState.getBoolean("arFlag", true);
            } else {
                arEnabled = activityConfig.isSuccess();
            }
            if (!arEnabled) {
                cameraView.setVisibility(View.GONE);
                bitmapView.setVisibility(View.VISIBLE);
                StoreArAssets.setViewBackground(bitmapView, this, activityId, resourceDir);
            }

            // The listener is attached only after setChecked, so restoring the initial state
            // neither saves the preference nor rebuilds the surface.
            arSwitch.setChecked(arEnabled);
            sendResultToWeb();
            arSwitch.setVisibility(View.VISIBLE);
            arSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    sendResultToWeb();
                    // Turning AR off reloads the background image each time, so the static view is
                    // filled even when the activity started in camera mode.
                    if (!isChecked) {
                        bitmapView.setVisibility(View.VISIBLE);
                        StoreArAssets.setViewBackground(bitmapView, NianshouCatchActivity.this, activityId, resourceDir);
                    } else {
                        bitmapView.setVisibility(View.GONE);
                    }
                    bitmapView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    cameraView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    if (gameSurface != null) {
                        // Keeps the surface's sensor input in step with the switch; a rebuilt
                        // surface reads the switch again in createGameSurface.
                        gameSurface.enableIMUExt(isChecked);
                    }
                    // commit writes synchronously, so the next entry restores this choice.
                    prefsEditor.putBoolean("arFlag", isChecked);
                    prefsEditor.commit();

                    // Before the catch ends, a toggle resets the round: it hides the catch button
                    // and arrow and cancels the idle timer.
                    if (!catchFinished) {
                        catchEnabled = false;
                        catchButton.setVisibility(View.GONE);
                        cancelIdleTimer();
                        arrowView.setVisibility(View.GONE);

                        // The handler is created on the main thread, so the rebuild runs there
                        // about 10 ms later, after this callback has returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetGameSurface();
                            }
                        }, 10);
                    }
                }
            });
        } else {
            arSwitch.setVisibility(View.GONE);
        }
        initViews();
        countdownTimer = new Timer();
    }

    /**
     * Despite its name, this only swaps the switch background between the on and off images to
     * match its checked state.
     */
    private void sendResultToWeb() {
        if (arSwitch.isChecked()) {
            StoreArAssets.setViewBackground(arSwitch, this, activityId, "btn_ar_on.png");
        } else {
            StoreArAssets.setViewBackground(arSwitch, this, activityId, "btn_ar_off.png");
        }
    }

    private void initViews() {
        loadBackIcon();
        animView = (AnimPlayView) findViewById(R.id.anim_play);
        animView.initButton(this, activityId);
        animView.setListener(this);
        animView.loadMedia(cachePath, resRootPath);
        if (actionItem != null) {
            animView.setRepeatMode(actionItem.getCartoonPlayMode());
        }
        loadingView = findViewById(R.id.rl_content);
        failView = (NetworkFailView) findViewById(R.id.network_fail);
        failView.setRetryListener(this);
        setResultListener(this);
        initWebView(this);

        itemButton = (ImageView) findViewById(R.id.iv_daoju);
        // Number 1 selects "bt_boom01.png" and starts the repeating bounce.
        showBoomButton(itemButton, 1);

        timerText = (TextView) findViewById(R.id.tv_timer);
        StoreArAssets.setViewBackground(timerText, this, activityId, "ic_time.png");

        timerDownView = (ImageView) findViewById(R.id.timer_down);
        timerUpView = (ImageView) findViewById(R.id.timer_up);
        timerProgressView = (ImageView) findViewById(R.id.timer_progress);

        StoreArAssets.setImageFromRes(timerDownView, this, activityId, "loading_down.png");
        StoreArAssets.setImageFromRes(timerUpView, this, activityId, "loading_up.png");
        StoreArAssets.setImageFromRes(timerProgressView, this, activityId, "loading_middle.png");

        // Runs from 100 to 0 over 2 s and repeats forever, so the bar shrinks from full to its
        // minimum width every two seconds.
        ValueAnimator anim = ValueAnimator.ofFloat(100, 0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                updateProgressBar(progress);
            }
        });
        anim.setDuration(2000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        progressAnimator = anim;

        //Help view
        helpView = (ImageView) findViewById(R.id.iv_help);
        // Defaults to true, so the overlay shows on a first entry; onClickHelp stores false, and
        // after that it is hidden here at once.
        boolean first = playerState.getBoolean("enter_nianshou_first", true);
        helpView.setVisibility(View.VISIBLE);
        helpView.bringToFront();
        StoreArAssets.setImageFromRes(helpView, this, activityId, "bg_help.png");
        if (!first) {
            helpView.setVisibility(View.GONE);
        }
    }

    /**
     * width = min + (max - min) * percent / 100, where min is 25 dp and max is the width of
     * timerUpView. For example, with min 50 px, max 250 px and 40 percent, the width is 50 + 200 *
     * 0.4 = 130 px.
     */
    private void updateProgressBar(float percent) {
        ViewGroup.LayoutParams params = timerProgressView.getLayoutParams();
        int min = StoreArAssets.dpToPx(this, 25);
        int max = timerUpView.getWidth();
        params.width = (int) (min + (max - min) * percent / 100F);
        timerProgressView.setLayoutParams(params);
    }

    private void showBoomButton(final ImageView daoju, int num) {
        StoreArAssets.setImageFromRes(daoju, this, activityId, "bt_boom0" + num + ".png");
        // Built once. up (250 ms) runs with rotate1 and then rotate2 (125 ms each), and down (250
        // ms) follows with rotate3 and then rotate4, so one hop-and-wiggle takes 500 ms.
        if (boomAnimator == null) {
            AnimatorSet s = new AnimatorSet();
            ObjectAnimator down = ObjectAnimator.ofFloat(daoju, "TranslationY", -50, 0);
            ObjectAnimator up = ObjectAnimator.ofFloat(daoju, "TranslationY", 0, -50);
            up.setDuration(250);
            down.setDuration(250);
            ObjectAnimator rotate1 = ObjectAnimator.ofFloat(daoju, "rotation", 0, 20);
            rotate1.setDuration(125);
            ObjectAnimator rotate2 = ObjectAnimator.ofFloat(daoju, "rotation", 20, -20);
            rotate2.setDuration(125);
            ObjectAnimator rotate3 = ObjectAnimator.ofFloat(daoju, "rotation", -20, 20);
            rotate3.setDuration(125);
            ObjectAnimator rotate4 = ObjectAnimator.ofFloat(daoju, "rotation", 20, 0);
            rotate4.setDuration(125);
            s.play(up).with(rotate1);
            s.play(up).with(rotate2);
            s.play(down).after(up);
            s.play(down).with(rotate3);
            s.play(down).with(rotate4);
            s.play(rotate2).after(rotate1);
            s.play(rotate3).after(rotate2);
            s.play(rotate4).after(rotate3);

            boomAnimator = s;
        }
        // Fires at once and then every 2 s on the Timer thread; the start is posted to the UI
        // thread, and the null check covers runs left over after cancelBoomAnimation has cleared
        // the animator.
        if (boomTimer == null) {
            boomTimer = new Timer();
            boomTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (boomAnimator != null) {
                                boomAnimator.start();
                            }
                        }
                    });
                }
            }, 0, 2000);
        }
    }

    /**
     * Ticks every second starting at once, so the first tick already moves 10 to 9. The decrement
     * and text update run on the UI thread, and at 0 both the task and the Timer are cancelled.
     * The Timer field stays set, but the guard above returns before it could be reused.
     */
    private void startCountdown() {
        if (countdownSeconds <= 0) {
            return;
        }
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdownSeconds--;
                        timerText.setText(countdownSeconds + "");
                        if (countdownSeconds <= 0) {
                            cancel();
                            countdownTimer.cancel();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void playBoomVideo(int num) {
        if (boomVideo == null) {
            boomVideo = new AlphaVideoView(this);
        }
        // Plays resRootPath/anim/video/boom0<num>.mp4 only if the file exists; on completion the
        // view is removed and cleared, so the next call makes a new one.
        File file = new File(resRootPath + "/anim/video/boom0" + num + ".mp4");
        if (file.exists()) {
            boomVideo.setVideoPath(file.getAbsolutePath());
            boomVideo.setLooping(false);
            boomVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    contentView.removeView(boomVideo);
                    boomVideo = null;
                }
            });
            contentView.addView(boomVideo);
        }
    }

    private void createGameSurface() {
        if (gameSurface == null) {
            String resPath = "";
            // Searches the map's model directory for a regular file ending in ".gpb" and stops at
            // the first match. listFiles has no defined order, so with several matches the file
            // system decides which one is used. With no match, an empty path is passed.
            if (!TextUtils.isEmpty(resRootPath) && !TextUtils.isEmpty(picPath)) {
                String catPath = resRootPath + "/anim/model/" + picPath;
                File catDir = new File(catPath);
                if (catDir.exists() && catDir.isDirectory()) {
                    File[] fs = catDir.listFiles();
                    if (fs != null && fs.length > 0) {
                        for (File f : fs) {
                            if (f.isFile()) {
                                if (f.getAbsolutePath().endsWith(".gpb")) {
                                    resPath = f.getAbsolutePath();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            //3d游戏相关代码
            gameSurface = new GamePlaySurfaceView(this, 4, resPath);
            gameSurface.setZOrderMediaOverlay(true);//将绘制的suface放在mediaplayer的上面
            gameSurface.setModelEventListener(new GamePlaySurfaceView.GamePlayModelEventListener() {
            });
            gameSurface.setFireListener(this);
            // Sensor-driven viewing is enabled only with a gyroscope and AR switched on; with AR
            // off the model is shown without it.
            if (hasGyroscope && arSwitch.isChecked()) {
                gameSurface.activeSensorStrategy(this);
            }
            gameSurface.setHandleInput(false);
            gameSurface.setAlpha(0.99f);
            // Inserted at index 0 and then raised to the front of the container; the help overlay
            // is raised again below so it stays above a newly created surface.
            gameContainer.addView(gameSurface, 0);
            gameSurface.bringToFront();
        }
        arrowView.setVisibility(View.GONE);

        //显示帮助界面
        if (helpView != null && helpView.getVisibility() == View.VISIBLE) {
            helpView.bringToFront();
        }
    }

    /**
     * Drops the current surface and builds a fresh one, so settings read only at creation, such as
     * the sensor strategy, follow the current switch state.
     */
    private void resetGameSurface() {

        if (gameSurface != null) {
            gameSurface.pause();
            gameContainer.removeView(gameSurface);
            gameSurface = null;
        }
        createGameSurface();
    }

    private TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override

        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                              int height) {

            // Camera.open() takes the first back-facing camera, and orientation 90 matches a
            // portrait screen.
            camera3 = Camera.open();
            camera3.setDisplayOrientation(90);
            try {
                camera3.setPreviewTexture(surface);
                camera3.startPreview();
            } catch (IOException ioe) {
                camera3.release();
                camera3 = null;
                bitmapView.setVisibility(View.VISIBLE);
                StoreArAssets.setViewBackground(bitmapView, NianshouCatchActivity.this, activityId, resourceDir);
            }
            createGameSurface();
        }

        @Override

        public void onSurfaceTextureSizeChanged(SurfaceTexture surface,

                                                int width, int height) {

        }

        @Override

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (camera3 != null) {
                camera3.stopPreview();
                camera3.release();
                camera3 = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override

        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured only while topBound is still 0, so it repeats on later focus changes until the
        // views have a non-zero layout.
        if (topBound == 0) {
            topBound = findViewById(R.id.iv_back).getBottom();
            bottomBound = findViewById(android.R.id.content).getBottom() - StoreArAssets.dpToPx(this, 80);
        }
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /**
     * Everything tied to the visible session is released: the surface, camera, catch button, idle
     * timer and countdown. countdownSeconds is kept, so the countdown can resume later.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (gameSurface != null) {
            gameSurface.pause();
            gameContainer.removeView(gameSurface);
            gameSurface = null;
        }
        if (player != null && mediaState == 1) {
            player.pause();
        }

        if (catchButton != null) {
            catchButton.setVisibility(View.GONE);
        }
        cancelIdleTimer();
        arrowView.setVisibility(View.GONE);
        catchEnabled = false;
        stopCountdown();
        if (camera3 != null) {
            camera3.stopPreview();
            camera3.release();
            camera3 = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music restarts only in music mode and while hasResult is false.
        if (player != null && mediaState == 1 && !hasResult) {
            player.start();
        }
        if (helpView != null && helpView.getVisibility() != View.VISIBLE) {
            startCountdown();
        }
        // After a pause the texture is usually still available, so its callback does not fire
        // again; it is called directly to reopen the camera and create the surface. With the
        // preview hidden (AR off), no texture callback comes, so the surface is created here
        // instead.
        if (camera3 == null && cameraView.isAvailable()) {
            textureListener.onSurfaceTextureAvailable(cameraView.getSurfaceTexture(), cameraView.getWidth(), cameraView.getHeight());
        } else if (cameraView.getVisibility() != View.VISIBLE) {
            createGameSurface();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelIdleTimer();
        cancelBoomAnimation();
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (gameSurface != null) {
            gameSurface.pause();
            gameContainer.removeView(gameSurface);
            gameSurface = null;
        }
        stopCountdown();
    }

    /**
     * In the award module, retrying just clears the error and loading views. Otherwise it restores
     * the last animation step, shows loading, records the "arstore_ts02" click and requests
     * recognition again.
     */
    @Override
    public void retry(View view) {
        super.retry(view);
        if (isAwardModule()) {
            failView.setVisibility(View.GONE);
            hideLoading();
        } else {
            animView.showLastStep();
            loadingView.setVisibility(View.VISIBLE);
            ((View) failView).setVisibility(View.GONE);
            animView.setButtonState(true, false);
            StatisticsTools.setClickEvent("arstore_ts02");
            requestRecognize();
        }
    }

    private void cancelIdleTimer() {
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
    }

    private void cancelBoomAnimation() {
        if (boomTimer != null) {
            boomTimer.cancel();
            boomTimer = null;
        }
        if (boomAnimator != null) {
            boomAnimator.cancel();
            boomAnimator = null;
        }
    }

    /**
     * Sends command 8 to the surface and then ends the round with a count of 0.
     */
    public void onCatch(View view) {
        if (gameSurface != null) {
            gameSurface.newCmdEventExt(8, null);
        }
        finishCatch(0);
    }

    /**
     * Stops the bounce for good, plays the first bomb video and hides the item button.
     */
    public void onClickDaoju(View view) {
        cancelBoomAnimation();
        playBoomVideo(1);
        view.setVisibility(View.GONE);
    }

    /**
     * Dismisses the help overlay, starts the countdown and records that help has been seen, so
     * later entries skip it.
     */
    public void onClickHelp(View view) {
        view.setVisibility(View.GONE);
        startCountdown();
        playerState.edit().putBoolean("enter_nianshou_first", false).commit();
    }

    /**
     * Hides the catch button and arrow, turns off surface input, hides the AR switch, and sets
     * catchFinished so later toggles no longer reset the round.
     */
    public void finishCatch(int kills) {
        if (catchButton != null) {
            catchButton.setVisibility(View.GONE);
            if (gameSurface != null) {
                gameSurface.setHandleInput(false);
            }
        }
        cancelIdleTimer();
        arrowView.setVisibility(View.GONE);
        arSwitch.setVisibility(View.GONE);
        catchFinished = true;
    }

    /**
     * Loops resRootPath/music/catchbg.mp3; on an IOException the player is released and nulled, so
     * the null checks elsewhere skip music.
     */
    private void startBgMusic() {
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the game surface first and then through normal dispatch, so the
        // surface sees touches even where other views cover it.
        if (gameSurface != null) gameSurface.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onRequestFailed() {
        showErrorAndExit(R.string.ar_store_status_err);
    }

    @Override
    public void onBackPressed() {
        // Only on page 2 of the award module with a web view: if the error view is showing, a
        // local "time.out" broadcast is sent and the activity closes; otherwise the loading view
        // is hidden and the activity stays. Any other case simply closes.
        if (activityConfig != null && activityConfig.getPageNum() == 2 && isAwardModule() && webView != null) {
            if (failView.getVisibility() == View.VISIBLE) {
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("com.mivaro.ar.storear.time.out"));
                finish();
            } else {
                hideLoading();
            }
        } else {
            finish();
        }
    }
}
