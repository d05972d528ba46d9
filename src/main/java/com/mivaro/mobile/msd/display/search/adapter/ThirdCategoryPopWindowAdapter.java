package com.mivaro.mobile.msd.display.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
 * The panel of all third-level categories (a grid); a tap picks one.
 */
public class ThirdCategoryPopWindowAdapter extends BaseAdapter {

    private final Context context;
    private final OnThirdCategoryClickListener listener;
    private final List<CategoryModel> categories = new ArrayList<>();
    private String selectedCode;

    public ThirdCategoryPopWindowAdapter(Context context, OnThirdCategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<CategoryModel> data, String selectedCode) {
        categories.clear();
        if (data != null) {
            categories.addAll(data);
        }
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_display_search_third_category, parent, false);
        }
        final CategoryModel category = categories.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_third_category_name);
        name.setText(category == null ? "" : category.getCategoryName());
        boolean selected = category != null && TextUtils.equals(selectedCode, category.getCategoryCode());
        name.setTextColor(selected ? Color.parseColor("#FF8800") : Color.parseColor("#666666"));
        name.setBackgroundResource(selected ? R.drawable.bg_display_search_third_selected : R.drawable.bg_display_search_third_normal);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.thirdCategoryClickFilter(category, position);
                }
            }
        });
        return convertView;
    }

    /** Told which third-level category was picked in the panel. */
    public interface OnThirdCategoryClickListener {
        void thirdCategoryClickFilter(CategoryModel data, int position);
    }
}
