/*
 * Feeds a list view with category names from a SearchCategory, painting the row at the selected
 * index white and every other row light gray. setSelectedPosition redraws the list at once, while
 * setBean shows only after the next refresh.
 */
package com.mivaro.mobile.msd.supermarket.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.supermarket.model.Category;
import com.mivaro.mobile.msd.supermarket.model.SearchCategory;

/**
 * The category side bar of the market list; the selected row stands out.
 */
public class CategoryAdapter extends BaseAdapter {

	private final Context context;
	private SearchCategory bean;
	/**
	 * Starts at 0, so the first row is highlighted before any selection is made.
	 */
	private int selectedPosition;

	public CategoryAdapter(Context context) {
		this.context = context;
	}

	public void setBean(SearchCategory bean) {
		this.bean = bean;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A missing bean or data list counts as an empty list.
		return bean == null || bean.getData() == null ? 0 : bean.getData().size();
	}

	@Override
	public Category getItem(int position) {
		// Valid only for positions below a nonzero getCount.
		return bean.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows keep their old text and color, so both are set again on every call.
			convertView = LayoutInflater.from(context).inflate(R.layout.supermarket_category_item, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.category_name);
		name.setText(getItem(position).getCategoryName());
		convertView.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.LTGRAY);
		return convertView;
	}
}
