package com.mivaro.mobile.msd.display.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.display.search.R;
import com.mivaro.mobile.msd.display.search.bean.category.CategoryModel.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a sort panel (the commission sort or the delivery time filter: the sort type);
 * a tap tells the choice with the panel's key.
 */
public class TimeSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final OnSortSelectedListener listener;
    private final List<FilterItem> items = new ArrayList<>();
    private int selectedPosition;
    private String sortType = "";

    public TimeSortAdapter(Context context, int selectedPosition, OnSortSelectedListener listener) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public void setData(List<FilterItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_display_search_sort, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView name = (TextView) holder.itemView.findViewById(R.id.tv_sort_name);
        name.setText(items.get(position).getActivityName());
        name.setTextColor(position == selectedPosition ? Color.parseColor("#FF8800") : Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSortSelected(sortType, position, items);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Told the panel's key and the chosen place among its choices. */
    public interface OnSortSelectedListener {
        void onSortSelected(String key, int pos, List<FilterItem> list);
    }
}
