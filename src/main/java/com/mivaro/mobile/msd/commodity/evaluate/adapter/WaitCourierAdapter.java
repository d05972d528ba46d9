/*
 * Pages a list of couriers awaiting evaluation. loadPage sends a WaitCourierEvaTask with the page
 * number through the hosting SuningActivity, and hasMorePages reports the flag set by setEnabled.
 * getContentView inflates or reuses a wait_courier_item row, keeping its views in a CourierHolder
 * stored as the view tag. It then fills in the level line and a bonus text formatted with 20.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitCourierEvaInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitCourierOrderInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.WaitCourierEvaTask;
import com.mivaro.mobile.msd.commodity.evaluate.ui.WaitEvaluateListActivity;
import com.mivaro.mobile.msd.common.custom.view.subpage.PagedAdapter;

import java.text.MessageFormat;

public class WaitCourierAdapter extends PagedAdapter<WaitCourierEvaInfo> {
    private Context context;
    private WaitCourierEvaTask requestTask;
    private ImageLoader imageLoader;
    /**
     * Page last requested. It starts at 0, so loadPage(0) sends nothing until another page has
     * been requested.
     */
    private int lastPosition;
    private boolean enabled = true;

    /**
     * The activity argument is not stored. The context must be a SuningActivity because loadPage
     * casts it.
     */
    public WaitCourierAdapter(Context context, WaitEvaluateListActivity activity,
                              ImageLoader imageLoader) {
        super(context, 1);
        this.context = context;
        this.imageLoader = imageLoader;
        requestTask = new WaitCourierEvaTask();
    }

    @Override
    public void loadPage(int page) {
        // A repeated page is skipped: loadPage(2) twice sends one task, while 2, 3, 2 sends three.
        if (lastPosition != page) {
            requestTask.setParams(page + "");
            ((SuningActivity) context).executeNetTask(requestTask);
            // Recorded whatever the request's outcome, so the same page is not sent again until a
            // different one is loaded.
            lastPosition = page;
        }
    }

    @Override
    public boolean hasMorePages() {
        return enabled;
    }

    @Override
    public View getContentView(int position, View view, ViewGroup parent) {
        CourierHolder ch;
        // A null view means no row to recycle, so the four child views are looked up once.
        // Otherwise the holder comes back from the tag set below.
        if (view == null) {
            ch = new CourierHolder();
            view = LayoutInflater.from(context).inflate(R.layout.wait_courier_item, null);
            ch.levelText = (TextView) view.findViewById(R.id.courierLevelTv);
            ch.amountText = (TextView) view.findViewById(R.id.courierAmountTv);
            ch.actionText = (TextView) view.findViewById(R.id.courierActionTv);
            ch.orderLayout = (LinearLayout) view.findViewById(R.id.courierOrderLayout);
        } else {
            ch = (CourierHolder) view.getTag();
        }
        // position must lie within items, or get throws.
        WaitCourierEvaInfo info = items.get(position);
        // the header icon is not loaded
        if (!TextUtils.isEmpty(info.headerIconUrl)) {
        }

        // Starting from a string literal joins level, a space and levelName as text.
        ch.levelText.setText("" + info.level + " " + info.levelName);
        // orderList must be non-null and non-empty, or this line throws.
        final WaitCourierOrderInfo orderInfo = info.orderList.get(0);
        // MessageFormat puts 20 in place of the pattern's first argument placeholder.
        ch.amountText.setText(MessageFormat.format(context.getResources()
                .getString(R.string.wait_add_eva_review_courier_bonus_incen), 20));
        ch.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Clears order views left from an earlier item when the row is recycled.
        ch.orderLayout.removeAllViews();
        int size = info.orderList.size();
        // no order rows are added
        for (int i = 0; i < size; i++) {
        }
        // The tag is set on every bind, new rows included, so the next reuse finds its holder.
        view.setTag(ch);
        return view;
    }

    /**
     * Sets the value hasMorePages returns.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
