/*
 * Feeds a list view with receiver addresses, one text row per receiver showing its full address,
 * with at most one row highlighted as selected. notify copies the caller's receivers into the
 * adapter's own list and finds the selected row by comparing full-address strings. getView then
 * reads the stored index to set each row's selected state. A selection set through
 * setSelectPosition is dropped by the next notify.
 */
package com.mivaro.mobile.components.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * Cleared and refilled in place by notify, never reassigned, so it is never null and getCount
     * is 0 until the first non-empty notify.
     */
    List<SNReceiver> mReceiverList;
    private Context mContext;
    /**
     * Index into mReceiverList of the highlighted row, or -1 when no row is highlighted.
     */
    private int mSelectPosition = -1;

    public AddressAdapter(Context mContext) {
        this.mContext = mContext;
        mReceiverList = new ArrayList<SNReceiver>();
    }

    /**
     * 刷新数据，防止引用传递
     */
    public void notify(List<SNReceiver> list, SNReceiver selectedItem) {
        // The old index is reset before the list is rebuilt, so it cannot point into the new data;
        // a null list leaves the adapter empty with nothing selected.
        mSelectPosition = -1;
        mReceiverList.clear();
        if (list != null) {
            if (selectedItem == null) {
                mReceiverList.addAll(list);
            } else {
                for (int i = 0, size = list.size(); i < size; i++) {
                    SNReceiver temp = list.get(i);
                    // Every match overwrites the index, so with duplicate addresses the last one
                    // wins: addresses A, B, A with A selected give index 2.
                    if (temp.getTotalAddress().equals(selectedItem.getTotalAddress())) {
                        mSelectPosition = i;
                    }
                    mReceiverList.add(temp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Negative values and values above the list size become -1. This does not call
     * notifyDataSetChanged, so rows already on screen show the new highlight only when getView
     * runs again.
     */
    public void setSelectPosition(int selectposition) {
        mSelectPosition = selectposition;
        if (mSelectPosition < 0 || mSelectPosition > mReceiverList.size())
            mSelectPosition = -1;
    }

    @Override
    public int getCount() {
        return mReceiverList.size();
    }

    @Override
    public SNReceiver getItem(int position) {
        return mReceiverList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable across notify calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView holder;
        // The row's TextView is kept as the view tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cpt_list_item_select_address, parent, false);
            holder = (TextView) convertView.findViewById(R.id.tv_address_content);
            convertView.setTag(holder);
        } else {
            holder = (TextView) convertView.getTag();
        }
        SNReceiver item = getItem(position);
        holder.setText(item.getTotalAddress());
        // Selected state is written for every row, so reused rows never keep a stale highlight.
        holder.setSelected(mSelectPosition != -1 && position == mSelectPosition);
        return convertView;
    }


}
