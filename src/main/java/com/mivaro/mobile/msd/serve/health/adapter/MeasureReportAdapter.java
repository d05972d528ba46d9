package com.mivaro.mobile.msd.serve.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.serve.R;
import com.mivaro.mobile.msd.serve.health.adapter.item.ReportHeaderItem;
import com.mivaro.mobile.msd.serve.health.adapter.item.ReportIndicatorItem;
import com.mivaro.mobile.msd.serve.health.adapter.item.ReportItem;
import com.mivaro.mobile.msd.serve.health.modle.bean.response.DataIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The measure report: the header (member, weight, last value), the warnings and the indicators.
 */
public class MeasureReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ReportItem> items = new ArrayList<>();

    public MeasureReportAdapter(Context context) {
        this.context = context;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItem(ReportItem item) {
        items.add(item);
    }

    public ReportItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == ReportItem.TYPE_HEADER ? R.layout.item_service_health_report_header
                : viewType == ReportItem.TYPE_WARNING ? R.layout.item_service_health_report_warning
                : R.layout.item_service_health_report_indicator;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportItem item = items.get(position);
        View view = holder.itemView;
        if (item instanceof ReportHeaderItem) {
            ReportHeaderItem header = (ReportHeaderItem) item;
            ((TextView) view.findViewById(R.id.tv_report_member_name)).setText(header.getRelativesName());
            ((TextView) view.findViewById(R.id.tv_report_weight)).setText(nonNull(header.getMeasureValue()));
            ((TextView) view.findViewById(R.id.tv_report_weight_unit)).setText(nonNull(header.getMeasureUnit()));
            ((TextView) view.findViewById(R.id.tv_report_last_value)).setText(TextUtils.isEmpty(header.getIndicatorValue()) ? ""
                    : context.getString(R.string.service_health_report_last_value, header.getIndicatorValue(), nonNull(header.getMeasureUnit())));
            ((TextView) view.findViewById(R.id.tv_report_time)).setText(nonNull(header.getCaculateTime()));
        } else if (item instanceof ReportIndicatorItem) {
            LinearLayout rows = (LinearLayout) view.findViewById(R.id.ll_report_indicators);
            rows.removeAllViews();
            List<DataIndicator> indicators = ((ReportIndicatorItem) item).getIndicators();
            if (indicators != null) {
                for (DataIndicator indicator : indicators) {
                    View row = LayoutInflater.from(context).inflate(R.layout.item_service_health_report_indicator_row, rows, false);
                    ((TextView) row.findViewById(R.id.tv_indicator_name)).setText(indicator.getIndicatorName());
                    ((TextView) row.findViewById(R.id.tv_indicator_value)).setText(nonNull(indicator.getIndicatorValue())
                            + nonNull(indicator.getIndicatorUnit()));
                    ((TextView) row.findViewById(R.id.tv_indicator_result)).setText(nonNull(indicator.getIndicatorResult()));
                    rows.addView(row);
                }
            }
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
