/*
 * Feeds a list view with the child catalogs that a CatalogModel holds for one catalog code, one
 * name row each. setData copies the matching children into the adapter's own list and refreshes
 * it. getView then draws the row at mSelectedPosition with white text on the pressed background,
 * and every other row in grey on the normal background. setSelectedPosition only records the
 * index, so the caller must trigger a redraw for the highlight to move.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ChildCatalogs;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater; // 视图构造器
    /**
     * The adapter owns this copy of the rows and refills it in place, so the list that getCount
     * and getItem read is always the same object.
     */
    private List<ChildCatalogs> childCatalogs = new ArrayList<ChildCatalogs>();
    /**
     * Starts at 0, so the first row is highlighted until told otherwise.
     */
    private int mSelectedPosition = 0;

    public CategoryAdapter(Context context, LayoutInflater layoutInflater) {
        mContext = context;
        mInflater = layoutInflater;
    }

    public void setData(CatalogModel model,String catalogCode) {
        // Rows are replaced only when catalogCode has a non-empty child list. A null model,
        // missing result data, or a null or empty list leaves the old rows on screen and skips the
        // refresh.
        if (model != null && model.getResultData() != null && model.getResultData().getChildCatalogs(catalogCode) != null && !model.getResultData().getChildCatalogs(catalogCode).isEmpty()) {
            childCatalogs.clear();
            childCatalogs.addAll(model.getResultData().getChildCatalogs(catalogCode));
            notifyDataSetChanged();
        }
    }
    /**
     * Only records the highlight; call notifyDataSetChanged afterwards to repaint the rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    class CategoryViewHolder {
        TextView titleView;
    }


    @Override
    public int getCount() {
        return childCatalogs != null && childCatalogs.size() > 0 ? childCatalogs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null, and getView then binds nothing to that row.
        return childCatalogs !=null && position < childCatalogs.size() ? childCatalogs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CategoryViewHolder viewHolder = null;
        // A view is inflated only when there is none to recycle; the holder kept in its tag spares
        // later findViewById lookups.
        if (convertView == null) {
            viewHolder = new CategoryViewHolder();
            convertView = mInflater.inflate(R.layout.first_category_layout, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.category_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        final ChildCatalogs category = (ChildCatalogs) getItem(i);
        if (category != null) {
            viewHolder.titleView.setText(category.getCatalogName());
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
