/*
 * Shows a dialog with two numeric wheels for a start hour and an end hour, loads the last saved
 * pair from the "pushSilentTime" preferences, and saves and reports the chosen pair on confirm.
 * onCreate has to run before any wheel or button event, because it reads the stored hours, fills
 * both wheels and finds the text view that updateSummary writes into. Each wheel change updates
 * startHour or endHour and rebuilds the range text. Confirm stores both hours, passes them with
 * that text to the TimeSelectListener cast from the context, and closes the dialog. Cancel closes
 * it without saving.
 */
package com.mivaro.mobile.msd.base.setting.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.NumericWheelAdapter;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelChangedListener;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelScrollListener;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;

/**
 * 选择时间的dialog
 *
 */
public class PushSilentTimeDialog extends Dialog {
    int startHour;

    int endHour;

    Context context;

    TimeSelectListener listener;

    private Button confirmButton;

    private Button cancelButton;

    /**
     * Handles both dialog buttons by view id; onCreate sets this one listener on the confirm and
     * the cancel button.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm_btn:

                    // Uses the same preference file and mode that onCreate reads from, so the
                    // saved hours are the ones the wheels start from next time.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("pushSilentTime", Context.MODE_MULTI_PROCESS);
                    // The summary handed to the listener is the range built by updateSummary.
                    updateSummary();
                    // commit finishes the write before the listener is called and before the
                    // dialog closes.
                    sharedPreferences.edit().putInt("start", startHour).putInt("end", endHour).commit();

                    // The listener can be null only when the constructor received a null context,
                    // because the constructor takes it by casting the context.
                    if (listener != null)
                        listener.onTimeSelected(startHour, endHour, timeRangeText.getText().toString());

                    PushSilentTimeDialog.this.dismiss();
                    break;

                case R.id.cancel_btn:
                    PushSilentTimeDialog.this.dismiss();
                    break;

                default:
                    break;

            }

        }

    };

    /**
     * 显示时间段的文字
     */
    TextView timeRangeText;

    /**
     * 更新显示的时间段
     */
    final void updateSummary() {
        // Builds text of the form hours_string + start + ":00 - " + label + end + ":59". The label
        // is hours_string for a same-day range and next_day when the range passes midnight.
        StringBuffer sb = new StringBuffer();

        sb.append(context.getString(R.string.hours_string) + startHour + ":00" + " - ");

        // For example, start 23 and end 7 give 7 < 23, so next_day is used; start 9 and end 18
        // keep hours_string. Equal hours count as the same day.
        if (endHour >= startHour) {
            sb.append(context.getString(R.string.hours_string));
        } else {
            sb.append(context.getString(R.string.next_day));
        }

        // 结束时间显示到:59分
        sb.append(endHour + ":59");
        timeRangeText.setText(sb.toString());
    }

    /*
     * wheel滚轮事件的监听变量
     */
    WheelScrollListener wheeListener = new WheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Turns the wheel's item index into an hour by adding hourMin, so with hourMin 0,
            // index 8 becomes hour 8.
            if (WHEEL_START == wheel.getId()) {
                startHour = wheel.getCurrentItem() + hourMin;
            } else if (WHEEL_END == wheel.getId()) {
                endHour = wheel.getCurrentItem() + hourMin;
            }

            updateSummary();
        }
    };

    /**
     * 滚轮事件的接口
     */
    private WheelChangedListener mWheelChangeListener = new WheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Runs on each change of either wheel registered in setupWheel. newValue is an item
            // index, turned into an hour by adding hourMin, and the range text is rebuilt at once.
            if (WHEEL_START == wheel.getId()) {
                startHour = newValue + hourMin;
            } else if (WHEEL_END == wheel.getId()) {
                endHour = newValue + hourMin;
            }

            updateSummary();
        }
    };

    /**
     * 起始时间的wheel
     */
    private static final int WHEEL_START = R.id.time_wheel_start;

    /**
     * 结束时间的wheel
     */
    private static final int WHEEL_END = R.id.time_wheel_end;

    /**
     * 起始wheel的最小值
     */
    private int hourMin;

    /**
     * 结束wheel的最小值
     */
    private int minuteMin;

    /**
     * 起始wheel的最大值
     */
    private int hourMax;

    /**
     * 结束wheel的最大值
     */
    private int minuteMax;

    /**
     * 构造dialog
     *
     * @param context    上下文
     * @param hourMin    起始wheel的最小值
     * @param minuteMin  结束wheel的最小值
     * @param hourMax    起始wheel的最大值
     * @param minuteMax  结束wheel的最大值
     * @param theme      dialog的主题
     */
    public PushSilentTimeDialog(Context context, int hourMin, int minuteMin, int hourMax, int minuteMax, int theme) {
        super(context, theme);
        this.context = context;
        // The context must implement TimeSelectListener; any other context makes this cast throw
        // ClassCastException while the dialog is being built.
        listener = (TimeSelectListener) this.context;
        this.hourMin = hourMin;
        this.minuteMin = minuteMin;
        this.hourMax = hourMax;
        this.minuteMax = minuteMax;
    }

    /*
     * 设置wheel的内容及事件处理
     */
    private void setupWheel(int wheelId, int min, int max) {
        WheelView wheel = findWheel(wheelId);
        wheel.setViewAdapter(new NumericWheelAdapter(min, max));

        // Only the start wheel wraps from its last value back to its first; the end wheel stops at
        // both ends.
        if (WHEEL_START == wheelId) {
            wheel.setCyclic(true);
            // The stored hour is passed as the item index, so startHour and endHour must be loaded
            // before this call, as onCreate does.
            wheel.setCurrentItem(this.startHour);
        } else {
            wheel.setCurrentItem(this.endHour);
            wheel.setCyclic(false);
        }
        // 注册改变滚轮监听
        wheel.addChangingListener(mWheelChangeListener);
        wheel.setDrawShadows(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * 获取控件
     *
     * @param id 控件的id
     */
    final WheelView findWheel(int id) {
        return (WheelView) findViewById(id);
    }

    /**
     * dialog的初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silent_time_dialog);
        SharedPreferences sharedPreferences = context.getSharedPreferences("pushSilentTime", Context.MODE_MULTI_PROCESS);
        // With no saved range the dialog starts at 23 and ends at 7, which updateSummary shows as
        // a next-day range.
        startHour = sharedPreferences.getInt("start", 23);

        endHour = sharedPreferences.getInt("end", 7);
        setupWheel(WHEEL_START, hourMin, hourMax);
        setupWheel(WHEEL_END, minuteMin, minuteMax);

        timeRangeText = (TextView) findViewById(R.id.time_range);
        // The text shown at first comes from the push_msg_sub value, with the_push_string given as
        // the default, not from updateSummary. The built range replaces it after the first wheel
        // change or on confirm.
        String text = SuningSP.getInstance().getPreferencesVal("push_msg_sub", context.getString(R.string.the_push_string));
        timeRangeText.setText(text);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        confirmButton.setOnClickListener(buttonClickListener);
        cancelButton.setOnClickListener(buttonClickListener);

        /* 取得目前的窗口属性 */
        Window dialogWindow = this.getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a dialog 972 pixels wide.
        lp.width = (int) (d.getWidth() * 0.9); // 宽度为屏幕的90%
        dialogWindow.setAttributes(lp);
    }
}
