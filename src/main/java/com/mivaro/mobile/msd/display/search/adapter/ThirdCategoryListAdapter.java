package com.mivaro.mobile.msd.display.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.display.search.R;
import com.mivaro.mobile.msd.display.search.bean.category.CategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of third-level category tabs over the goods; the selected one is marked.
 */
public class ThirdCategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<CategoryModel> categories = new ArrayList<>();
    private String selectedCode;

    public ThirdCategoryListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CategoryModel> data) {
        categories.clear();
        if (data != null) {
            categories.addAll(data);
        }
        selectedCode = categories.isEmpty() || categories.get(0) == null ? null : categories.get(0).getCategoryCode();
        notifyDataSetChanged();
    }

    public List<CategoryModel> getData() {
        return categories;
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    /** The selected category, or null. */
    public CategoryModel getSelectedItem() {
        for (CategoryModel category : categories) {
            if (category != null && TextUtils.equals(selectedCode, category.getCategoryCode())) {
                return category;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_display_search_third_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryModel category = categories.get(position);
        TextView name = (TextView) holder.itemView.findViewById(R.id.tv_third_category_name);
        name.setText(category == null ? "" : category.getCategoryName());
        boolean selected = category != null && TextUtils.equals(selectedCode, category.getCategoryCode());
        name.setTextColor(selected ? Color.parseColor("#FF8800") : Color.parseColor("#666666"));
        name.setBackgroundResource(selected ? R.drawable.bg_display_search_third_selected : R.drawable.bg_display_search_third_normal);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
