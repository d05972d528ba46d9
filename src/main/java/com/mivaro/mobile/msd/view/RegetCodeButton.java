/*
 * Button that schedules its CountdownRunnable on its own Handler one second after startCountdown
 * is called; each constructor creates that runnable with this button.
 */
package com.mivaro.mobile.msd.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class RegetCodeButton extends Button {
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the view.
	 */
	Handler handler = new Handler();
	private Runnable countdownTask;

	public RegetCodeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		countdownTask = new CountdownRunnable(this);
		initView(context);
	}

	public RegetCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		countdownTask = new CountdownRunnable(this);
		initView(context);
	}

	public RegetCodeButton(Context context) {
		super(context);
		countdownTask = new CountdownRunnable(this);
		initView(context);
	}

	private void initView(Context context) {

	}

	public void startCountdown() {
		// Each call posts another run, so calling twice schedules the runnable twice.
		handler.postDelayed(countdownTask, 1000);
	}
}
