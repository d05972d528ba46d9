/*
 * Draws the progress timeline of one refund application. notifyData stores the RefundHeader and
 * the record list, and getView turns each RefundRecords into a row whose text comes from getMsg
 * with that header and the context. Row 0 is styled as the current step: its top connector is
 * hidden, and it gets the focus dot and pub_color_333333 record text. Later rows show both
 * connectors, the normal dot and pub_color_999999 record text.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.RefundHeader;
import com.mivaro.mobile.msd.transaction.order.model.RefundRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后记录
 */

public class ApplyRecordsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<RefundRecords> refundRecords = new ArrayList<>();
    /**
     * Kept separately because every row's message is built from it.
     */
    private RefundHeader refundHeader;

    public ApplyRecordsAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void notifyData(List<RefundRecords> dataItems, RefundHeader refundHeader) {
        // The header is stored before the emptiness check, so even a call with no records updates
        // it, though without a redraw.
        this.refundHeader = refundHeader;
        if (null == dataItems || dataItems.isEmpty()) {
            return;
        }
        // Replaces the previous records instead of appending.
        refundRecords.clear();
        refundRecords.addAll(dataItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return refundRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return refundRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_apply_records, null);
            holder = new ViewHolder();
            holder.record = (TextView) convertView.findViewById(R.id.tv_record);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.lineTop = (ImageView) convertView.findViewById(R.id.tv_line_top);
            holder.lineBottom = (ImageView) convertView.findViewById(R.id.tv_line_bottom);
            holder.lineDot = (ImageView) convertView.findViewById(R.id.tv_line_dot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RefundRecords refundRecord = refundRecords.get(position);
        if (null != refundRecord) {
            holder.record.setText(refundRecord.getMsg(refundHeader, mContext));
            holder.time.setText(refundRecord.getTime());
        }
        // Both first-row branches produce the same state, so a single record is drawn exactly like
        // the first of several; the bottom connector is visible on every row.
        if (0 == position && (refundRecords.size() == 1)) {
            holder.lineTop.setVisibility(View.INVISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
            holder.lineDot.setImageResource(R.mipmap.icon_index_focus);
        } else if (0 == position) {
            holder.lineTop.setVisibility(View.INVISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
            holder.lineDot.setImageResource(R.mipmap.icon_index_focus);
        } else {
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
            holder.lineDot.setImageResource(R.mipmap.icon_index_normal);
        }
        // Only the record text color changes by position; the time text uses pub_color_333333 on
        // every row.
        if (0 == position) {
            holder.record.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        } else {
            holder.record.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            holder.time.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        }
        return convertView;
    }

    private class ViewHolder{
        TextView record;
        TextView time;
        ImageView lineTop;
        ImageView lineBottom;
        ImageView lineDot;
    }
}
