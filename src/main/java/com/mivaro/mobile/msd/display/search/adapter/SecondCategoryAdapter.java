package com.mivaro.mobile.msd.display.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.display.search.R;
import com.mivaro.mobile.msd.display.search.bean.category.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The left column of second-level categories; the selected one is marked.
 */
public class SecondCategoryAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<CategoryModel> categories = new ArrayList<>();
    private int selectedPosition;

    public SecondCategoryAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
    }

    public void setData(List<CategoryModel> data) {
        categories.clear();
        if (data != null) {
            categories.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < categories.size() ? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_display_search_second_category, parent, false);
        }
        CategoryModel category = categories.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_second_category_name);
        name.setText(category == null ? "" : category.getCategoryName());
        boolean selected = position == selectedPosition;
        name.setTextColor(selected ? Color.parseColor("#FF8800") : Color.parseColor("#333333"));
        name.getPaint().setFakeBoldText(selected);
        convertView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F7F7F7"));
        convertView.findViewById(R.id.v_second_category_mark).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
