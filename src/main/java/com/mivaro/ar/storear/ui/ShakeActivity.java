/*
 * Runs a shake-to-draw screen: the accelerometer detects a shake, which starts vibration, a start
 * sound and the default animation, while network results arrive through onResult. The first shake
 * sets the shaking flag, and the worker thread and ShakeHandler then drive the feedback on the
 * main thread. A hint animation on the hand icon keeps looping through handler message 4 until a
 * shake starts. Sensor registration follows the lifecycle, the loading state and the
 * network-failure view, and it stops when a draw request fails.
 */
package com.mivaro.ar.storear.ui;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.ar.storear.R;
import com.mivaro.ar.storear.model.PrizeResults;
import com.mivaro.ar.storear.utils.H5JsInterface;
import com.mivaro.ar.storear.utils.StoreArAssets;
import com.mivaro.ar.storear.view.AnimPlayView;
import com.mivaro.ar.storear.view.NetworkFailView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.lang.ref.WeakReference;

public class ShakeActivity extends RecognizeActivity implements SensorEventListener,
        H5JsInterface.H5Callback, SuningNetTask.OnResultListener {

    private SensorManager mSensorManager;
    private Sensor mSensor;
    private Vibrator mVibrator;
    private ShakeHandler mHandler;
    /**
     * Set on the first shake that passes the threshold and cleared only by handler message 3. It
     * stops repeat triggers and ends the idle hint-animation loop.
     */
    private boolean shaking = false;
    private ImageView mShakeIcon;
    private TextView timesToast;
    private Animation infoAnimation;

    private SoundPool soundPool;
    private SparseIntArray soundIds;
    private String musicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.arstore_activity_shake);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initViews();
        setResultListener(this);
        // limitEnabled and remainingNum come from the parent activity, so the toast shows the
        // inherited state before any remaining-count result arrives.
        updateTimesToast(limitEnabled, remainingNum);
        initSensors();
    }

    private void initSensors() {
        // The handler is built here from onCreate on the main thread, so it binds to the main
        // looper and its messages can touch views.
        mHandler = new ShakeHandler(this);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // Index 0 puts the camera preview beneath every other child of contentView.
        contentView.addView(previewSurface, 0);
    }

    private void loadShakeResources() {
        // With no cached resource path the screen cannot play its media, so it opens
        // LoadingActivity and closes itself.
        if (!TextUtils.isEmpty(cachePath)) {
            animView.loadMedia(cachePath, resRootPath);
            setMusicPath(resRootPath);
        } else {
            startActivity(new Intent(ShakeActivity.this, LoadingActivity.class));
            finish();
        }
    }

    private void initViews() {
        loadBackIcon();
        timesToast = (TextView) findViewById(R.id.times_toast);
        mShakeIcon = (ImageView) findViewById(R.id.middle_icon);
        animView = (AnimPlayView) findViewById(R.id.anim_play);
        animView.initButton(this, activityId);
        animView.setListener(this);
        if (actionItem != null) animView.setRepeatMode(actionItem.getCartoonPlayMode());
        loadShakeResources();

        loadingView = findViewById(R.id.rl_content);
        StoreArAssets.setViewBackground(loadingView, this, activityId, "icon_shake_background" +
                ".jpg");
        StoreArAssets.setViewBackground(mShakeIcon, this, activityId, "icon_shake_hand.png");
        StoreArAssets.setViewBackground((ImageView) findViewById(R.id.share), this, activityId, "icon-share.png");

        failView = (NetworkFailView) findViewById(R.id.network_fail);
        failView.setRetryListener(this);
        sendResultToWeb();
        initWebView(this);
    }

    /**
     * Plays the hint animation on the hand icon. When the animation ends and no shake is in
     * progress, message 4 is posted after 1000 ms and calls this method again, so the hint repeats
     * about once a second until shaking turns true.
     */
    public void sendResultToWeb() {
        if (mShakeIcon == null)
            return;

        if (infoAnimation == null) {
            infoAnimation = AnimationUtils.loadAnimation(this, R.anim.arstore_shake_info);
            infoAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mShakeIcon.clearAnimation();
                    if (!shaking) {
                        mHandler.sendEmptyMessageDelayed(4, 1000);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        mShakeIcon.startAnimation(infoAnimation);
    }

    @Override
    protected void showLoading(boolean show) {
        super.showLoading(show);
        if (show) {
            // No shakes are detected while loading is shown, and sensing resumes when loading is
            // hidden.
            mSensorManager.unregisterListener(this);
        } else {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sensing is not restarted while the failure view is visible, because a failed request
        // unregisters the listener and only retry turns it back on.
        if (mSensor != null && failView.getVisibility() != View.VISIBLE) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null && failView.getVisibility() != View.VISIBLE) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void retry(View view) {
        super.retry(view);
        // Pairs with the unregister in onResult's failure branch, so shakes work again after a
        // retry.
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * The toast is hidden when the limit is off or the count is negative. For example, with
     * limitEnabled true and 3 remaining, the formatted string is shown with its character at index
     * 7 recoloured.
     */
    private void updateTimesToast(boolean limitEnabled, int remainningTimes) {
        if (timesToast == null)
            return;
        if (limitEnabled) {
            timesToast.setVisibility(View.VISIBLE);
            if (remainningTimes >= 0) {
                String str = String.format(getResources().getString(R.string.ar_store_left_times), remainningTimes);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.remaining_time));
                SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                // The span covers exactly one character, from index 7 up to index 8, so the
                // formatted string needs at least 8 characters.
                ssb.setSpan(colorSpan, 7, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                timesToast.setText(ssb);
            } else {
                timesToast.setVisibility(View.GONE);
            }
        } else {
            timesToast.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // A shake counts once any axis passes the acceleration threshold
        if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) && !shaking) {
            // The flag is set before the thread starts, so later accelerometer events from the
            // same movement are ignored.
            shaking = true;
            updateTimesToast(false, 0);
            // Message 1 fires at once and message 2 after 500 ms, which gives two 300 ms
            // vibrations about half a second apart. The sleeps run on this thread, not the UI
            // thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        mHandler.obtainMessage(1).sendToTarget();
                        Thread.sleep(500);
                        mHandler.obtainMessage(2).sendToTarget();
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public String getPagerStatistics() {
        return "AR活动平台-活动首页";
    }

    /**
     * Message codes are 1 for the first vibration, start sound, hiding the loading view and the
     * default animation; 2 for the second vibration; 3 to clear shaking so a new shake can
     * register; and 4 to restart the hint animation.
     */
    private static class ShakeHandler extends Handler {
        private WeakReference<ShakeActivity> mActivityRef;
        private ShakeActivity mActivity;

        ShakeHandler(ShakeActivity activity) {
            mActivityRef = new WeakReference<>(activity);
            mActivity = mActivityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    mActivity.mVibrator.vibrate(300);
                    mActivity.playStartSound();
                    mActivity.loadingView.setVisibility(View.GONE);
                    mActivity.showDefaultAnim();
                    break;
                }

                case 2: {
                    mActivity.mVibrator.vibrate(300);
                    break;
                }

                case 3: {
                    mActivity.shaking = false;
                    break;
                }

                case 4: {
                    mActivity.sendResultToWeb();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void notifyResultDelayed() {
        super.notifyResultDelayed();
        // The camera is released after the parent has scheduled the result.
        releaseCamera();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        switch (task.getId()) {
            // Task 259 returns the remaining count as an Integer, and the toast is redrawn with
            // the limit forced on.
            case 259:
                if (!result.isSuccess() || result.getData() == null) {
                    break;
                }
                remainingNum = (Integer) result.getData();
                updateTimesToast(true, remainingNum);
                break;
            case 260: {
                // On failure, shaking is cleared so a later shake can try again. The fail state
                // with its flag is used when an earlier prize result exists, and otherwise the
                // failure view is simply made visible. Sensors are also unregistered, so nothing
                // shakes behind the failure view.
                if (!result.isSuccess()) {
                    mHandler.obtainMessage(3).sendToTarget();
                    if (prizeResults != null) {
                        failView.showFailState(0, true);
                    } else {
                        failView.setVisibility(View.VISIBLE);
                    }
                    loadingView.setVisibility(View.GONE);
                    animView.setVisibility(View.GONE);
                    if (mSensorManager != null) {
                        mSensorManager.unregisterListener(this);
                    }
                } else {
                    // On success the data is read as PrizeResults and handed on through
                    // notifyResultDelayed.
                    prizeResults = (PrizeResults) result.getData();
                    notifyResultDelayed();
                }
                break;
            }
            default:
                break;
        }
    }

    private void initSoundPool() {
        // At most 3 sounds can play at once, on the music stream.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
        soundIds = new SparseIntArray();
        // Key 1 holds the id that SoundPool returns for start.wav, and playStartSound looks it up
        // by that key.
        soundIds.append(1, soundPool.load(musicPath, 1));
    }

    private void setMusicPath(String resRootPath) {
        // For example, a resRootPath of "/res" gives "/res/music/start.wav".
        musicPath = resRootPath + "/music/start.wav";
        initSoundPool();
    }

    private void playStartSound() {
        // Plays at full left and right volume, with priority 0, no loop and normal speed.
        soundPool.play(soundIds.get(1), 1, 1, 0, 0, 1);
    }
}
