/*
 * Backs the top-level category list with ResultData entries, one name row each. setData copies the
 * given list in and refreshes the view. getView reuses recycled rows through a holder kept in the
 * view tag. It highlights the row at mSelectedPosition with white text and the pressed background,
 * while the other rows stay grey.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.category.model.ResultData;

import java.util.ArrayList;
import java.util.List;

public class FirstCategoryAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater;
    private List<ResultData> resultData = new ArrayList<ResultData>();
    private int mSelectedPosition = 0;

    public FirstCategoryAdapter(Context context, LayoutInflater layoutInflater) {
        mContext = context;
        mInflater = layoutInflater;
    }

    /**
     * A null or empty list keeps the current rows, but notifyDataSetChanged runs either way.
     * Calling this with null therefore simply redraws the list, for example after a selection
     * change.
     */
    public void setData(List<ResultData> catalogModels) {
        if (catalogModels != null && catalogModels.size() > 0) {
            resultData.clear();
            resultData.addAll(catalogModels);
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; the new highlight appears on the next refresh, such as the one
     * setData triggers.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }
    class FirstCategoryViewHolder {
        TextView titleView;
    }

    @Override
    public int getCount() {
        return resultData != null && resultData.size() > 0 ? resultData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null, and getView then skips binding that row.
        return resultData !=null && position < resultData.size() ? resultData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        FirstCategoryViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new FirstCategoryViewHolder();
            convertView = mInflater.inflate(R.layout.first_category_layout, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.category_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FirstCategoryViewHolder) convertView.getTag();
        }
        final ResultData category = (ResultData) getItem(i);
        if (category != null) {
            viewHolder.titleView.setText(category.getCatalogName());
            // The row index compared with mSelectedPosition picks the colours. The else branch
            // also resets recycled views, so no stale highlight carries over to another row.
            if (mSelectedPosition == i) {
                viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.titleView.setBackgroundResource(R.drawable.bg_first_category_press);
            } else {
                viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
                viewHolder.titleView.setBackgroundResource(R.drawable.bg_first_category);
            }
        }
        return convertView;
    }

}
