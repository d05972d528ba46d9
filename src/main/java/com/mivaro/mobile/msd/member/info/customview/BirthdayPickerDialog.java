/*
 * Shows a dialog with three wheels for picking a year, month and day no later than today, and
 * reports the choice to a listener when confirmed. The constructor seeds the selected date,
 * onCreate builds the wheels in year, month, day order, and the shared wheel listener rebuilds the
 * lower ranges whenever a higher wheel moves, lowering month and day when they fall outside the
 * new range. Confirm passes the year, month and day fields to the listener set through
 * setOnDateSelectedListener and then dismisses; cancel only dismisses.
 */
package com.mivaro.mobile.msd.member.info.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.NumericWheelAdapter;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelChangedListener2;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;

import java.util.Calendar;

/**
 * 生日选择对话框
 */
public class BirthdayPickerDialog extends Dialog {

    private Context context;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * Defaults used when the constructor receives a non-positive value; month and day are
     * one-based, matching the numbers the wheels show.
     */
    private int year = 2016;
    private int month = 1;
    private int day = 1;
    private TextView titleView;
    private Button confirmButton;
    private Button cancelButton;
    private Calendar calendar;
    private OnDateSelectedListener onDateSelectedListener;

    /**
     * Lowest selectable year; wheel index 0 stands for it, so index i maps to minYear + i.
     */
    private final int minYear = 1950;
    private final int minMonth = 1;
    private final int minDay = 1;

    public BirthdayPickerDialog(Context context, int year, int month, int day) {
        super(context, R.style.customdialog);
        this.context = context;
        // Only positive arguments replace the defaults, so passing 0 for all three opens on the
        // default date.
        if (year > 0) {
            this.year = year;
        }
        if (month > 0) {
            this.month = month;
        }
        if (day > 0) {
            this.day = day;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mystore_birthday_dailog);
        titleView = (TextView) findViewById(R.id.alertTitle);
        // Read once here, so the upper bounds of every wheel are those of the moment the dialog
        // was created.
        calendar = Calendar.getInstance();
        yearWheel = (WheelView) findViewById(R.id.wheel_year);
        monthWheel = (WheelView) findViewById(R.id.wheel_month);
        dayWheel = (WheelView) findViewById(R.id.wheel_day);
        yearWheel.addChangingListener(wheelListener);
        monthWheel.addChangingListener(wheelListener);
        dayWheel.addChangingListener(wheelListener);
        // Order matters: the month range depends on this.year, and the day range on this.year and
        // the possibly clamped this.month.
        initYearWheel();
        initMonthWheel(this.year);
        initDayWheel(this.year, this.month);
        confirmButton = (Button) findViewById(R.id.time_confirm);
        cancelButton = (Button) findViewById(R.id.time_cancel);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        // Widens the window to 90% of the display width; on a 1080-pixel-wide display the dialog
        // becomes 972 pixels wide.
        Display currentDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams dialogWindowAttr = getWindow().getAttributes();
        dialogWindowAttr.width = (int) (currentDisplay.getWidth() * 0.9);
        getWindow().setAttributes(dialogWindowAttr);
    }

    /**
     * Shows the current selection without zero-padding, so month 3 and day 7 appear as 3 and 7.
     */
    private void updateTitle() {
        StringBuffer titleBuffer = new StringBuffer();
        titleBuffer.append(year).append("-").append(month).append("-").append(day);
        titleView.setText(titleBuffer.toString());
    }

    /**
     * 初始化年份滚动条
     */
    private void initYearWheel() {
        // The wheel index is the year's offset from minYear; the wheel listener reverses this with
        // minYear + newValue.
        NumericWheelAdapter adapter = new NumericWheelAdapter(minYear, calendar.get(Calendar.YEAR));
        yearWheel.setViewAdapter(adapter);
        yearWheel.setCurrentItem(this.year-minYear);
    }

    /**
     * 初始化月份的呈现效果
     */
    private void initMonthWheel(int currYear) {
        // Upper month bound: in the current year only months up to today's month are offered, with
        // +1 because Calendar.MONTH is zero-based; other years offer all 12.
        int curMonth;
        //如果正好是当年
        if (currYear == calendar.get(Calendar.YEAR)) {
            curMonth = calendar.get(Calendar.MONTH) + 1;
        } else {
            curMonth = 12;
        }
        NumericWheelAdapter adapter = new NumericWheelAdapter(1, curMonth);
        monthWheel.setViewAdapter(adapter);
        // Lowers a month the new range no longer holds, e.g. month 11 when only 1 to 5 are offered
        // becomes 5, so setCurrentItem gets a valid index and the field matches the wheel.
        if (this.month > curMonth) {
            this.month = curMonth;
        }
        monthWheel.setCurrentItem(this.month-1);
    }

    /**
     * Day range is 30 for April, June, September and November, 28 or 29 for February by the
     * Gregorian leap-year rule, otherwise 31, and is then capped at today's day in the current
     * month.
     */
    private void initDayWheel(int currYear, int currMonth) {
        int curDay = 31;
        //如果是小月分的话
        if (currMonth == 4 || currMonth == 6 || currMonth == 9 || currMonth == 11) {
            curDay = 30;
        } else if (currMonth == 2) {
            //如果是闰年的话
            if (currYear % 400 == 0 || (currYear % 100 != 0 && currYear % 4 == 0)) {
                // For example 2000 is divisible by 400 and gets 29, while 1900 is divisible by 100
                // but not by 400 and gets 28.
                curDay = 29;
            } else {
                curDay = 28;
            }
        }
        //如果是当年当月的话
        if (currYear == calendar.get(Calendar.YEAR) && currMonth == (calendar.get(Calendar.MONTH) + 1)) {
            curDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        NumericWheelAdapter adapter = new NumericWheelAdapter(1, curDay);
        dayWheel.setViewAdapter(adapter);
        // Same clamping as the month wheel: moving from day 31 to February of a non-leap year
        // leaves day 28.
        if (this.day > curDay) {
            this.day = curDay;
        }
        dayWheel.setCurrentItem(this.day-1);
    }

    /**
     * Confirm reports the fields as they stand, which the wheel listener keeps in step with the
     * wheels; the date listener is optional.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.time_confirm) {
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(year, month, day);
                }
                dismiss();
            } else if (v.getId() == R.id.time_cancel) {
                dismiss();

            }
        }
    };

    /**
     * 设置对话框要返回的结果
     */
    public interface OnDateSelectedListener {
        /**
         * 返回选择的日期
         */
        void onDateSelected(int year, int month, int day);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /**
     * A year change rebuilds the month range and then the day range, a month change rebuilds only
     * the day range, and every branch refreshes the title.
     */
    private OnWheelChangedListener2 wheelListener = new OnWheelChangedListener2() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            switch (wheel.getId()) {
                case R.id.wheel_year:
                    year = minYear + newValue;
                    initMonthWheel(year);
                    // Uses month after initMonthWheel may have lowered it, so the day range fits
                    // the clamped month.
                    initDayWheel(year, month);
                    updateTitle();
                    break;
                case R.id.wheel_month:
                    month = newValue + 1;
                    initDayWheel(year, month);
                    updateTitle();
                    break;
                case R.id.wheel_day:
                    day = newValue + 1;
                    updateTitle();
                    break;
                default:
                    break;
            }
        }

        // The AbstractWheel form of the callback does nothing here.
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

        }
    };
}
