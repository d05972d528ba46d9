/*
 * Shows a full-width dialog with a one-entry date wheel and a time wheel, fills them from an
 * install-time query, and records the chosen slot on confirm. Callers construct it with a
 * PaymentCallback, then call loadInstallInfo; when the query returns a time list, it stores
 * serviceDate and serviceTimes and builds the wheels. Both wheel adapters read those two fields
 * straight from this dialog. Confirm sends the order id and a JSON array built from the cart items
 * through RecordInstallTask, and only on success passes date and time to the callback and
 * dismisses.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mivaro.mobile.msd.transaction.constants.PaymentCallback;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2QueryResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryInstallModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.task.WMQueryInstallTask;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request.RecordInstallTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务时效选择器弹窗
 */
public class ServiceTimeDialog extends Dialog {

    /**
     * Kept for the wheel adapters, which are created later in setupWheels and need a context.
     */
    Context context;

    private View contentView;
    private TextView confirmView;
    private TextView cancelView;

    /**
     * Receives the chosen date and time through onPayResult once the record request succeeds.
     */
    PaymentCallback listener;

    /**
     * Both stay null until setupWheels runs; the confirm handler treats null as nothing loaded
     * yet.
     */
    WheelVerticalView dateWheel;
    WheelVerticalView timeWheel;
    /**
     * Time index captured at confirm; the submit callback uses the time taken from it at that
     * moment.
     */
    int selectedTimeIndex;

    /**
     * Starts empty and is replaced by loadInstallInfo; confirm sends whatever value is current at
     * click time.
     */
    String orderId = "";
    /**
     * Set together with serviceTimes from the install query result, and read directly by the wheel
     * adapters on each item request.
     */
    String serviceDate;
    String[] serviceTimes;

    private WMCart2QueryResponse cartResponse;

    /**
     * Inflates the layout and binds the buttons here, but the wheels stay unbuilt until
     * loadInstallInfo gets a result.
     */
    public ServiceTimeDialog(Context context, PaymentCallback listener) {
        super(context, R.style.cart_wheel_dialog);

        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_wm_service_time, null);
        confirmView = (TextView) contentView.findViewById(R.id.confirm);
        cancelView = (TextView) contentView.findViewById(R.id.cancel);
        bindListeners();

        setContentView(contentView);
        setWindowWidth(this.context);
    }

    private void setWindowWidth(Context context) {
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // A factor of 1.0 makes the dialog as wide as the display, e.g. 1080 px on a screen 1080
        // px wide.
        params.width = (int) (dm.widthPixels * 1.0);
        window.setAttributes(params);
    }

    private void bindListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the click until the wheels exist and there is at least one time, since
                // indexing serviceTimes needs a non-empty array.
                if (dateWheel == null || timeWheel == null || serviceTimes.length == 0) {
                    return;
                }
                dateWheel.getCurrentItem();
                selectedTimeIndex = timeWheel.getCurrentItem();
                // Copied to a final local for use inside the result listener; serviceDate, by
                // contrast, is read again when the result arrives.
                final String submittedTime = serviceTimes[selectedTimeIndex];

                RecordInstallTask task = new RecordInstallTask();
                // Every cart item in the JSON gets this same date and time; see buildInstallJson.
                task.setInstallParams(orderId, buildInstallJson(serviceDate, submittedTime));
                task.setId(1);
                task.setOnResultListener(new SuningNetTask.OnResultListener() {
                    @Override
                    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                        // On a null or failed result nothing happens: the callback is not called
                        // and the dialog stays open for another attempt.
                        if (result != null && result.isSuccess()) {
                            listener.onPayResult(serviceDate, submittedTime);
                            dismiss();
                        }
                    }
                });
                task.execute();
            }
        });

        // Closes without sending a request or calling the callback.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Stores orderId and cartResponse at once because the confirm request reads both; the query
     * then runs asynchronously and builds the wheels only from its result.
     */
    public void loadInstallInfo(String orderId, String ib, String province, String city, WMCart2QueryResponse cartResponse) {
        this.orderId = orderId;
        this.cartResponse = cartResponse;

        WMQueryInstallTask task = new WMQueryInstallTask();
        task.setParams(orderId, ib, province, city);
        task.setId(1);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // Wheels are built only when the query returns data with a time list; otherwise
                // they stay as they were.
                if (task != null && result != null) {
                    final WMQueryInstallModel install = (WMQueryInstallModel) result.getData();
                    if (install != null && install.getServiceTime() != null) {
                        serviceDate = install.getServiceDate();
                        serviceTimes = install.getServiceTime();

                        setupWheels();
                    }
                }
            }
        });
        task.execute();
    }

    /**
     * Runs on each query result with data, so a later load assigns fresh adapters and resets both
     * wheels to index 0.
     */
    final void setupWheels() {
        dateWheel = (WheelVerticalView) contentView.findViewById(R.id.date_wheel);
        // One visible row matches the date adapter's single item; the time wheel below shows five
        // rows.
        dateWheel.setVisibleItems(1);
        dateWheel.setViewAdapter(
                new DateWheelAdapter(this, context)
        );
        dateWheel.setCurrentItem(0);

        timeWheel = (WheelVerticalView) contentView.findViewById(R.id.time_wheel);
        timeWheel.setVisibleItems(5);
        timeWheel.setViewAdapter(
                new TimeWheelAdapter(this, context)
        );
        timeWheel.setCurrentItem(0);
        // When a date-wheel scroll stops, the time wheel gets a new adapter over the current
        // serviceTimes and returns to the first slot.
        dateWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                timeWheel.setViewAdapter(
                        new TimeWheelAdapter(ServiceTimeDialog.this, context)
                );
                timeWheel.setCurrentItem(0);
            }

            // These WheelView overloads belong to the listener interface and do nothing here.
            @Override
            public void onScrollingFinished(WheelView view) {

            }

            @Override
            public void onScrollingStarted(WheelView view) {

            }
        });
    }

    /**
     * Returns a JSON array string with one object per cart item whose main head info is present,
     * or an empty string when the cart response is null or has no items. Each object carries
     * itemNo, selectStrategy and combinedRelation, empty arrival and install times, and the given
     * date and time as deliveryDate and deliveryTime. For example, three items where one has null
     * head info yield an array of two objects.
     */
    final String buildInstallJson(String installDate, String installTime) {
        if (cartResponse != null
                && cartResponse.getCmmdtyInfoItems() != null
                && !cartResponse.getCmmdtyInfoItems().isEmpty()) {

            List<WMQueryCartCmmdtyInfoItemsResponse> items = cartResponse.getCmmdtyInfoItems();
            JSONArray result = new JSONArray();

            for (WMQueryCartCmmdtyInfoItemsResponse item : items) {
                if (item != null
                        && item.getMainCmmdtyHeadInfo() != null) {

                    JSONObject object = new JSONObject();
                    try {
                        object.put("itemNo", item.getMainCmmdtyHeadInfo().getItemNo());
                        object.put("selectedArrivalTime", "");
                        object.put("selectedInstallTime", "");
                        object.put("selectStrategy", item.getMainCmmdtyHeadInfo().getSelectStrategy());
                        object.put("combinedRelation", item.getMainCmmdtyHeadInfo().getCombinedRelation());
                        object.put("deliveryDate", installDate);
                        object.put("deliveryTime", installTime);
                        result.put(object);
                    } catch (JSONException e) {
                        SuningLog.e(this, e);
                    }
                }
            }

            // If no item qualifies, this is the text of an empty JSON array, not an empty string.
            return result.toString();
        }
        return "";
    }
}
