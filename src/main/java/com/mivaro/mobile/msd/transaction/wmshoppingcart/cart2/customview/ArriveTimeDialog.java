/*
 * Lets the user pick a delivery date and time slot for a cart and records the choice with the
 * server. loadServiceInfo keeps the cart id and cart data and asks for the available times. On a
 * reply it fills a one-item date wheel and a time wheel from the shared serviceDate and
 * serviceTimes fields. The confirm button reads the time wheel and sends one JSON entry per cart
 * item with that date and time. Only after a successful reply does it pass the choice to the
 * listener and close. Until a reply has delivered times, confirm returns at once.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.AbstractWheel;
import com.mivaro.mobile.msd.common.custom.view.wheel.OnWheelScrollListener;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelVerticalView;
import com.mivaro.mobile.msd.common.custom.view.wheel.WheelView;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.AbstractWheelTextAdapter;
import com.mivaro.mobile.msd.transaction.constants.OnTimeChosenListener;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.QueryDeliveryTimeTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.RecordInstallTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2QueryResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryInstallModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArriveTimeDialog extends Dialog {
    private View contentView;// 布局
    private WheelVerticalView timeWheel;
    private WheelVerticalView dateWheel;
    private TextView confirmButton;
    private TextView cancelButton;
    private int selectedTimeIndex;// 选中 的时间索引
    private String serviceDate;// 日期
    private String[] serviceTimes;// 时间列表
    private Context context;
    private OnTimeChosenListener listener;
    private WMCart2QueryResponse cartResponse;
    /**
     * Set by loadServiceInfo and sent with the recording request.
     */
    private String cartId = "";

    public ArriveTimeDialog(Context context, OnTimeChosenListener listener) {
        super(context, R.style.time_dialog);
        this.listener = listener;
        init(context);
    }

    /**
     * Only the buttons are looked up here; the wheels are looked up in initWheels, so they stay
     * null until times arrive.
     */
    private void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.cloudy_cart_arrive_time_layout, null);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel);
        bindListeners();
        setContentView(contentView);
        setDialogWidth(this.context);
    }

    private void setDialogWidth(Context context) {
        // 设置dialog的显示宽比例
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A factor of 1.0 makes the dialog window span the full display width.
        lp.width = (int) (dm.widthPixels * 1.0);
        dialogWindow.setAttributes(lp);
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap before times have loaded or when the list is empty, since
                // the index below reads serviceTimes directly.
                if (dateWheel == null || timeWheel == null || serviceTimes == null || serviceTimes.length == 0) {
                    return;
                }
                dateWheel.getCurrentItem();
                selectedTimeIndex = timeWheel.getCurrentItem();
                // The time wheel's adapter reports serviceTimes.length items, so its current index
                // stays inside the array.
                final String chosenTime = serviceTimes[selectedTimeIndex];
                RecordInstallTask task = new RecordInstallTask();
                task.setInstallParams(cartId, buildArriveTimeJson(serviceDate, chosenTime));
                task.setId(1);
                task.setOnResultListener(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        // On a failed or null result the listener is not called and the dialog
                        // stays open.
                        if (result != null && result.isSuccess()) {
                            listener.onTimeChosen(serviceDate, chosenTime);
                            dismiss();
                        }
                    }
                });
                task.execute();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each call issues a new query; a reply with times replaces serviceDate and serviceTimes and
     * rebuilds the wheels, while a reply with no model or no times leaves the previous ones.
     */
    public void loadServiceInfo(String cartId, String storeCode, String cmmdtyNo, String tenantId, WMCart2QueryResponse response) {
        this.cartId = cartId;
        cartResponse = response;
        QueryDeliveryTimeTask task = new QueryDeliveryTimeTask();
        task.setDeliveryTimeParams(cartId, storeCode, cmmdtyNo, tenantId);
        task.setId(1);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (task != null && result != null) {
                    // The result data is taken as a WMQueryInstallModel; a null model or time
                    // list leaves the wheels as they were.
                    WMQueryInstallModel model = (WMQueryInstallModel) result.getData();
                    if (model != null && model.getServiceTime() != null) {
                        serviceDate = model.getServiceDate();
                        serviceTimes = model.getServiceTime();
                        initWheels();
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * New adapters are set on every call, so both wheels show the newest data and start at their
     * first item.
     */
    private void initWheels() {
        boolean firstBind = dateWheel == null;
        dateWheel = (WheelVerticalView) contentView.findViewById(R.id.date_wheel);
        dateWheel.setVisibleItems(1);
        DateWheelAdapter dateAdapter = new DateWheelAdapter(context);
        dateWheel.setViewAdapter(dateAdapter);
        dateWheel.setCurrentItem(0);

        timeWheel = (WheelVerticalView) contentView.findViewById(R.id.time_wheel);
        timeWheel.setVisibleItems(5);
        TimeWheelAdapter timeadapter = new TimeWheelAdapter(context);
        timeWheel.setViewAdapter(timeadapter);
        timeWheel.setCurrentItem(0);//默认选中第一项
        // The date wheel's scroll listener is added only on the first bind; later calls reuse the
        // same wheel view, and adding it again would stack duplicate listeners.
        if (!firstBind) {
            return;
        }
        dateWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                // When the date wheel stops scrolling, the time wheel is rebuilt and returned to
                // its first slot; its items still come from serviceTimes.
                timeWheel.setViewAdapter(new TimeWheelAdapter(context));
                timeWheel.setCurrentItem(0);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });


    }

    /**
     * Reads serviceTimes at call time rather than a copy, so it shows whatever array the latest
     * reply stored.
     */
    private class TimeWheelAdapter extends AbstractWheelTextAdapter {

        public TimeWheelAdapter(Context context) {
            super(context, R.layout.cart2_time_list_layout, 0);
            setItemTextResource(R.id.time);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(R.id.time);
            textView.setText(serviceTimes[index]);
            return view;
        }

        @Override
        public int getItemsCount() {
            return serviceTimes.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return getTimeText(index);
        }

        protected String getTimeText(int index) {
            return serviceTimes[index];
        }

    }

    /**
     * Has one item, and every index shows serviceDate.
     */
    private class DateWheelAdapter extends AbstractWheelTextAdapter {

        public DateWheelAdapter(Context context) {
            super(context, R.layout.cart2_time_list_layout, 0);
            setItemTextResource(R.id.time);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textView = (TextView) view.findViewById(R.id.time);
            textView.setText(serviceDate);
            return view;
        }

        @Override
        public int getItemsCount() {
            return 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return getDateText(index);
        }

        protected String getDateText(int index) {
            return serviceDate;
        }
    }

    /**
     * Example: two cart items, one with a null head info, yield a one-element array; its object
     * carries the other item's number, strategy and relation with the chosen date and time, and
     * blank arrival and install times. With no cart data an empty string is returned instead of an
     * empty array.
     */
    private String buildArriveTimeJson(String deliveryDate, String arriveTime) {
        String jsonArray = "";
        if (cartResponse == null || cartResponse.getCmmdtyInfoItems() == null || cartResponse.getCmmdtyInfoItems().isEmpty()) {
            return jsonArray;
        }
        List<WMQueryCartCmmdtyInfoItemsResponse> cartItems = cartResponse.getCmmdtyInfoItems();
        JSONArray arrive = new JSONArray();

        for (WMQueryCartCmmdtyInfoItemsResponse response : cartItems) {
            if (response != null && response.getMainCmmdtyHeadInfo() != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("itemNo", response.getMainCmmdtyHeadInfo().getItemNo());
                    jsonObject.put("selectedArrivalTime", "");
                    jsonObject.put("selectedInstallTime", "");
                    jsonObject.put("selectStrategy", response.getMainCmmdtyHeadInfo().getSelectStrategy());
                    jsonObject.put("combinedRelation", response.getMainCmmdtyHeadInfo().getCombinedRelation());
                    jsonObject.put("deliveryDate", deliveryDate);
                    jsonObject.put("deliveryTime", arriveTime);
                    arrive.put(jsonObject);
                } catch (JSONException e) {
                    SuningLog.e(this, e);
                }
            }
        }
        jsonArray = arrive.toString();
        return jsonArray;
    }

}
