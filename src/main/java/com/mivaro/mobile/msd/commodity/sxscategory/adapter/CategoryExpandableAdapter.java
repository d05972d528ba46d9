/*
 * Feeds an Android ExpandableListView with a category tree. Each top-level catalog entry is a
 * group row showing an icon and an optional promotion image. Each of its second-level entries
 * becomes a child row holding a three-column grid of third-level items. setData must run first: it
 * copies one tagged branch of the model into childCatalogs and reshapes small groups, and every
 * other method reads from that list. secondCatalogs is a shared scratch list that getChildrenCount
 * and getChild refill for whichever group was asked about last. Tapping a group icon passes that
 * group's third-level items to the CatalogSelectListener and, when a tracker is present, records
 * an event.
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

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxscategory.customview.MyGridView;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ChildCatalogs;
import com.mivaro.mobile.msd.commodity.sxscategory.model.SecondCatalogs;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;
import com.mivaro.mobile.msd.commodity.sxslist.callback.CatalogSelectListener;
import com.mivaro.mobile.msd.common.statistics.EventTracker;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    private ImageLoader imageLoader;
    /**
     * Scratch list that getChildrenCount and getChild clear and refill with the queried group's
     * second-level entries, so its contents follow the last call.
     */
    private List<SecondCatalogs> secondCatalogs;
    /**
     * Group rows in display order, filled by setData; each entry's own second-level list may be
     * replaced during that call.
     */
    List<ChildCatalogs> childCatalogs;
    private String categoryStr;
    /**
     * Replaced by a new adapter on each child-row bind that has entries, so it refers to the most
     * recently bound row.
     */
    private SXSChildCategoryAdapter childAdapter;
    private LayoutInflater inflater;
    Context context;
    CatalogSelectListener callBackForList;
    EventTracker stsCallbackIF;

    /**
     * Starts with empty lists, so the adapter reports zero groups until setData runs; sts may be
     * null because the icon click checks it before tracking.
     */
    public CategoryExpandableAdapter(Context context, LayoutInflater inflater, EventTracker sts, CatalogSelectListener callBackForList, ImageLoader imageLoader) {
        this.secondCatalogs = new ArrayList<>();
        this.childCatalogs = new ArrayList<>();
        this.context = context;
        this.inflater = inflater;
        this.callBackForList = callBackForList;
        this.imageLoader = imageLoader;
        this.stsCallbackIF = sts;
    }

    /**
     * Loads the branch of origin selected by tag. With a null model or null result, both lists are
     * replaced by new empty ones. With a missing or empty branch, childCatalogs is emptied and
     * secondCatalogs is left as it was.
     */
    public void setData(CatalogModel origin, String tag) {
        int count = 0;
        if (origin == null || origin.getResultData() == null) {
            childCatalogs = new ArrayList<>();
            secondCatalogs = new ArrayList<>();
            return;
        }
        childCatalogs.clear();
        if (origin.getResultData().getChildCatalogs(tag) == null || origin.getResultData().getChildCatalogs(tag).size() <= 0) {
            return;
        }
        childCatalogs.addAll(origin.getResultData().getChildCatalogs(tag));

        // groups with at most nine third-level items are merged into a single untitled section
        for (int i = 0; i < childCatalogs.size(); i++) {
            // Example: sections holding 4 and 3 items give 7, so they are flattened into one
            // section; sections holding 6 and 5 give 11 and stay as two titled sections.
            count = countGrandChildren(i);
            if (count <= 9) {
                List<SecondCatalogs> secondCatalogList = childCatalogs.get(i).getChildCatalogs();
                List<ThreeCatalogs> threeCatalogList = new ArrayList<>();
                // A group with no second-level entries is left untouched even though its count is
                // 0.
                if (secondCatalogList != null && secondCatalogList.size() > 0) {
                    for (int ii = 0; ii < secondCatalogList.size(); ii++) {
                        if (secondCatalogList.get(ii).getChildCatalogs() != null && secondCatalogList.get(ii).getChildCatalogs().size() > 0)
                            for (int m = 0; m < secondCatalogList.get(ii).getChildCatalogs().size(); m++) {
                                threeCatalogList.add(secondCatalogList.get(ii).getChildCatalogs().get(m));
                            }
                    }
                    SecondCatalogs grandSECOND = new SecondCatalogs();
                    grandSECOND.getChildCatalogs().addAll(threeCatalogList);
                    // The group's list is emptied and given only the merged section, so later
                    // counts see the same third-level items while getChildrenCount now returns 1.
                    childCatalogs.get(i).getChildCatalogs().clear();
                    childCatalogs.get(i).getChildCatalogs().add(grandSECOND);
                }
            }
        }
        // Index 0 exists because an empty branch returned above; this seeds secondCatalogs with
        // the first group's sections after any merge.
        secondCatalogs.addAll(childCatalogs.get(0).getChildCatalogs());
    }

    @Override
    public int getGroupCount() {
        return childCatalogs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Clears and refills the shared scratch list on every call; a position past the end leaves
        // it empty and yields 0.
        secondCatalogs.clear();
        if (groupPosition <= childCatalogs.size() - 1) {
            secondCatalogs.addAll(childCatalogs.get(groupPosition).getChildCatalogs());
        }
        return secondCatalogs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null when there are no groups.
        if (childCatalogs != null && childCatalogs.size() > 0) {
            return childCatalogs.get(groupPosition);
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Rebuilds the scratch list for this group, then returns the section at childPosition.
        secondCatalogs.clear();
        secondCatalogs.addAll(childCatalogs.get(groupPosition).getChildCatalogs());
        if (secondCatalogs != null && secondCatalogs.size() > 0) {
            return secondCatalogs.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which hasStableIds reports as stable.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        GroupViewHolder holder;
        // Each row is inflated once, and its looked-up views are kept in a GroupViewHolder tag for
        // recycled rows.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.layout_category_group, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_ad);
            // 活动图标
            holder.promotionView = (ImageView) convertView.findViewById(R.id.icon_ad_right);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (childCatalogs != null && childCatalogs.size() > 0) {

            // The promotion image appears only when the group supplies a URL and is hidden
            // otherwise, so a recycled row does not keep an old image.
            if (TextUtils.isEmpty(childCatalogs.get(groupPosition).getPromotionImg())) {
                holder.promotionView.setVisibility(View.GONE);
            } else {
                imageLoader.loadImage(childCatalogs.get(groupPosition).getPromotionImg(),
                        holder.promotionView, R.drawable.default_background_small);

                holder.promotionView.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(childCatalogs.get(groupPosition).getImgUrl())) {
                // Without an icon URL, the default drawable is set directly instead of loading.
                holder.iconView.setImageResource(R.drawable.default_background_small);
            } else {
                imageLoader.loadImage(childCatalogs.get(groupPosition).getImgUrl(),
                        holder.iconView, R.drawable.default_background_small);
            }

            // Listeners are set on every bind and capture the current groupPosition, so a recycled
            // view acts for the group it now shows. A tap opens the promotion URL in a web view
            // only when one is set.
            holder.promotionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(childCatalogs.get(groupPosition).getPromotionUrl())) {
                        new PageNavigator(context).openWebView(childCatalogs.get(groupPosition).getPromotionUrl());
                    }
                }
            });


            holder.iconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Example: a group whose sections hold A, B and C yields [A, B, C]. The
                    // listener gets A's name and code plus the whole list, and the event records
                    // A's code. A null or empty list ends the click with no callback.
                    ArrayList<ThreeCatalogs> threeCatalogs = collectGrandChildren(childCatalogs, groupPosition);
                    if (threeCatalogs == null || threeCatalogs.size() <= 0) {
                        return;
                    }
                    callBackForList.onCatalogSelected(threeCatalogs.get(0).getCatalogName(), threeCatalogs.get(0).getCatalogCode(), threeCatalogs, true);
                    if (stsCallbackIF != null) {
                        stsCallbackIF.track(StatisticsIds.GROUP_IMAGE_CLICK, threeCatalogs.get(0).getCatalogCode());
                    }


                }
            });
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        GroupChildViewHolder holder;
        // Child rows are recycled through a GroupChildViewHolder tag, like group rows.
        if (convertView == null) {
            holder = new GroupChildViewHolder();
            convertView = inflater.inflate(R.layout.layout_category_group_child, null);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.textView1);
            holder.gridView = (MyGridView) convertView.findViewById(R.id.gridview);
            holder.gridView.setAdapter(holder.childAdapter);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (GroupChildViewHolder) convertView.getTag();
        }
        // Three columns are set on every bind, not only on inflation.
        holder.gridView.setNumColumns(3);
        List<SecondCatalogs> secondCatalogList = childCatalogs.get(groupPosition).getChildCatalogs();

        if (secondCatalogList != null && secondCatalogList.size() > 0) {
            // A fresh grid adapter is built on each bind. It receives every third-level item of
            // the group via setChildsCatalogs, but only this section's items via setData.
            childAdapter = new SXSChildCategoryAdapter(context, inflater, stsCallbackIF, categoryStr, callBackForList, imageLoader);
            holder.titleView.setText(secondCatalogList.get(childPosition).getCatalogName());
            // The section title shows only when the group has more than 9 third-level items, the
            // same threshold setData uses for merging.
            int count = countGrandChildren(groupPosition);
            if (count > 9) {
                holder.titleView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setVisibility(View.GONE);
            }
            holder.gridView.setAdapter(childAdapter);
            childAdapter.setChildsCatalogs(collectGrandChildren(childCatalogs, groupPosition));
            childAdapter.setData(secondCatalogList.get(childPosition).getChildCatalogs());
            childAdapter.notifyDataSetChanged();
        }
        // 设置Devide
        if (secondCatalogList != null && childPosition == (secondCatalogList.size() - 1)) {
            // Only the last section of a group shows its divider; the else branch hides it again
            // on recycled rows.
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows never report themselves selectable to the list.
        return false;
    }

    /**
     * Sums third-level item counts across the group's sections, skipping null or empty ones. A
     * position past the end or an empty group list gives 0.
     */
    private int countGrandChildren(int groupPosition) {
        int count = 0;
        if (childCatalogs == null || childCatalogs.size() <= 0 || groupPosition >= childCatalogs.size()) {
            return 0;
        }
        List<SecondCatalogs> secondCatalogList = childCatalogs.get(groupPosition).getChildCatalogs();
        if (secondCatalogList != null && secondCatalogList.size() > 0) {
            for (int i = 0; i < secondCatalogList.size(); i++) {
                if (secondCatalogList.get(i).getChildCatalogs() != null && secondCatalogList.get(i).getChildCatalogs().size() > 0) {
                    count += secondCatalogList.get(i).getChildCatalogs().size();
                }
            }
        }
        return count;
    }

    /**
     * Flattens the group's third-level items in section order. Returns null when child is empty or
     * the group has no sections, and an empty list when sections exist but hold no items; callers
     * test for both.
     */
    private ArrayList<ThreeCatalogs> collectGrandChildren(List<ChildCatalogs> child, int groupPosition) {
        ArrayList<ThreeCatalogs> grandChildren = new ArrayList<>();
        if (child == null || child.isEmpty()) {
            return null;
        }
        List<SecondCatalogs> secondCatalogList = child.get(groupPosition).getChildCatalogs();
        if (secondCatalogList == null || secondCatalogList.isEmpty()) {
            return null;

        }
        for (int i = 0; i < secondCatalogList.size(); i++) {
            List<ThreeCatalogs> threeCatalogl = secondCatalogList.get(i).getChildCatalogs();
            if (threeCatalogl == null || threeCatalogl.size() <= 0)
                continue;
            else {
                for (int m = 0; m < threeCatalogl.size(); m++) {
                    grandChildren.add(threeCatalogl.get(m));
                }
            }
        }
        return grandChildren;
    }

}
