/*
 * Drives an expandable list where each group is a second-level catalog with a promotion banner and
 * a category image, and each child row holds a three-column grid of third-level catalogs fed
 * through a new SXSChildCategoryAdapter. loadCatalogs copies the groups of one category and merges
 * the entries of any group with at most nine grandchildren into a single SecondCatalogs, so that
 * group shows one untitled grid. The field secondCatalogs is scratch space that getChildrenCount
 * and getChild refill from the requested group on each call. Tapping the category image reports
 * all third-level catalogs of the group, labelled with the first, and tapping the banner opens its
 * promotion URL.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxscategory.customview.MyGridView;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ChildCatalogs;
import com.mivaro.mobile.msd.commodity.sxscategory.model.SecondCatalogs;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CatalogCallback;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 二级、三级类目的可展开适配器
 */
public class SXSExpandableCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Groups of the loaded category; loadCatalogs rewrites their second-level entries when it
     * merges them.
     */
    private List<ChildCatalogs> groupCatalogs = new ArrayList<>();
    /**
     * Scratch list; its contents reflect only the group most recently asked for.
     */
    private List<SecondCatalogs> secondCatalogs = new ArrayList<>();
    private LayoutInflater inflater;
    private CatalogCallback callBack;
    private StatisticsTracker stsCallback;
    private Context mContext;
    /**
     * Holds the adapter created by the latest getChildView call; each bind replaces it.
     */
    private SXSChildCategoryAdapter childAdapter;
    private String categoryStr;

    public SXSExpandableCategoryAdapter(Context context, LayoutInflater inflater, StatisticsTracker callback, CatalogCallback listener) {
        this.mContext = context;
        this.inflater = inflater;
        callBack = listener;
        stsCallback = callback;
    }

    /**
     * Clears the groups before refilling them; a null model or null result data replaces both
     * lists with empty ones. Neither path calls notifyDataSetChanged, so the caller must refresh
     * the list.
     */
    public void loadCatalogs(CatalogModel catalogModel, String categoryStr) {
        if (catalogModel != null && catalogModel.getResultData() != null) {
            groupCatalogs.clear();
            if (catalogModel.getResultData().getChildCatalogs(categoryStr) != null && catalogModel.getResultData().getChildCatalogs(categoryStr).size() > 0) {
                groupCatalogs.addAll(catalogModel.getResultData().getChildCatalogs(categoryStr));
                for (int i = 0; i < groupCatalogs.size(); i++) {
                    // Example: second-level entries holding 4, 3 and 2 items total 9, so the group
                    // is merged into one entry of 9; with 4, 3 and 3 the total of 10 keeps all
                    // three entries, each shown under its own title.
                    int count = countGrandChildren(i);
                    // 三级类目不超过9个时，合并到一个二级类目下显示
                    if (count <= 9) {
                        List<SecondCatalogs> catalogses = groupCatalogs.get(i).getChildCatalogs();
                        List<ThreeCatalogs> threeCatalogs = new ArrayList<>();
                        // A group without second-level entries is left unchanged.
                        if (catalogses != null && catalogses.size() > 0) {
                            for (int j = 0; j < catalogses.size(); j++) {
                                if (catalogses.get(j).getChildCatalogs() != null && catalogses.get(j).getChildCatalogs().size() > 0) {
                                    for (int k = 0; k < catalogses.get(j).getChildCatalogs().size(); k++) {
                                        threeCatalogs.add(catalogses.get(j).getChildCatalogs().get(k));
                                    }
                                }

                            }
                            // Relies on getChildCatalogs of a new SecondCatalogs returning a list
                            // that accepts addAll.
                            SecondCatalogs emptySecond = new SecondCatalogs();
                            emptySecond.getChildCatalogs().addAll(threeCatalogs);
                            // Replaces the group's entries with the one merged entry, keeping the
                            // third-level items in their original order.
                            groupCatalogs.get(i).getChildCatalogs().clear();
                            groupCatalogs.get(i).getChildCatalogs().add(emptySecond);
                        }
                    }
                }
                // Appends the first group's entries without clearing; getChildrenCount and
                // getChild overwrite this later anyway.
                secondCatalogs.addAll(groupCatalogs.get(0).getChildCatalogs());
            }

        } else {
            groupCatalogs = new ArrayList<>();
            secondCatalogs = new ArrayList<>();
        }
    }

    @Override
    public int getGroupCount() {
        return groupCatalogs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Refilled on every call; a position past the end leaves it empty, so that group reports 0
        // children.
        secondCatalogs.clear();
        if (groupPosition <= groupCatalogs.size() - 1) {
            secondCatalogs.addAll(groupCatalogs.get(groupPosition).getChildCatalogs());
        }
        return secondCatalogs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (groupCatalogs != null && groupCatalogs.size() > 0) ? groupCatalogs.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no range check here; an out-of-range group or child position throws from
        // List.get.
        secondCatalogs.clear();
        secondCatalogs.addAll(groupCatalogs.get(groupPosition).getChildCatalogs());
        return (secondCatalogs != null && secondCatalogs.size() > 0) ? secondCatalogs.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are simply positions, as getGroupId and getChildId return.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            // Inflating with a null parent means the root layout params from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.second_category_layout, null);
            viewHolder.secondImage = (ImageView) convertView.findViewById(R.id.second_image);
            viewHolder.firstImage = (ImageView) convertView.findViewById(R.id.first_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        if (groupCatalogs != null && groupCatalogs.size() > 0) {
            // The banner is hidden when the group has no promotion image, and shown once loading
            // starts otherwise.
            if (TextUtils.isEmpty(groupCatalogs.get(groupPosition).getPromotionImg())) {
                viewHolder.firstImage.setVisibility(View.GONE);
            } else {
                Meteor.with(mContext).loadImage(groupCatalogs.get(groupPosition).getPromotionImg(), viewHolder.firstImage, R.mipmap.default_backgroud);
                viewHolder.firstImage.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(groupCatalogs.get(groupPosition).getImgUrl())) {
                viewHolder.secondImage.setImageResource(R.mipmap.default_backgroud);
            } else {
                Meteor.with(mContext).loadImage(groupCatalogs.get(groupPosition).getImgUrl(), viewHolder.secondImage, R.mipmap.default_backgroud);
            }
            // Both listeners are rebuilt on each bind so they capture the current groupPosition;
            // the banner opens only when a promotion URL is set.
            viewHolder.firstImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(groupCatalogs.get(groupPosition).getPromotionUrl())) {
                        new IntentNavigator(mContext).openWebView(groupCatalogs.get(groupPosition).getPromotionUrl());
                    }
                }
            });
            viewHolder.secondImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flattened list is null when the group has no second-level entries, and
                    // then the tap does nothing.
                    ArrayList<ThreeCatalogs> threeCatalogses = collectThreeCatalogs(groupCatalogs, groupPosition);
                    if (threeCatalogses!=null&&threeCatalogses.size()>0){
                    // The first third-level catalog supplies the name and code; the whole list
                    // goes along with it.
                    callBack.onCatalogSelected(threeCatalogses.get(0).getCatalogName(), threeCatalogses.get(0).getCatalogCode(), threeCatalogses, true);
                        if (null != stsCallback) {
                            stsCallback.trackEventWithParams(EventCodes.secondLevelCategoryAlt, threeCatalogses.get(0).getCatalogCode());
                        }
                }

                }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.three_category_layout, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.second_name);
            viewHolder.gridView = (MyGridView) convertView.findViewById(R.id.three_category_list);
            viewHolder.gridView.setAdapter(viewHolder.adapter);
            viewHolder.bottomView = convertView.findViewById(R.id.bottom_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The grid always uses three columns.
        viewHolder.gridView.setNumColumns(3);
        List<SecondCatalogs> catalogses = groupCatalogs.get(groupPosition).getChildCatalogs();
        if (catalogses != null && catalogses.size() > 0) {
            // A fresh child adapter per bind keeps recycled rows from sharing one adapter's data.
            childAdapter = new SXSChildCategoryAdapter(mContext, inflater, stsCallback, categoryStr, callBack);
            viewHolder.title.setText(catalogses.get(childPosition).getCatalogName());
            // The title shows only above nine grandchildren, the same threshold loadCatalogs uses,
            // because merged groups hold a single entry with no second-level name of its own.
            if (countGrandChildren(groupPosition) > 9) {
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.title.setVisibility(View.GONE);
            }
            viewHolder.gridView.setAdapter(childAdapter);
            // Each cell is given the whole group's third-level list to report, while setData on
            // the next line supplies only this row's items for display.
            childAdapter.setChildsCatalogs(collectThreeCatalogs(groupCatalogs, groupPosition));
            childAdapter.setData(catalogses.get(childPosition).getChildCatalogs());
            childAdapter.notifyDataSetChanged();
        }
        // The bottom view appears only under the last child row of a group.
        if (catalogses != null && childPosition == catalogses.size() - 1) {
            viewHolder.bottomView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps are handled by the grid cells and the group images
        // instead.
        return false;
    }

    /**
     * Sums the third-level counts over a group's second-level entries; an out-of-range position or
     * a group without entries yields 0.
     */
    private int countGrandChildren(int groupPosition) {
        int i = 0;
        if (groupCatalogs != null && groupCatalogs.size() > 0 && groupPosition < groupCatalogs.size()) {
            List<SecondCatalogs> catalogses = groupCatalogs.get(groupPosition).getChildCatalogs();
            if (catalogses != null && catalogses.size() > 0) {
                for (int j = 0; j < catalogses.size(); j++) {
                    if (catalogses.get(j).getChildCatalogs() != null && catalogses.get(j).getChildCatalogs().size() > 0) {
                        i = i + catalogses.get(j).getChildCatalogs().size();
                    }
                }

            }
        }
        return i;
    }

    /**
     * Flattens a group's third-level catalogs in order. The result is null when either list is
     * null or empty, and an empty list when entries exist but hold no children. groupPosition is
     * not range-checked.
     */
    private ArrayList<ThreeCatalogs> collectThreeCatalogs(List<ChildCatalogs> catalogses, int groupPosition) {
        ArrayList<ThreeCatalogs> threeCatalogs = new ArrayList<>();
        if (catalogses != null && !catalogses.isEmpty()) {
            List<SecondCatalogs> secondCatalogs = catalogses.get(groupPosition).getChildCatalogs();
            if (secondCatalogs != null && !secondCatalogs.isEmpty()) {
                for (int i = 0; i < secondCatalogs.size(); i++) {
                    List<ThreeCatalogs> childCatalogs = secondCatalogs.get(i).getChildCatalogs();
                    if (childCatalogs != null && childCatalogs.size() > 0) {

                        for (int j = 0; j < childCatalogs.size(); j++) {
                            threeCatalogs.add(childCatalogs.get(j));
                        }
                    }

                }
            } else {
                threeCatalogs = null;
            }
        } else {
            threeCatalogs = null;
        }

        return threeCatalogs;
    }

    private class GroupViewHolder {
        ImageView secondImage;
        ImageView firstImage;
    }

    private class ChildViewHolder {
        TextView title;
        MyGridView gridView;
        SXSChildCategoryAdapter adapter;
        View bottomView;
    }

}
