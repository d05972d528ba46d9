/*
 * Lets the user pick a delivery date and a time slot on two vertical wheels and passes the result
 * as one string to a CouponSelectCallback. setTicks copies the dates, resets the date index and
 * binds both wheels. DateWheelAdapter2 lists the dates, and TimeSlotWheelAdapter lists the slots
 * of the date at selectedDateIndex; both read ticks and that index straight from this dialog. When
 * the date wheel stops scrolling, the index is updated and the time wheel gets a fresh adapter set
 * to its first slot. Confirm reads the current rows of both wheels and joins them into one string.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelVerticalView;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.CouponSelectCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.TickItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送时间的框
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private TextView confirmView;
    private TextView cancelView;

    /**
     * Reused by the date scroll listener for each new time-slot adapter.
     */
    Context context;

    private CouponSelectCallback listener;

    WheelVerticalView dateWheel;
    WheelVerticalView timeWheel;
    /**
     * Shared with both adapters, which read it at each call; setTicks refills this same list
     * object.
     */
    List<TickItem> ticks = new ArrayList<>();

    /**
     * Tells TimeSlotWheelAdapter which date's slots to list; setTicks resets it to 0 and the date
     * scroll listener updates it.
     */
    int selectedDateIndex;

    private boolean dateScrollListenerAdded;
    /**
     * Stored and returned by its accessors only; onClick reads the time wheel instead.
     */
    private int selectedTimeIndex;

    public TimePickerDialog(Context context, CouponSelectCallback listener) {
        super(context, R.style.cart_wheel_dialog);
        this.listener = listener;
        initView(context);

        confirmView = (TextView) contentView.findViewById(R.id.dialog_wp_confirm);
        cancelView = (TextView) contentView.findViewById(R.id.dialog_wp_cancel);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public void setSelectedTimeIndex(int selectedTimeIndex) {
        this.selectedTimeIndex = selectedTimeIndex;
    }

    public int getSelectedTimeIndex() {
        return selectedTimeIndex;
    }

    public void setTicks(List<TickItem> ticks) {
        // Null or empty input closes the dialog and keeps the previous dates.
        if (ticks == null || ticks.isEmpty()) {
            dismiss();
            return;
        }
        // Reset before bindWheels, so the time adapter built there lists the first date's slots,
        // matching the date wheel at row 0.
        selectedDateIndex = 0;
        this.ticks.clear();
        this.ticks.addAll(ticks);
        bindWheels();
    }

    private void bindWheels() {
        dateWheel = (WheelVerticalView) contentView.findViewById(R.id.dialog_wp_wheel);
        dateWheel.setVisibleItems(5);
        DateWheelAdapter2 dateAdapter = new DateWheelAdapter2(this, context);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.setCurrentItem(0);

        timeWheel = (WheelVerticalView) contentView.findViewById(R.id.dialog_wp_wheel2);
        timeWheel.setVisibleItems(5);
        TimeSlotWheelAdapter timeAdapter = new TimeSlotWheelAdapter(this, context);
        timeWheel.setViewAdapter(timeAdapter);
        timeWheel.setCurrentItem(0);

        // The same wheel views are found on each call, so one listener is enough; a second one
        // would rebuild the time adapter again on every scroll.
        if (dateScrollListenerAdded) {
            return;
        }
        dateScrollListenerAdded = true;
        dateWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // The index must change before the new adapter is made, because the adapter reads
                // it to find the slots. Resetting to slot 0 keeps the wheel inside a possibly
                // shorter list: at slot 2 of a date with three slots, moving to a date with one
                // slot lands on slot 0.
                selectedDateIndex = dateWheel.getCurrentItem();
                TimeSlotWheelAdapter adapter = new TimeSlotWheelAdapter(TimePickerDialog.this, context);
                timeWheel.setViewAdapter(adapter);
                timeWheel.setCurrentItem(0);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });

    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cart2_time_picker, null);
        setContentView(contentView);
        setFullWidth(context);
    }

    /**
     * 重新设置Window属性
     */
    private void setFullWidth(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 1.0);
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_wp_cancel:
                dismiss();
                break;
            case R.id.dialog_wp_confirm:
                // Read from the wheels, not from the stored indexes.
                int dateIndex = dateWheel.getCurrentItem();
                int timeIndex = timeWheel.getCurrentItem();
                String date = ticks.get(dateIndex).getDate();
                String[] times;
                times = ticks.get(dateIndex).getSelectTimes();
                StringBuffer sb = new StringBuffer();
                sb.append(date);
                // The slot is appended only when the date has one at the time wheel's row. With
                // two slots and row 1 the result is the date, a space and the second slot; a date
                // with no slots gives the date alone.
                if (times.length > 0 && times.length > timeIndex) {
                    sb.append(" ");
                    sb.append(times[timeIndex]);
                }

                listener.onTimeSelected(sb.toString());
                dismiss();
                break;
        }

    }


}
