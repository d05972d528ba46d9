/*
 * Shows a grid of third-level catalog cells, each with a name and an image loaded through Meteor.
 * Two lists are kept: setData fills the cells on display, and setChildsCatalogs fills the full
 * third-level list of the enclosing group. A tap on any cell passes that full list to the
 * CatalogCallback, together with the tapped cell's name and code. It then logs a tracking event
 * with that code. Neither setter refreshes the view, so the expandable adapter sets both lists and
 * then calls notifyDataSetChanged.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CatalogCallback;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 三级菜单的适配类
 */
public class SXSChildCategoryAdapter extends BaseAdapter {

    /**
     * Cells on display; getCount, getItem and therefore getView read only this list.
     */
    private ArrayList<ThreeCatalogs> childCatalogs = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Full third-level list of the group, sent to the callback on a tap; it is read when the click
     * happens, not at bind time.
     */
    private ArrayList<ThreeCatalogs> childsCatalogs = new ArrayList<>();
    private String mSecondIndexStr, mCategoryStr;
    private Context mContext;
    private CatalogCallback callBackForList;
    private StatisticsTracker mStsCallbackIF;

    public SXSChildCategoryAdapter(Context context, LayoutInflater inflater, StatisticsTracker callback, String categoryStr, CatalogCallback callbackForList) {
        this.mContext = context;
        this.mInflater = inflater;
        mStsCallbackIF = callback;
        mCategoryStr = categoryStr;
        callBackForList = callbackForList;
    }

    /**
     * Copies the given items into the display list; a null or empty argument swaps in a fresh
     * empty list, so getCount becomes 0.
     */
    public void setData(List<ThreeCatalogs> threeCatalogs) {
        if (threeCatalogs != null && threeCatalogs.size() > 0) {
            childCatalogs.clear();
            childCatalogs.addAll(threeCatalogs);
        } else {
            childCatalogs = new ArrayList<>();
        }
    }

    /**
     * Same pattern as setData; with a null or empty argument every later tap on this grid does
     * nothing.
     */
    public void setChildsCatalogs(ArrayList<ThreeCatalogs> catalogs) {
        if (catalogs != null && catalogs.size() > 0) {
            childsCatalogs.clear();
            childsCatalogs.addAll(catalogs);
        } else {
            childsCatalogs = new ArrayList<>();
        }

    }

    @Override
    public int getCount() {
        return (childCatalogs != null && childCatalogs.size() > 0) ? childCatalogs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an index at or past the end instead of throwing.
        return (childCatalogs != null && position < childCatalogs.size()) ? childCatalogs.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with the parent but without attaching applies the grid's layout params and
            // leaves attachment to the grid.
            convertView = mInflater.inflate(R.layout.three_category_item_view, parent, false);
            viewHolder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
            viewHolder.goodsPic = (ImageView) convertView.findViewById(R.id.goods_pic);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_view);
            // The holder is kept as the tag so recycled cells skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The item is final so the listener can capture it; the listener is set again on every
        // bind, so a recycled cell reports the item it shows now.
        final ThreeCatalogs catalog = (ThreeCatalogs) getItem(position);
        if (catalog != null) {
            viewHolder.categoryName.setText(catalog.getCatalogName());
            Meteor.with(mContext).loadImage(catalog.getImgUrl(), viewHolder.goodsPic, R.mipmap.default_backgroud);
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap reports and tracks only when the group list is non-empty; the tracking
                    // event also needs a tracker.
                    if (childsCatalogs != null && childsCatalogs.size() > 0) {
                        callBackForList.onCatalogSelected(catalog.getCatalogName(), catalog.getCatalogCode(), childsCatalogs, true);
                        if (null != mStsCallbackIF) {
                            mStsCallbackIF.trackEventWithParams(EventCodes.thirdLevelCategoryAlt, catalog.getCatalogCode());
                        }
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        TextView categoryName;
        ImageView goodsPic;
        LinearLayout contentLayout;
    }
}
