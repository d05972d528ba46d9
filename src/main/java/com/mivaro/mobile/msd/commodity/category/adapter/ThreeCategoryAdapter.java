/*
 * Shows third-level catalogs as image-and-name cells and forwards taps to a CatalogCallback. The
 * rows come from setData, while the list handed to the callback is set separately through
 * setChildsCatalogs. A tap does nothing until that second list is non-empty. Each cell loads its
 * image through Meteor with a default placeholder. A tap also records a statistics event with the
 * tapped catalog code when a tracker was supplied.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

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
import com.mivaro.mobile.msd.commodity.sxscategory.model.SecondCatalogs;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CatalogCallback;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsTracker;
import com.mivaro.mobile.msd.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeCategoryAdapter extends BaseAdapter {
    private Context mContext;                                                               // 上下文
    private LayoutInflater mInflater;                                                      // 视图构造器
    /**
     * Rows the adapter displays.
     */
    private ArrayList<ThreeCatalogs> childCatalogs = new ArrayList<ThreeCatalogs>();        // 数据
    /**
     * Passed whole to the callback on every tap, whichever row was tapped; the adapter does not
     * display it.
     */
    private ArrayList<ThreeCatalogs> childsCatalogs = new ArrayList<ThreeCatalogs>();        // 数据
    private SecondCatalogs secondCatalogs = new SecondCatalogs();
    private String mSecondIndexStr;                                                         // 类目数据二维索引
    private CatalogCallback callBackForList;                                                  // 点击事件接口
    private String mCategoryStr;                                                            // 类目栏目
    private StatisticsTracker mStsCallbackIF;
    public ThreeCategoryAdapter(Context context, StatisticsTracker stsCallbackIF, String category, LayoutInflater layoutInflater, CatalogCallback callBackForList) {
        mContext = context;
        mInflater = layoutInflater;
        mStsCallbackIF = stsCallbackIF;
        mCategoryStr = category;
        this.callBackForList = callBackForList;
    }

    /**
     * Converts the zero-based position to one-based before formatting, so position 0 is stored as
     * the formatted form of 1.
     */
    public void setChildPosition(int position) {
        mSecondIndexStr = StringUtils.formatToString1(position + 1);
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh afterwards. A null or empty
     * list swaps in a new empty list instead of clearing, and getCount becomes 0.
     */
    public void setData(List<ThreeCatalogs> childCatalogs) {
        if (childCatalogs != null && childCatalogs.size() > 0) {
            this.childCatalogs.clear();
            this.childCatalogs.addAll(childCatalogs);
        } else {
            this.childCatalogs = new ArrayList<ThreeCatalogs>();
        }

    }

    public void setSecondCatalogs(SecondCatalogs secondCatalogs){
        this.secondCatalogs = secondCatalogs;
    }

    /**
     * Follows the same replace-or-reset rule as setData. A null or empty argument turns every
     * later tap into a no-op, because the click guard needs a non-empty list.
     */
    public void setChildsCatalogs(ArrayList<ThreeCatalogs> childsCatalogs) {
        if (childsCatalogs != null && childsCatalogs.size() > 0) {
            this.childsCatalogs.clear();
            this.childsCatalogs.addAll(childsCatalogs);
        } else {
            this.childsCatalogs = new ArrayList<ThreeCatalogs>();
        }
    }

    class ThreeCategoryViewHolder {
        TextView nameView;                               // 类目描述
        LinearLayout contentLayout;                      // 类目内容
        ImageView picView;                         // img
    }

    @Override
    public int getCount() {
        return childCatalogs != null && childCatalogs.size() > 0 ? childCatalogs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return childCatalogs != null && position < childCatalogs.size() ? childCatalogs.get(position) : null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ThreeCategoryViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ThreeCategoryViewHolder();
            // Inflating against viewGroup with attachToRoot false applies the parent's layout
            // params without adding the view to it.
            convertView = mInflater.inflate(R.layout.three_category_item_view, viewGroup, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.category_name);
            viewHolder.picView = (ImageView) convertView.findViewById(R.id.goods_pic);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ThreeCategoryViewHolder) convertView.getTag();
        }
        final ThreeCatalogs category = (ThreeCatalogs) getItem(i);
        if (category != null) {
            viewHolder.nameView.setText(category.getCatalogName());
            Meteor.with(mContext).loadImage(category.getImgUrl(), viewHolder.picView, R.mipmap.default_backgroud);
            // A fresh listener is set on each bind, so a recycled cell reports the catalog it
            // shows now rather than one it showed before.
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (childsCatalogs != null && childsCatalogs.size() > 0) {
                        // The callback receives the tapped catalog's name and code, the full
                        // childsCatalogs list and the flag true. Tracking runs only after the
                        // callback returns.
                        callBackForList.onCatalogSelected(category.getCatalogName(), category.getCatalogCode(),
                                childsCatalogs,true);
                        if (mStsCallbackIF != null) {
                            mStsCallbackIF.trackEventWithParams(EventCodes.thirdLevelCategory, category.getCatalogCode());
                        }

                    }
                }
            });

        }
        return convertView;
    }




}
