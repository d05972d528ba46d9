package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.mivaro.mobile.paysdk.pay.R;

import java.util.Calendar;

/**
 * Month and year of a credit card's expiry: months 1 to 12, this year and the next twenty.
 * The listener gets the one-based month and day 1.
 */
public class SDKDatePicker extends LinearLayout {

    private NumberPicker monthPicker;
    private NumberPicker yearPicker;
    private OnDateChangedListener dateChangedListener;

    public SDKDatePicker(Context context) {
        this(context, null);
    }

    public SDKDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.paysdk_datepicker, this, true);
        monthPicker = (NumberPicker) findViewById(R.id.sdk_datepicker_month);
        yearPicker = (NumberPicker) findViewById(R.id.sdk_datepicker_year);
        Calendar now = Calendar.getInstance();
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        yearPicker.setMinValue(now.get(Calendar.YEAR));
        yearPicker.setMaxValue(now.get(Calendar.YEAR) + 20);
        yearPicker.setValue(now.get(Calendar.YEAR));
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (dateChangedListener != null) {
                    dateChangedListener.onDateChanged(yearPicker.getValue(), monthPicker.getValue(), 1);
                }
            }
        };
        monthPicker.setOnValueChangedListener(changed);
        yearPicker.setOnValueChangedListener(changed);
    }

    public void setDateChangedListener(OnDateChangedListener listener) {
        this.dateChangedListener = listener;
    }

    public interface OnDateChangedListener {
        void onDateChanged(int year, int month, int day);
    }
}
