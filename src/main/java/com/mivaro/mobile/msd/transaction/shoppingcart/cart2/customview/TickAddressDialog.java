/*
 * Shows a full-width dialog with one picker wheel listing pickup stations by address and reports
 * the chosen station. setTickData copies the caller's stations, resets the selection to the first
 * row and rebinds the wheel. A scroll listener, added once, keeps selectedIndex in step with the
 * wheel, and confirm passes that station's id, address, phone and index to the callback before
 * closing.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.TickData;

import java.util.ArrayList;
import java.util.List;

public class TickAddressDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private Context context;
    private WheelVerticalView tickWheel;
    /**
     * Updated only in setTickData and when the wheel stops scrolling, and it is this value, not
     * the wheel's live position, that confirm reports.
     */
    private int selectedIndex;
    private List<TickData> tickData = new ArrayList<>();
    private TextView confirmButton, cancelButton;
    private ArrivalTimeCallback listener;

    /**
     * initView runs first because the button lookups read contentView, which it inflates; the
     * wheel stays unbound until setTickData is called.
     */
    public TickAddressDialog(Context context, ArrivalTimeCallback listener) {
        super(context, R.style.time_dialog);
        this.listener = listener;
        initView(context);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Reads all three station fields at selectedIndex. Example: with stations [S0, S1]
                // and the wheel stopped on row 1, the callback gets S1's id, address and phone
                // plus index 1.
                listener.onPickUpStationSelected(tickData.get(selectedIndex).getStationId(), tickData.get(selectedIndex).getStationAddress(), tickData.get(selectedIndex).getStationPhone(), selectedIndex);
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.tick_adress_layout, null);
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

    /**
     * A null or empty list closes the dialog instead of binding it, so the wheel is never bound
     * with zero stations.
     */
    public void setTickData(List<TickData> tickData) {
        if (tickData != null && !tickData.isEmpty()) {
            // Reset so a row chosen from an earlier list is not carried over to new data, matching
            // the wheel's reset to row 0 in bindWheel.
            selectedIndex = 0;
            this.tickData.clear();
            this.tickData.addAll(tickData);
            bindWheel();
        } else {
            dismiss();
        }
    }

    /**
     * tickWheel is null only before the first call, so firstBind is true just once; every call
     * builds a fresh adapter over the current tickData.
     */
    private void bindWheel() {
        boolean firstBind = tickWheel == null;
        tickWheel = (WheelVerticalView) contentView.findViewById(R.id.date_wheel);
        tickWheel.setVisibleItems(5);
        tickWheel.setViewAdapter(new TickAddressWheelAdapter(context));
        tickWheel.setCurrentItem(0);
        // Later binds skip adding the listener, so rebinding with new data does not pile up
        // duplicate listeners; the existing one reads the field and still works.
        if (!firstBind) {
            return;
        }
        tickWheel.addScrollingListener(new OnWheelScrollListener2() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // Copies the wheel's position once a scroll ends; confirm uses this stored value.
                selectedIndex = tickWheel.getCurrentItem();
            }

            @Override
            public void onScrollingFinished(WheelView wheelView) {

            }

            @Override
            public void onScrollingStarted(WheelView wheelView) {

            }
        });
    }

    /**
     * Station rows use the shared row layout with text in R.id.time: the count is the number of
     * stations and each row shows that station's address.
     */
    private class TickAddressWheelAdapter extends ArrayWheelAdapter {
        public TickAddressWheelAdapter(Context context) {
            super(context, R.layout.cart2_time_list_layout, 0);
            setItemTextResource(R.id.time);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(R.id.time);
            textView.setText(tickData.get(index).getStationAddress());
            return view;
        }

        @Override
        public int getItemsCount() {
            return tickData.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return getTickText(index);
        }

        protected String getTickText(int index) {
            return tickData.get(index).getStationAddress();
        }

    }
}
