/*
 * Shows a full-width dialog with two linked picker wheels, one for the date and one for the times
 * offered on that date, and reports the pick as a single string. A caller passes the choices
 * through setTickItems, which copies them into tickItems and rebuilds both wheels. Scrolling the
 * date wheel stores its position in dateIndex and rebuilds the time wheel from that date's times.
 * Confirm builds "date time" from the current wheel positions and hands it to the callback; both
 * buttons close the dialog.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener2;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelVerticalView;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.ArrayWheelAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.ArrivalTimeCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.TickItem;

import java.util.ArrayList;
import java.util.List;

public class ArriveTimeDialog extends Dialog implements View.OnClickListener {
    /**
     * Owned copy of the caller's list, which both wheel adapters read on every redraw;
     * setTickItems replaces its contents rather than the reference, so the adapters always see the
     * latest data.
     */
    private List<TickItem> tickItems = new ArrayList<>();
    private View contentView;
    private Context context;
    private WheelVerticalView dateWheel, timeWheel;
    private TextView confirmButton, cancelButton;
    /**
     * dateIndex selects which entry's times TimeWheelAdapter lists; it changes only in
     * setTickItems and when the date wheel stops scrolling.
     */
    private int dateIndex, timeIndex;
    private ArrivalTimeCallback listener;

    /**
     * initView must run first because the button lookups below read contentView, which it
     * inflates; the wheels stay unbound until setTickItems is called.
     */
    public ArriveTimeDialog(Context context, ArrivalTimeCallback listener) {
        super(context, R.style.time_dialog);
        this.listener = listener;
        initView(context);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    public boolean hasTickItems() {
        return tickItems != null && tickItems.size() > 0;
    }

    public int getTimeIndex() {
        return timeIndex;
    }


    /**
     * A null or empty list closes the dialog instead of binding, so the wheels are never bound
     * with zero dates.
     */
    public void setTickItems(List<TickItem> tickItems) {
        if (tickItems != null && !tickItems.isEmpty()) {
            // Reset before binding because TimeWheelAdapter reads dateIndex; a value left from an
            // earlier, longer list could point past the end of the new one.
            this.dateIndex = 0;
            this.tickItems.clear();
            this.tickItems.addAll(tickItems);
            bindWheels();
        } else {
            dismiss();
        }
    }

    /**
     * Builds fresh adapters over tickItems on every call and puts both wheels back at their first
     * row. Because firstBind is tested before dateWheel is assigned, it is true only on the first
     * call.
     */
    private void bindWheels() {
        boolean firstBind = dateWheel == null;
        dateWheel = (WheelVerticalView) contentView.findViewById(R.id.date_wheel);
        dateWheel.setVisibleItems(5);
        dateWheel.setViewAdapter(new DateWheelAdapter(context));
        dateWheel.setCurrentItem(0);

        timeWheel = (WheelVerticalView) contentView.findViewById(R.id.time_wheel);
        timeWheel.setVisibleItems(5);
        timeWheel.setViewAdapter(new TimeWheelAdapter(context));
        timeWheel.setCurrentItem(0);
        // Later calls stop here so the date wheel does not gain one more scroll listener per
        // setTickItems call; the one listener reads the fields and so keeps working after
        // rebinding.
        if (!firstBind) {
            return;
        }
        dateWheel.addScrollingListener(new OnWheelScrollListener2() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // Example: dates D0 with times [a, b] and D1 with [c]. Stopping on row 1 sets
                // dateIndex to 1, and the new adapter then reports one row, c, with the time wheel
                // reset to that row.
                dateIndex = dateWheel.getCurrentItem();
                timeWheel.setViewAdapter(new TimeWheelAdapter(context));
                timeWheel.setCurrentItem(0);
            }

            @Override
            public void onScrollingFinished(WheelView wheelView) {

            }

            @Override
            public void onScrollingStarted(WheelView wheelView) {

            }
        });
    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.arrive_time_layout, null);
        setContentView(contentView);
        setDialogWidth(context);
    }

    private void setDialogWidth(Context context) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Multiplying by 1.0 sets the window to the full display width in pixels.
        lp.width = (int) (dm.widthPixels * 1.0);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                int dpos = dateWheel.getCurrentItem();
                int tpos = timeWheel.getCurrentItem();

                // The date row is checked against the list size before the read, so an empty list
                // or a stale position sends nothing to the callback and the dialog just closes.
                if (tickItems != null && tickItems.size() > 0 && tickItems.size() > dpos) {
                    String date = tickItems.get(dpos).getDate();
                    String[] times = tickItems.get(dpos).getSelectTimes();
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(date);
                    // The time is appended only when the time row exists, so a date with no times
                    // reports the bare date, for example "D1" instead of "D1 c".
                    if (times.length > 0 && times.length > tpos) {
                        buffer.append(" ");
                        buffer.append(times[tpos]);
                    }
                    listener.onArrivalTimeSelected(buffer.toString());
                }
                // Runs whether or not the callback fired, so confirm always closes the dialog.
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    /**
     * Date rows come straight from tickItems: the count is the list size and each row's text is
     * that entry's date, written into the R.id.time view of the shared row layout.
     */
    private class DateWheelAdapter extends ArrayWheelAdapter {

        public DateWheelAdapter(Context context) {
            super(context, R.layout.cart2_time_list_layout, 0);
            setItemTextResource(R.id.time);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);     //获得默认view
            TextView textView = (TextView) view.findViewById(R.id.time);
            textView.setText(tickItems.get(index).getDate());
            return view;
        }

        @Override
        public int getItemsCount() {
            return tickItems.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return getDateText(index);
        }

        protected String getDateText(int index) {
            return tickItems.get(index).getDate();
        }

    }

    /**
     * Time rows come from the select times of the entry at dateIndex, so this adapter must be
     * rebuilt whenever dateIndex changes; the listener above does that.
     */
    private class TimeWheelAdapter extends ArrayWheelAdapter {

        public TimeWheelAdapter(Context context) {
            super(context, R.layout.cart2_time_list_layout, 0);
            setItemTextResource(R.id.time);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);     //获得默认view
            TextView textView = (TextView) view.findViewById(R.id.time);
            // index is a row of this wheel and is bounded by getItemsCount, which reads the same
            // array for the same dateIndex.
            textView.setText(tickItems.get(dateIndex).getSelectTimes()[index]);
            return view;
        }

        @Override
        public int getItemsCount() {
            return tickItems.get(dateIndex).getSelectTimes().length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return getTimeText(index);
        }

        protected String getTimeText(int index) {
            return tickItems.get(dateIndex).getSelectTimes()[index];
        }

    }
}
