/*
 * Drives shake detection for the web-view plugin layer: on a shake the device vibrates, plays a
 * bundled sound and reports OK with true through the plugin callback. The constructor gets the
 * vibrator and the media player before it builds the listener, so the shake handler can use both.
 * startShake and stopShake switch detection on and off, and stopShake also cancels any vibration
 * and sound still running.
 */
package com.mivaro.mobile.ucwv.utils.shake;

import android.app.Activity;
import android.app.Service;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.PluginResult;

public class ShakeApiForJS {
	
	private ShakeListener lsnShake;
	MediaPlayer mMediaPlayer;
	Vibrator mVibrator;	
	CallbackContext callback;
    boolean isShaking = false;
	private Activity activity;
	
	public ShakeApiForJS(Activity activity, CallbackContext callback){
		this.activity = activity;
		this.callback = callback;
        //开启震动服务
        mVibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        
        //设置自定义提示声音
        mMediaPlayer = MediaPlayer.create(activity, R.raw.shake_match);
        mMediaPlayer.setLooping(false);
        
        initShakeListener();
	}
	
	
	/**
     * 初始化振动监听器
     */
    private void initShakeListener() {
    	lsnShake = new ShakeListener(activity);
        lsnShake.setOnShakeListener(new ShakeListener.OnShakeListener() {
            public void onShake() {
                // The flag lets a shake through only while it is false, and it is set at once, so
                // later shake events do not replay the feedback or resend the callback.
                if (!isShaking) {
                    isShaking = true;

                    //震动提示，同时播放声音
                    long[] pattern = {500, 200, 500, 200 };   // 停止 开启 停止 开启
                    // The pattern starts with a pause: wait 500 ms, buzz 200 ms, wait 500 ms, buzz
                    // 200 ms, about 1.4 s in all; the repeat index -1 plays it once.
                    mVibrator.vibrate(pattern, -1);
                    mMediaPlayer.start();
                    if(callback != null){
                        callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, true));
                    }
                    
                    SuningLog.e(this, "你摇动了手机");
                    
                }
            }
        });
    }
    
    public void startShake(){
    	lsnShake.start();
    }
    
    public void stopShake(){
    	lsnShake.stop();
    	mVibrator.cancel();
    	if(mMediaPlayer != null){
    		mMediaPlayer.stop();
    	}
    	
    }

}
