/*
 * Turns a TextView into a countdown button. configure stores the count range and texts, and makes
 * a click call start. start disables the view and queues message 1. Each tick shows the current
 * count and requeues itself one second later, until the count no longer exceeds stopSeconds; then
 * reset re-enables the view and shows the finish text. state is 0 before any start, 1 while
 * counting and 2 after a stop.
 */
package com.mivaro.mobile.epa.sncard.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 倒计时按钮控件
 */
public class CountDownView extends TextView {

    private int remainingSeconds = 0; // 剩余时间 (s)
    private int startSeconds = 0; // 开始时间, 递减计时
    private int stopSeconds = 0; // 结束时间，递减计时
    private int stepSeconds = 1; // 计时步长
    private String countFormat = "%s秒"; // 计时文字格式化串
    private String finishText; // 停止后的按钮文字
    private View.OnClickListener clickListener; // 外带点击事件
    /**
     * Built with no Looper argument, so it uses the Looper of the thread that constructs the view;
     * it holds the view weakly so queued ticks don't keep the view alive.
     */
    private Handler handler = new TickHandler(this); // 工作 Handler
    private int state = 0; // 控件状态, 0初态, 1倒计中, 2倒计结束

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计数参数
     *
     * @param text     按钮文字
     * @param finished 按钮计数结束文字
     * @param format   计时文字格式化串
     * @param start    计数起始数值
     * @param stop     计数结束数值
     * @param step     单次递减数值
     * @param listener 外带点击监听事件
     */
    public void configure(final String text, final String finished, String format, final int start, final int stop,
                          int step, OnClickListener listener) {
        this.startSeconds = start;
        this.stopSeconds = stop;
        this.finishText = finished;
        this.countFormat = format;
        this.clickListener = listener;

        if (this.stepSeconds != 0) {
            this.stepSeconds = step;
        }

        if (text != null) {
            setText(text);
        }

        // The listener passed to configure is not set on the view; start calls it after the
        // countdown begins.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CountDownView.this.start();
            }
        });
    }

    /**
     * 停止倒计数，按钮恢复可点击并显示结束文字
     */
    public void reset() {
        state = 2;

        if (handler != null) {
            handler.removeMessages(1);
        }

        setEnabled(true);
        setText(finishText);
    }

    /**
     * 启动倒计数
     */
    public void start() {
        state = 1;
        remainingSeconds = startSeconds;

        setEnabled(false);

        // Clearing queued ticks makes a repeated start restart from startSeconds instead of
        // running two tick chains; the first tick then runs at once.
        if (handler != null) {
            handler.removeMessages(1);
        }

        handler.sendEmptyMessage(1);

        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    /**
     * 是否为激活状态
     *
     * @return 已启动过倒计数时为 true
     */
    public boolean isActive() {
        // Stays true after the countdown ends, since reset sets state 2.
        return state > 0;
    }

    // Handle 动作
    private void tick() {

        // Example with the default format, start 60, stop 0 and step 1: it shows 60秒 at once, then
        // 59 down to 1 a second apart; the next tick finds 0 not above 0 and calls reset.
        if (remainingSeconds > stopSeconds) {
            if (countFormat != null) {
                setText(String.format(countFormat, "" + remainingSeconds)); // 更新按钮状态
            } else {
                setText("" + remainingSeconds); // 更新按钮状态
            }

            remainingSeconds -= stepSeconds;
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            reset();
        }
    }

    // handle 定义
    private static class TickHandler extends Handler {
        private final WeakReference<CountDownView> viewRef;

        public TickHandler(CountDownView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef.get() != null && msg.what == 1) {
                viewRef.get().tick();
            }
        }
    }
}
