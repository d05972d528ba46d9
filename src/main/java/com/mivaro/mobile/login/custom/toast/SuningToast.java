/*
 * A toast shown by adding its own inflated view directly to the WindowManager. makeText builds
 * one, and show() fills the window layout params and hands the toast to the ToastManager
 * singleton. The manager adds the view, removes it after the toast's duration and then moves to
 * the next queued toast. getLayoutParams returns null until show() has run.
 */
package com.mivaro.mobile.login.custom.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.login.R;

public class SuningToast {
	/**
	 * Only FADE is assigned here, so getAnimationStyle falls through to the system toast
	 * animation.
	 */
	private SuningToast.Animations animation = SuningToast.Animations.FADE;
	private WindowManager.LayoutParams params;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /**
     * Milliseconds; setDuration caps it at 3000.
     */
    private int duration = 1500;
    private int xOffset = 0;
    /**
     * Replaced in the constructor by a quarter of the screen height; with bottom gravity this
     * lifts the toast, e.g. 480 px on a screen 1920 px tall.
     */
    private int yOffset = 0;
    private View view;
    private TextView messageView;
	private WindowManager windowManager;

	public SuningToast(Context context){
		// The window manager comes from the application context, while inflation uses the given
		// context.
		windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflate.inflate(R.layout.layout_suning_toast, null);
        this.messageView = (TextView) this.view.findViewById(R.id.tv_suning_toast);
		// 默认显示时toast的垂直偏移
        yOffset = context.getResources().getDisplayMetrics().heightPixels >> 2;
    }
	
    /**
	 * 获取动画样式
	 */
    private int getAnimationStyle() {
        return animation == SuningToast.Animations.FLYIN ? android.R.style.Animation_Translucent :
                animation == SuningToast.Animations.SCALE ? android.R.style.Animation_Dialog :
                        animation == SuningToast.Animations.POPUP ? android.R.style.Animation_InputMethod :
                                android.R.style.Animation_Toast;
    }
    
    /**
     * Only builds the toast; show() must be called to queue it.
     */
    public static SuningToast makeText(Context context, CharSequence message, int duration) {
    	SuningToast result = new SuningToast(context);
        result.setMessage(message);
        result.setDuration(duration);
        return result;
    }

	/**
	 * 显示toast
	 */
	public void show(){
		// View params设置
		params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so input goes to the windows underneath while the toast
        // stays up.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = getAnimationStyle();
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.gravity = gravity;
        params.x = xOffset;
        params.y = yOffset;
		// 将显示view放置到显示队列
		ToastManager.getInstance().enqueue(this);
	}

	/**
	 * 设置显示内容
	 * @param s
	 */
	public void setMessage(CharSequence s) {
		messageView.setText(s);
    }

	/**
	 * 设置显示时间
	 * @param duration
	 */
    public void setDuration(int duration) {
        // Only an upper cap: 5000 becomes 3000, while zero or negative values are kept as given.
        if (duration > 3000) {
            this.duration = 3000;
        } else {
            this.duration = duration;
        }
    }
    
	/**
	 * 获取显示时间
	 */
    public int getDuration() {
        return duration;
    }
	public View getView() {
		return view;
	}

	/**
	 * 判断是否显示
	 */
	public  boolean isShowing() {
		// The manager uses this to avoid adding a view twice and to wait while one is visible.
		return view != null && view.isShown();
	}
	public  WindowManager getWindowManager() {
		return windowManager;
	}
	public  WindowManager.LayoutParams getLayoutParams() {
		return params;
	}
	/**
	 * 动画枚举类型
	 */
    public enum Animations {
        /** 渐变动画 */
        FADE,
        /** 飞入动画 */
        FLYIN,
        /** 放大动画 */
        SCALE,
        /** 弹出动画 */
        POPUP
    }
}
