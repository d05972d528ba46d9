/*
 * Flattens the third-level catalogs under one entry of the model's one-hour list into a single
 * list of name chips, led by an "all" entry. setData clears the rows and hands off to
 * setThirdCatalogs. That method walks every second-level catalog of the chosen entry, appends each
 * of its children in order, and then inserts a synthetic first row that carries the parent code.
 * getView draws the row at mSelectedPosition in the FF782D colour on its bordered background, and
 * the other rows in grey.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxscategory.index.IndexCodes;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.SecondCatalogs;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;

import java.util.ArrayList;
import java.util.List;

public class ThirdCategoryAdapter extends BaseAdapter {
    private final Context mContext;
    private LayoutInflater mInflater; // 视图构造器
    private List<ThreeCatalogs> thirdCatalogs = new ArrayList<ThreeCatalogs>();
    private int mSelectedPosition = 0;

    public ThirdCategoryAdapter(Context context, LayoutInflater layoutInflater) {
        mContext = context;
        mInflater = layoutInflater;
    }

    public void setData(CatalogModel catalogModel, int position) {
        // Nothing changes unless the first code in IndexCodes.CATALOG_CODES has a non-empty child
        // list; otherwise the old rows stay and no refresh happens.
        if (catalogModel != null && catalogModel.getResultData() != null && catalogModel.getResultData().getChildCatalogs(IndexCodes.CATALOG_CODES[0]) != null && !catalogModel.getResultData().getChildCatalogs(IndexCodes.CATALOG_CODES[0]).isEmpty()) {
            thirdCatalogs.clear();
            // The rows are cleared here because setThirdCatalogs only appends. Calling
            // setThirdCatalogs on its own adds to whatever rows are already there.
            setThirdCatalogs(catalogModel, position);
            notifyDataSetChanged();
        }
    }

    public void setThirdCatalogs(CatalogModel model, int position) {
        if (model != null && model.getResultData() != null && model.getResultData().getOneHourUp() != null && model.getResultData().getOneHourUp().size() > 0) {
            // position must be a valid index into getOneHourUp(), since get(position) is called
            // without a bounds check.
            List<SecondCatalogs> secondCatalogs = model.getResultData().getOneHourUp().get(position).getChildCatalogs();
            List<ThreeCatalogs> threeCatalogses = new ArrayList<ThreeCatalogs>();
            if (secondCatalogs != null && secondCatalogs.size() > 0) {
                for (int i = 0; i < secondCatalogs.size(); i++) {
                    if (secondCatalogs.get(i).getChildCatalogs() != null && secondCatalogs.get(i).getChildCatalogs().size() > 0) {
                        for (int j = 0; j < secondCatalogs.get(i).getChildCatalogs().size(); j++) {
                            threeCatalogses.add(secondCatalogs.get(i).getChildCatalogs().get(j));
                        }
                    }
                }

                // Example: two second-level catalogs with 2 and 3 children give 5 rows, and the
                // inserted row makes 6, with "all" at index 0. That row takes its code from the
                // parentCode of the first second-level catalog. If no second-level catalog has
                // children, no "all" row is added and the list stays empty.
                if (threeCatalogses != null && threeCatalogses.size() > 0) {
                    ThreeCatalogs catalogs = new ThreeCatalogs();
                    catalogs.setCatalogCode(secondCatalogs.get(0).getParentCode());
                    catalogs.setCatalogName(mContext.getString(R.string.category_all));
                    threeCatalogses.add(0, catalogs);
                }
                thirdCatalogs.addAll(threeCatalogses);
                notifyDataSetChanged();
            }
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    class ThirdCategoryViewHolder {
        TextView titleView;
    }

    @Override
    public int getCount() {
        return thirdCatalogs != null && thirdCatalogs.size() > 0 ? thirdCatalogs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return thirdCatalogs != null && position < thirdCatalogs.size() ? thirdCatalogs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ThirdCategoryViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ThirdCategoryViewHolder();
            convertView = mInflater.inflate(R.layout.item_third_category_list, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.third_category_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ThirdCategoryViewHolder) convertView.getTag();
        }
        final ThreeCatalogs category = (ThreeCatalogs) getItem(i);
        if (category != null) {
            viewHolder.titleView.setText(category.getCatalogName());
            if (mSelectedPosition == i) {
                // The selected row gets FF782D text on its bordered background. Every other row
                // falls back to grey on the f2f2f2 bordered background, which also resets recycled
                // views.
                viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
                viewHolder.titleView.setBackgroundResource(R.drawable.btn_bg_ff782d_5px_border);
            } else {
                viewHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.pub_color_666666));
                viewHolder.titleView.setBackgroundResource(R.drawable.btn_bg_f2f2f2_5px_border);
            }
        }
        return convertView;
    }

}
