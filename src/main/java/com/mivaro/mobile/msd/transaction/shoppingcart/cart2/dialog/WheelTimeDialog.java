/*
 * Builds and shows a bottom-anchored dialog with two linked wheels, one for days and one for the
 * hours of the chosen day. Both adapters read the shared days and hours lists, so hours.get(i)
 * must hold the hours for days.get(i). Changing the day swaps in a new hour adapter and resets the
 * hour wheel to its first item, but waits until a scroll ends. Confirm sends "day hour" to the
 * time listener, and cancel calls the cancel listener; both then dismiss. Listeners are read at
 * click time, so setting them after construction works.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.components.view.wheel.OnWheelChangedListener;
import com.mivaro.mobile.components.view.wheel.OnWheelScrollListener;
import com.mivaro.mobile.components.view.wheel.WheelView;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

import java.util.List;

public class WheelTimeDialog {
    /**
     * Indexed by distance from the current item: 0 for the current row, 1 for its neighbours, 2
     * for any row further away.
     */
    private final int[] textColors = new int[]{-16777216, -5066062, -2171170};
    private final int[] textSizes = new int[]{18, 16, 14};
    /**
     * True while the day wheel is being scrolled; it keeps the hour wheel from being rebuilt on
     * every step.
     */
    boolean scrolling = false;
    WheelView hourWheel;
    List<String> days;
    List<List<String>> hours;
    WheelView dayWheel;
    OnTimeSelectedListener timeListener;
    OnTimeDialogCancelListener cancelListener;
    private Context context;
    private Dialog dialog;
    private View contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private DayWheelAdapter dayAdapter;
    private HourWheelAdapter hourAdapter;

    /**
     * The lists are kept by reference; defaultDay must index days and hours, and defaultHour must
     * index hours.get(defaultDay).
     */
    public WheelTimeDialog(Context context, List<String> days, List<List<String>> hours, int defaultDay, int defaultHour) {
        this.context = context;
        this.days = days;
        this.hours = hours;
        this.dialog = new Dialog(context, R.style.normal_dialog);
        this.contentView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.time_wheel_3, null);
        this.dayWheel = (WheelView) this.contentView.findViewById(R.id.day_wheel_text);
        this.hourWheel = (WheelView) this.contentView.findViewById(R.id.hour_wheel_picker);
        this.cancelButton = (TextView) this.contentView.findViewById(R.id.cancel);
        this.confirmButton = (TextView) this.contentView.findViewById(R.id.confirm);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (WheelTimeDialog.this.cancelListener != null) {
                    WheelTimeDialog.this.cancelListener.onCancel();
                }
                WheelTimeDialog.this.dismiss();
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Example: day index 1 and hour index 2 give days.get(1) + " " +
                // hours.get(1).get(2).
                int dayIndex = WheelTimeDialog.this.dayWheel.getCurrentItem();
                int hourIndex = WheelTimeDialog.this.hourWheel.getCurrentItem();
                String selectTime = WheelTimeDialog.this.days.get(dayIndex) + " " + ((String) ((List) WheelTimeDialog.this.hours.get(dayIndex)).get(hourIndex));
                SuningLog.i("time===time>>>>", selectTime + ">>>>>>>>>");
                if (WheelTimeDialog.this.timeListener != null) {
                    WheelTimeDialog.this.timeListener.onTimeSelected(selectTime);
                }
                WheelTimeDialog.this.dismiss();
            }
        });
        // With distances clamped at 2, five visible rows get sizes 14, 16, 18, 16, 14 from top to
        // bottom.
        this.dayWheel.setVisibleItems(5);
        this.dayAdapter = new DayWheelAdapter(this, this.context);
        this.dayWheel.setViewAdapter(this.dayAdapter);
        this.dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Outside a scroll the hour wheel is rebuilt at once; the notification always runs
                // so rows restyle around the new current item.
                if (!WheelTimeDialog.this.scrolling) {
                    WheelTimeDialog.this.updateHourWheel(WheelTimeDialog.this.hourWheel, WheelTimeDialog.this.dayWheel.getCurrentItem());
                }
                wheel.getViewAdapter().notifyDataChangedEvent();
            }
        });
        this.dayWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                WheelTimeDialog.this.scrolling = true;
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Cleared before the rebuild so the hour wheel follows the day the scroll settled
                // on.
                WheelTimeDialog.this.scrolling = false;
                WheelTimeDialog.this.updateHourWheel(WheelTimeDialog.this.hourWheel, WheelTimeDialog.this.dayWheel.getCurrentItem());
            }
        });
        this.dayWheel.setCurrentItem(defaultDay);
        // Created with defaultDay so the hour wheel opens on that day's list; it must be set
        // before setCurrentItem(defaultHour) so that index refers to the right list.
        this.hourAdapter = new HourWheelAdapter(this, this.context);
        this.hourAdapter.setDayIndex(defaultDay);
        this.hourAdapter.setTextSize(18);
        this.hourWheel.setViewAdapter(this.hourAdapter);
        this.hourWheel.setCurrentItem(defaultHour);
        this.hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only restyles rows; hour changes do not affect the day wheel.
                wheel.getViewAdapter().notifyDataChangedEvent();
            }
        });
        this.dialog.setContentView(this.contentView);
        // Touching outside closes the dialog without calling either listener.
        this.dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = this.dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The dialog is shown from the constructor, so creating an instance displays it.
        this.dialog.show();
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Selection resets to 0 because the previous hour index may exceed the new day's list length.
     */
    private void updateHourWheel(WheelView wheelView, int day) {
        this.hourAdapter = new HourWheelAdapter(this, this.context);
        this.hourAdapter.setDayIndex(day);
        this.hourAdapter.setTextSize(18);
        wheelView.setViewAdapter(this.hourAdapter);
        wheelView.setCurrentItem(0);
    }

    public void setTimeSelectedListener(OnTimeSelectedListener l) {
        this.timeListener = l;
    }

    public void setCancelListener(OnTimeDialogCancelListener l) {
        this.cancelListener = l;
    }

    int getTextSize(int index, boolean isDay) {
        // Example: current item 3 and index 7 give distance 4, clamped to 2, so size 14; index 3
        // itself gives 18.
        int dis = Math.abs((isDay ? this.dayWheel.getCurrentItem() : this.hourWheel.getCurrentItem()) - index);
        if (dis > 2) {
            dis = 2;
        }
        return this.textSizes[dis];
    }

    final int getTextColor(int index, boolean isDay) {
        // Uses the same distance rule as getTextSize, picking a color from textColors instead.
        int dis = Math.abs((isDay ? this.dayWheel.getCurrentItem() : this.hourWheel.getCurrentItem()) - index);
        if (dis > 2) {
            dis = 2;
        }
        return this.textColors[dis];
    }
}
