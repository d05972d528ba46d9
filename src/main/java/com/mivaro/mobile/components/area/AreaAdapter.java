/*
 * Feeds a list view with areas, one text row per area showing its name, with at most one row
 * highlighted as selected. notify copies the given areas into the adapter's own list and clears
 * the selection. setSelectPosition stores the index that getView compares against when it sets
 * each row's selected state.
 */
package com.mivaro.mobile.components.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.components.R;
import com.mivaro.service.ebuy.service.location.model.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {

    /**
     * Cleared and refilled by notify, never reassigned, so it stays non-null and the caller's list
     * is never held.
     */
    private List<Area> mAreaList;
    private Context mContext;
    /**
     * Index of the highlighted area, or -1 for none.
     */
    private int mSelectPosition = -1;

    public AreaAdapter(Context mContext) {
        this.mContext = mContext;
        mAreaList = new ArrayList<Area>();
    }

    /**
     * 刷新数据，防止引用传递
     */
    public void notify(List<Area> list) {
        // Any earlier selection is dropped on refresh, so setSelectPosition must be called after
        // notify to highlight a row.
        mSelectPosition = -1;
        mAreaList.clear();
        if (list != null)
            mAreaList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Negative values and values above the list size become -1; no refresh is triggered here.
     */
    public void setSelectPosition(int selectposition) {
        mSelectPosition = selectposition;
        if (mSelectPosition < 0 || mSelectPosition > mAreaList.size())
            mSelectPosition = -1;
    }

    @Override
    public int getCount() {
        return mAreaList.size();
    }

    @Override
    public Area getItem(int position) {
        return mAreaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView holder;
        // A recycled row carries its TextView in the tag, set when the row was first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cpt_list_item_select_area, parent, false);
            holder = (TextView) convertView.findViewById(R.id.tv_area_name);
            convertView.setTag(holder);
        } else {
            holder = (TextView) convertView.getTag();
        }
        Area area = getItem(position);
        holder.setText(area.getName());
        // Selected state is written for every row, so reused rows never keep a stale highlight.
        holder.setSelected(mSelectPosition != -1 && position == mSelectPosition);
        return convertView;
    }


}
