/*
 * Binds courier-evaluation entries into rows of a paged list, and sends page requests through the
 * hosting activity's network task runner. loadPage sends one request for each new page number and
 * remembers that number. hasMoreData reports a flag that the owner flips through setEnabled. Each
 * row reuses a cached ViewHolder when the list hands back a recycled view.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitCourierEvaInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitCourierOrderInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.WaitCourierEvaTask;
import com.mivaro.mobile.msd.common.custom.view.subpage.SubPageAdapter;

import java.text.MessageFormat;

/**
 * 评价送货员Adapter
 */
public class EvaluateCourierAdapter extends SubPageAdapter<WaitCourierEvaInfo> {

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups; it is carried
     * as the row view's tag.
     */
    private static class ViewHolder {
        TextView levelText;
        TextView priceText;
        TextView actionButton;
        LinearLayout orderContainer;
    }

    private Context context;

    private WaitCourierEvaTask courierTask;

    /**
     * Last page number requested; it starts at 0, so loadPage(0) on a fresh adapter sends nothing.
     */
    private int currentTab;

    private boolean enabled = true;

    public EvaluateCourierAdapter(Context context) {
        super(context, 1);
        this.context = context;

        courierTask = new WaitCourierEvaTask();
    }

    @Override
    public void loadPage(int resourceId) {
        // Repeated calls with the same number are ignored: loadPage(2) twice sends one request
        // with parameter "2", and a following loadPage(3) sends another.
        if (currentTab != resourceId) {
            // The context passed to the constructor must be a SuningActivity, because the request
            // is handed to it by a cast.
            courierTask.setParams(resourceId + "");
            ((SuningActivity) context).executeNetTask(courierTask);
            currentTab = resourceId;
        }
    }

    @Override
    public boolean hasMoreData() {
        return enabled;
    }

    @Override
    public View getItemView(int position, View contentView, ViewGroup parent) {
        final ViewHolder holder;
        // A null contentView means a new row, so the children are looked up once; otherwise the
        // holder stored as the tag at the end of this method is reused.
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.wait_courier_item, null);
            holder.levelText = (TextView) contentView.findViewById(R.id.courierLevelTv);
            holder.priceText = (TextView) contentView.findViewById(R.id.courierAmountTv);
            holder.actionButton = (TextView) contentView.findViewById(R.id.courierActionTv);
            holder.orderContainer = (LinearLayout) contentView.findViewById(R.id.courierOrderLayout);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        WaitCourierEvaInfo courierEvaInfo = dataList.get(position);
        String icon = courierEvaInfo.headerIconUrl;
        if (!TextUtils.isEmpty(icon)) {
        }

        holder.levelText.setText("" + courierEvaInfo.level + " " + courierEvaInfo.levelName);

        // orderList must be non-null and hold at least one entry, or get(0) throws.
        WaitCourierOrderInfo orderInfo = courierEvaInfo.orderList.get(0);
        holder.priceText.setText(MessageFormat.format(context.getResources().getString(R.string.evaluate_cloud_diamond), 20));
        holder.actionButton.setOnClickListener(new View.OnClickListener() { // 点击事件
            @Override
            public void onClick(View v) {
            }
        });

        // Clears order views that a recycled row may still hold from an earlier position.
        holder.orderContainer.removeAllViews();
        int size = courierEvaInfo.orderList.size();
        for (int i = 0; i < size; i++) {
        }

        // Stored on every call so that the next pass with this recycled view finds the holder in
        // the else branch above.
        contentView.setTag(holder);
        return contentView;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
