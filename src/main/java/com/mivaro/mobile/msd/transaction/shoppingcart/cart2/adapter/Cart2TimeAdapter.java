/*
 * Shows the selectable delivery times of one ArrivalTimeInfos entry, with separators drawn on the
 * assumption of three cells per row. setArrivalTime picks the entry by index, copies its
 * SelectTimes, records which position to highlight and refreshes. getView fills each cell with the
 * time text or a fixed label, hides the bottom line on the last row and the right line on every
 * third cell, and colours the selected cell differently.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ArrivalTimeInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.SelectTimes;

import java.util.ArrayList;
import java.util.List;

/**
 * [配送时间]adapter
 */
public class Cart2TimeAdapter extends BaseAdapter {
    private Context mContext;
    private List<SelectTimes> selectTimes = new ArrayList<>();
    /**
     * -1 matches no position, so no cell is highlighted until setArrivalTime passes a real index.
     */
    private int selectedPosition = -1;

    public Cart2TimeAdapter() {
    }

    public Cart2TimeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * position indexes arrivalTimeInfos, while selectedPosition indexes the time list that results
     * from it. The selection is stored even when the list ends up empty.
     */
    public void setArrivalTime(List<ArrivalTimeInfos> arrivalTimeInfos, int position,int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A null or empty list, or a position at or past its size, leaves no times to show.
        if(arrivalTimeInfos == null || (arrivalTimeInfos != null && arrivalTimeInfos.size() <= 0) || (position >= arrivalTimeInfos.size())){
            this.selectTimes = new ArrayList<>();
        } else {
            ArrivalTimeInfos arrivalTimeInfos1 = arrivalTimeInfos.get(position);
            if(arrivalTimeInfos1 != null && arrivalTimeInfos1.getSelectTimes() != null && arrivalTimeInfos1.getSelectTimes().size() > 0){
                // Refilled in place only when the chosen entry has times. Otherwise the list is
                // replaced with a new empty one.
                this.selectTimes.clear();
                this.selectTimes.addAll(arrivalTimeInfos1.getSelectTimes());
            } else {
                this.selectTimes = new ArrayList<>();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return selectTimes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TimeViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cart2_time_list_layout, null);
            holder = new TimeViewHolder();
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line_view);
            holder.rightLine = convertView.findViewById(R.id.right_line_view);
            convertView.setTag(holder);
        } else {
            holder = (TimeViewHolder) convertView.getTag();
        }
        SelectTimes selectTime = selectTimes.get(position);
        // A flag of "0" shows the fixed cart2_receiver_time_one_hours label instead of the entry's
        // own time text.
        if("0".equals(selectTime.getFlag())){
            holder.time.setText(mContext.getResources().getString(R.string.cart2_receiver_time_one_hours));
        }else {
            holder.time.setText(selectTime.getTime());
        }
        //最后一排没有下划线
        int size = selectTimes.size();
        // Number of rows, rounded up: 7 times give 7/3 + 1 = 3 rows, and 6 times give 2 rows.
        int line = (size % 3 == 0 ? size/3 : size/3 + 1);
        // The 1-based row of this cell, worked the same way. Position 6 gives 7, which lands in
        // row 3, and position 5 gives 6, which lands in row 2.
        int cuLine = ((position + 1) % 3 == 0 ? (position + 1)/3 : (position + 1)/3 + 1);
        if(line == cuLine){
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        //每个item最后一位没有竖线
        if((position + 1) % 3 == 0){
            holder.rightLine.setVisibility(View.GONE);
        } else {
            holder.rightLine.setVisibility(View.VISIBLE);
        }
        //选中的item
        if(selectedPosition == position){
            holder.time.setTextColor(mContext.getResources().getColor(R.color.pub_color_FFAA00));
        } else {
            holder.time.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
        }
        return convertView;
    }

    private class TimeViewHolder {
        TextView time;
        View bottomLine, rightLine;
    }
}
