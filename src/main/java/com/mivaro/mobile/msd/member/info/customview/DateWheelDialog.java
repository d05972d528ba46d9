/*
 * Lets the user pick a date on three linked wheels, from minYear up to today, and reports it to a
 * DateSelectListener on OK. The year, month and day fields hold the selection. Each wheel change
 * rewrites its field and rebuilds the narrower wheels, because a year change can shrink the month
 * range and a month change the day range. onCreate must run before the update methods, since it
 * creates the calendar and finds the wheels.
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
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;

import java.util.Calendar;

public class DateWheelDialog extends Dialog {

	private WheelView yearWheel, monthWheel, dayWheel;
	private Button okButton, cancelButton;
	private TextView dateText;
	private Calendar calendar;

	DateSelectListener listener;
	int year = 2016;
	int month = 1;
	int day = 1;
	private final int minYear = 1950;
	private final int minMonth = 1;
	private final int minDay = 1;
	private Context context;

	/**
	 * Non-positive arguments keep the field defaults, so callers can pass 0 for an unknown part.
	 */
	public DateWheelDialog(Context context, int year, int month, int day) {
		super(context, 2131362141);
		this.context = context;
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
		setContentView(R.layout.b2c_member_dialog_date_picker);

		dateText = (TextView) findViewById(R.id.textView);
		calendar = Calendar.getInstance();
		yearWheel = (WheelView) findViewById(R.id.year);
		monthWheel = (WheelView) findViewById(R.id.month);
		dayWheel = (WheelView) findViewById(R.id.day);

		yearWheel.addChangingListener(wheelListener);
		monthWheel.addChangingListener(wheelListener);
		dayWheel.addChangingListener(wheelListener);
		// Order matters: months depend on the year and days on both, and each update may clamp the
		// stored value before the next one reads it.
		initYearWheel();
		updateMonthWheel(year);
		updateDayWheel(year, month);
		okButton = (Button) findViewById(R.id.ok);
		cancelButton = (Button) findViewById(R.id.cancel);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);

		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = (int) (d.getWidth() * 0.9);
		getWindow().setAttributes(p);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.ok) {
				if (listener != null) {
					listener.onDateSelected(year, month, day);
				}
				dismiss();
			} else if (v.getId() == R.id.cancel) {
				dismiss();
			}
		}
	};

	private com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelChangedListener2 wheelListener = new com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelChangedListener2() {
		@Override
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		}

		@Override
		public void onChanged(WheelView wheelView, int oldValue, int newValue) {
			// Wheel positions are zero-based offsets from the minimums, so year index 10 means
			// minYear + 10.
			switch (wheelView.getId()) {
				case R.id.year:
					year = minYear + newValue;
					// The month wheel is rebuilt first so that a clamped month reaches
					// updateDayWheel.
					updateMonthWheel(year);
					updateDayWheel(year, month);
					updateDateText();
					break;
				case R.id.month:
					month = minMonth + newValue;
					updateDayWheel(year, month);
					updateDateText();
					break;
				case R.id.day:
					day = minDay + newValue;
					updateDateText();
					break;
			}
		}
	};

	final void updateDateText() {

		StringBuffer buffer = new StringBuffer();
		buffer.append(year).append("-").append(month).append("-").append(day);
		dateText.setText(buffer.toString());
	}

	private void initYearWheel() {
		int currentYear = calendar.get(Calendar.YEAR);
		// The year range ends at the current year, so future years cannot be picked.
		yearWheel.setViewAdapter(new com.mivaro.mobile.msd.common.custom.view.wheel.NumericWheelAdapter(minYear, currentYear));
		yearWheel.setCurrentItem((year - minYear));
	}

	private void updateMonthWheel(int year) {
		int maxMonth = 12;
		// In the current year only months up to now are offered; Calendar.MONTH is zero-based,
		// hence the +1.
		if (year == calendar.get(Calendar.YEAR)) {
			maxMonth = calendar.get(Calendar.MONTH) + 1;
		}
		monthWheel.setViewAdapter(new com.mivaro.mobile.msd.common.custom.view.wheel.NumericWheelAdapter(minMonth, maxMonth));
		// Clamps a month that no longer fits, e.g. month 11 becomes 6 when the current year has
		// only reached June.
		if (month > maxMonth) {
			month = maxMonth;
		}
		monthWheel.setCurrentItem(month - minMonth);
	}

	final void updateDayWheel(int year, int month) {
		int maxDay = 31;
		if (month == 4 || month == 6 || month == 9 || month == 11) {
			maxDay = 30;
		} else if (month == 2) {
			// Gregorian leap rule: divisible by 400, or by 4 but not by 100.
			if (year % 400 == 0 || (year % 100 != 0 && year % 4 == 0)) {
				maxDay = 29;
			} else {
				maxDay = 28;
			}
		}
		// Inside the current month the last selectable day is today.
		if (year == calendar.get(Calendar.YEAR) && month == calendar.get(Calendar.MONTH) + 1) {
			maxDay = calendar.get(Calendar.DATE);
		}
		dayWheel.setViewAdapter(new com.mivaro.mobile.msd.common.custom.view.wheel.NumericWheelAdapter(minDay, maxDay));
		// Clamping keeps the day valid, e.g. day 31 drops to 30 when April is chosen, and the
		// wheel moves to index 29.
		if (day > maxDay) {
			day = maxDay;
		}
		dayWheel.setCurrentItem(day - minDay);
	}

	public void setDateListener(DateSelectListener listener) {
		this.listener = listener;
	}
}
