package com.mivaro.mobile.msd.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown text: set the hours, minutes and seconds left, then run; it shows hh:mm:ss and
 * counts down each second until zero.
 */
public class TimeTextView extends TextView implements Runnable {

    private long hour;
    private long minute;
    private long second;
    private boolean running;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** {hours, minutes, seconds}; missing entries count as 0. */
    public void setTimes(long[] times) {
        hour = times != null && times.length > 0 ? times[0] : 0;
        minute = times != null && times.length > 1 ? times[1] : 0;
        second = times != null && times.length > 2 ? times[2] : 0;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        removeCallbacks(this);
        setText(String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second));
        if (hour <= 0 && minute <= 0 && second <= 0) {
            running = false;
            return;
        }
        running = true;
        countDown();
        postDelayed(this, 1000);
    }

    private void countDown() {
        second--;
        if (second < 0) {
            second = 59;
            minute--;
            if (minute < 0) {
                minute = 59;
                hour--;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        running = false;
        super.onDetachedFromWindow();
    }
}
