/*
 * Lets the user pick a pickup station from a vertical wheel and hands the choice to a
 * CouponSelectCallback. The constructor inflates the layout, stretches the window to screen width
 * and wires confirm and cancel. setStations then copies the list and binds the wheel through
 * StationWheelAdapter, which reads the stations list from this dialog. A scroll listener keeps the
 * selected index in step with the wheel, and confirm reads it, so setStations with a non-empty
 * list must come before confirm.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.TickData;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择自提门店的框
 */
public class StationPickerDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private TextView confirmView;
    private TextView cancelView;

    private Context context;

    private CouponSelectCallback listener;

    WheelVerticalView stationWheel;
    /**
     * Shared with StationWheelAdapter, which reads it at each call; setStations refills this same
     * list object.
     */
    List<TickData> stations = new ArrayList<>();

    /**
     * Updated only when a scroll finishes, and reset to 0 by setStations.
     */
    int selectedIndex;

    /**
     * Keeps bindWheel from adding a second scroll listener to the same wheel view on later
     * setStations calls.
     */
    private boolean scrollListenerAdded;

    public StationPickerDialog(Context context, CouponSelectCallback listener) {
        super(context, R.style.cart_wheel_dialog);
        this.listener = listener;
        initView(context);

        confirmView = (TextView) contentView.findViewById(R.id.dialog_wp_confirm);
        cancelView = (TextView) contentView.findViewById(R.id.dialog_wp_cancel);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_wp_cancel:
                dismiss();
                break;
            case R.id.dialog_wp_confirm:
                // Sends the id, address, phone and index of the station at selectedIndex, then
                // closes the dialog.
                listener.onCouponSelected(stations.get(selectedIndex).getStationId(),stations.get(selectedIndex).getStationAddress(),stations.get(selectedIndex).getStationPhone(),selectedIndex);
                dismiss();
                break;
        }
    }

    /**
     * 初始化显示的视图
     */
    private void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cart2_station_picker, null);
        setContentView(contentView);
        setFullWidth(context);
    }

    /**
     * 重新设置Window属性
     */
    private void setFullWidth(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Multiplying by 1.0 and casting back keeps the full width, e.g. 1080 pixels stays 1080.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 1.0);
        window.setAttributes(params);
    }

    public void setStations(List<TickData> stations) {
        // A null or empty list closes the dialog and keeps the previous stations and index.
        if(stations == null || stations.isEmpty()){
            dismiss();
            return;
        }
        selectedIndex = 0;
        this.stations.clear();
        this.stations.addAll(stations);
        bindWheel();
    }

    private void bindWheel(){
        // Each call makes a new adapter over the refreshed list and moves the wheel to the first
        // row, matching selectedIndex 0.
        stationWheel = (WheelVerticalView) contentView.findViewById(R.id.dialog_wp_wheel);
        stationWheel.setVisibleItems(5);
        StationWheelAdapter adapter = new StationWheelAdapter(this,context);
        stationWheel.setViewAdapter(adapter);
        stationWheel.setCurrentItem(0);

        // The same wheel view is found on every call, so the listener added the first time keeps
        // working.
        if (scrollListenerAdded) {
            return;
        }
        scrollListenerAdded = true;
        stationWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // Only this AbstractWheel callback records the index; the WheelView overloads do
                // nothing.
                selectedIndex = stationWheel.getCurrentItem();
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });
    }

}
