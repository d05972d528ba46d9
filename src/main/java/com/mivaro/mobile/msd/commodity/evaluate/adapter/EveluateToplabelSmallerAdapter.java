/*
 * Renders evaluation tags as "name(count)" chips with at most one highlighted, and reports
 * selection changes to the owner through a Handler. mSelectPosition starts from the constructor
 * argument, where -1 means nothing is selected. A tap toggles it and sends a message carrying the
 * new selection in arg1. The adapter does not redraw after a tap, so the highlight only changes
 * when the owner refreshes or replaces the list.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;

import java.util.List;

public class EveluateToplabelSmallerAdapter extends BaseAdapter {

    private Context mContext;
    private List<EveLuateToplabel> mEveLuateToplabelList;
    /**
     * -1 means no tag is selected.
     */
    private int mSelectPosition = -1;
    /**
     * Receives one message per tap on a chip.
     */
    private Handler mHandler;

    public EveluateToplabelSmallerAdapter(Context mContext, List<EveLuateToplabel> list, int position,
            Handler handler) {
        this.mContext = mContext;
        this.mEveLuateToplabelList = list;
        this.mSelectPosition = position;
        this.mHandler = handler;
    }

    @Override
    public int getCount() {
        return mEveLuateToplabelList == null ? 0 : mEveLuateToplabelList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null; otherwise the position must be within the list.
        return mEveLuateToplabelList == null ? null : mEveLuateToplabelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.goods_eveluate_tag_layout, null);
            holder.labelText = (TextView) convertView.findViewById(R.id.eveluate_toplable_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a background, so a recycled chip never keeps another chip's highlight.
        if (position == mSelectPosition) {
            holder.labelText.setBackgroundResource(R.drawable.eva_tag_select);
        } else {
            holder.labelText.setBackgroundResource(R.drawable.eva_tag_back);
        }
        // A tag named Fast with count 12 shows as Fast(12).
        holder.labelText.setText(mEveLuateToplabelList.get(position).getName() + "(" + mEveLuateToplabelList.get(position).getCount() + ")");
        // The listener is rebound on every bind so it captures this cell's current position.
        holder.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected chip clears the selection, and tapping another chip selects
                // it. For example, with 2 selected, tapping 2 gives -1 and tapping 4 gives 4.
                if (mSelectPosition == position) {
                    mSelectPosition = -1;
                } else {
                    mSelectPosition = position;
                }
                Message msg = new Message();
                // The what code is the value the receiving handler matches on; arg1 carries the
                // selected position or -1.
                msg.what = 0x102;
                msg.arg1 = mSelectPosition;
                mHandler.sendMessage(msg);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        TextView labelText;
    }
}
