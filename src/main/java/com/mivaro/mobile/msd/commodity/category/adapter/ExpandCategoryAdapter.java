/*
 * Shows a catalog tree as an expandable list: each group is a first-level catalog drawn as a
 * banner image, and each child row is a second-level catalog whose third-level entries fill a
 * grid. updateData loads one branch of a CatalogModel into catalogs and rewrites small groups so
 * that they show as a single untitled grid. The list widget then pulls counts, items and views
 * through the BaseExpandableListAdapter methods, which all read that same catalogs list. Clicks on
 * a banner or a grid cell go back out through CatalogCallback, and banner clicks are also reported
 * to EventTracker when one is given.
 */
package com.mivaro.mobile.msd.commodity.category.adapter;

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
import com.mivaro.mobile.msd.common.statistics.EventTracker;
import com.mivaro.mobile.msd.common.statistics.StatisticsIds;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CatalogCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级列表
 */
public class ExpandCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Replaces the groups with the children of catalogCode. A null model or null result data
     * leaves catalogs and secondCatalogList as new empty lists, and a code with no children leaves
     * catalogs empty.
     */
    public void updateData(CatalogModel catalogModel, String catalogCode) {
        if (null != catalogModel && null != catalogModel.getResultData()) {
            catalogs.clear();
            // The child list is fetched again for each use instead of once, so the checks and the
            // copy all rely on getChildCatalogs returning the same contents each time.
            if (null != catalogModel.getResultData().getChildCatalogs(catalogCode)
                    && catalogModel.getResultData().getChildCatalogs(catalogCode).size() > 0) {
                catalogs.addAll(catalogModel.getResultData().getChildCatalogs(catalogCode));
                for (int i = 0; i < catalogs.size(); i++) {
                    // 三级分类总数不超过9个时 合并到一个二级分类中平铺
                    if (countGrandChildren(i) <= 9) {
                        // A group with at most 9 third-level entries in total is rebuilt as one
                        // second-level node. For example, nodes holding 4 and 3 entries become a
                        // single node holding all 7, in their original order. A group whose
                        // second-level list is empty is left as it is.
                        List<SecondCatalogs> secondList = catalogs.get(i).getChildCatalogs();
                        List<ThreeCatalogs> threeList = new ArrayList<ThreeCatalogs>();
                        if (null != secondList && secondList.size() > 0) {
                            for (int k = 0; k < secondList.size(); k++) {
                                if (null != secondList.get(k).getChildCatalogs()
                                        && secondList.get(k).getChildCatalogs().size() > 0) {
                                    // 将三级分类的商品集合给列表赋值
                                    for (int m = 0; m < secondList.get(k).getChildCatalogs().size(); m++) {
                                        threeList.add(secondList.get(k).getChildCatalogs().get(m));
                                    }
                                }
                            }
                            // 三级分类和二级分类合二为一
                            SecondCatalogs allCatalogs = new SecondCatalogs();
                            // A freshly built SecondCatalogs has to expose a non-null, mutable
                            // child list for this call to work, since the code adds to it
                            // directly.
                            allCatalogs.getChildCatalogs().addAll(threeList);
                            catalogs.get(i).getChildCatalogs().clear();
                            catalogs.get(i).getChildCatalogs().add(allCatalogs);
                        }

                    }
                }

                // Appends the first group's children to the shared list without clearing it first.
                // It is only reached when at least one group exists, so index 0 is valid here.
                secondCatalogList.addAll(catalogs.get(0).getChildCatalogs());
            }
        } else {
            catalogs = new ArrayList<ChildCatalogs>();
            secondCatalogList = new ArrayList<SecondCatalogs>();
        }
    }

    /**
     * Adds up the third-level entries under every second-level node of one group. It returns 0
     * when the position is out of range, the group has no children, or every node's list is null
     * or empty.
     */
    private int countGrandChildren(int groupPos) {
        int count = 0;

        if (null != catalogs && catalogs.size() > 0) {
            if (groupPos < catalogs.size()) {
                List<SecondCatalogs> secondLists = catalogs.get(groupPos).getChildCatalogs();
                if (null != secondLists && secondLists.size() > 0) {
                    for (int i = 0; i < secondLists.size(); i++) {
                        if (null != secondLists.get(i).getChildCatalogs()
                                && secondLists.get(i).getChildCatalogs().size() > 0) {
                            count += secondLists.get(i).getChildCatalogs().size();
                        }

                    }
                }
            }
        }
        return count;
    }

    Context context;
    CatalogCallback listCallback;
    EventTracker stsCallback;
    private LayoutInflater inflater;
    private List<SecondCatalogs> secondCatalogList; // 二级目录集合
    List<ChildCatalogs> catalogs; // 所有一级目录集合
    private ImageLoader imageLoader;
    private ThreeCategoryAdapter threeAdapter;
    private String categoryStr;
    private String displayType = "";

    public ExpandCategoryAdapter(ImageLoader imageLoader, Context c, LayoutInflater inflater,
                                 EventTracker eventTracker, CatalogCallback callBackForList, String type) {
        secondCatalogList = new ArrayList<SecondCatalogs>();
        catalogs = new ArrayList<ChildCatalogs>();
        this.context = c;
        this.imageLoader = new ImageLoader(c);
        this.inflater = inflater;
        this.stsCallback = eventTracker;
        this.listCallback = callBackForList;
        this.displayType = type;
        // The loader passed in replaces the one built above, so the caller's loader is the one
        // used for all image loading.
        this.imageLoader = imageLoader;
    }

    @Override
    public int getGroupCount() {
        return catalogs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // secondCatalogList is shared scratch space that is refilled on every call. A position at
        // or past the end, including any position when there are no groups, gives 0.
        secondCatalogList.clear();
        if (groupPosition <= catalogs.size() - 1) {
            secondCatalogList.addAll(catalogs.get(groupPosition).getChildCatalogs());
        }
        return secondCatalogList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (null != catalogs) && (catalogs.size() > 0) ? catalogs.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check the range, so groupPosition must name an
        // existing group.
        secondCatalogList.clear();
        secondCatalogList.addAll(catalogs.get(groupPosition).getChildCatalogs());
        return (null != secondCatalogList) && (secondCatalogList.size() > 0) ? secondCatalogList.get(childPosition)
                : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply list positions. They identify rows only for as long as the data is not
        // reloaded.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A recycled view already carries its holder as its tag, so inflating the layout and
        // looking up views happens only for new rows.
        if (null == convertView) {
            holder = new GroupViewHolder(this);
            convertView = inflater.inflate(R.layout.category_expand_header_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.promotionView = (ImageView) convertView.findViewById(R.id.promotionView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (null != catalogs && catalogs.size() > 0) {
            // An empty promotion image URL hides the promotion view. Otherwise the image is loaded
            // with the small default background as its placeholder.
            if (TextUtils.isEmpty(catalogs.get(groupPosition).getPromotionImg())) {
                holder.promotionView.setVisibility(View.GONE);
            } else {
                imageLoader.loadImage(catalogs.get(groupPosition).getPromotionImg(), holder.promotionView,
                        R.mipmap.default_background_small);
                holder.promotionView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(catalogs.get(groupPosition).getImgUrl())) {
                holder.imageView.setImageResource(R.mipmap.default_background_small);
            } else {
                imageLoader.loadImage(catalogs.get(groupPosition).getImgUrl(), holder.imageView,
                        R.mipmap.default_background_small);
            }
            // Listeners are set again on every bind, so a recycled row always acts on the group it
            // currently shows.
            holder.promotionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(catalogs.get(groupPosition).getPromotionUrl())) {
                        new PageNavigator(context).openWebView(catalogs.get(groupPosition).getPromotionUrl());
                    }

                }
            });
            // A banner tap opens the whole group: the first third-level entry's name and code are
            // sent together with the full flattened list, and nothing happens if the group has no
            // third-level entries.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 三级目录
                    ArrayList<ThreeCatalogs> threeCatalogs = collectThreeCatalogs(catalogs, groupPosition);
                    if (null != threeCatalogs && threeCatalogs.size() > 0) {
                        listCallback.onCatalogSelected(threeCatalogs.get(0).getCatalogName(), threeCatalogs
                                .get(0).getCatalogCode(), threeCatalogs, true);
                        if (null != stsCallback) {
                            stsCallback.track(StatisticsIds.CATEGORY_GROUP_IMAGE,
                                    threeCatalogs.get(0).getCatalogCode());
                        }
                    }

                }
            });
        }
        return convertView;
    }

    /**
     * Flattens every third-level entry of one group into a single list, keeping tree order. It
     * returns null when there are no groups or when the group has no second-level list, and an
     * empty list when the nodes exist but none has children.
     */
    private ArrayList<ThreeCatalogs> collectThreeCatalogs(List<ChildCatalogs> childCatalogs, int position) {
        ArrayList<ThreeCatalogs> threeCatalogs = new ArrayList<ThreeCatalogs>();
        if (childCatalogs != null && !childCatalogs.isEmpty()) {
            List<SecondCatalogs> secondList = childCatalogs.get(position).getChildCatalogs();
            if (secondList != null && !secondList.isEmpty()) {
                for (int i = 0; i < secondList.size(); i++) {
                    List<ThreeCatalogs> threeCatalogList = secondList.get(i).getChildCatalogs();
                    if (null != threeCatalogList && threeCatalogList.size() > 0) {
                        for (int k = 0; k < threeCatalogList.size(); k++) {
                            threeCatalogs.add(threeCatalogList.get(k));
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
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder holder;
        if (null == convertView) {
            holder = new ChildViewHolder(this);
            convertView = inflater.inflate(R.layout.category_child_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleView);
            holder.gridView = (MyGridView) convertView.findViewById(R.id.gridView);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A displayType of "2" gives a four-column grid; any other value, including empty, gives
        // three.
        if (!TextUtils.isEmpty(displayType) && "2".equals(displayType)) {
            holder.gridView.setNumColumns(4);
        } else {
            holder.gridView.setNumColumns(3);
        }

        List<SecondCatalogs> secondCatalogList = catalogs.get(groupPosition).getChildCatalogs();
        if (null != secondCatalogList && secondCatalogList.size() > 0) {
            // A new grid adapter is made on every bind. The tracker is passed as a track method
            // reference, or as null when no tracker was given.
            threeAdapter = new ThreeCategoryAdapter(context, null == stsCallback ? null : stsCallback::track,
                    categoryStr, inflater, listCallback);
            holder.titleView.setText(secondCatalogList.get(childPosition).getCatalogName());
            // The title is shown only when a group has more than 9 third-level entries. Smaller
            // groups were merged into a single unnamed node by updateData, so they appear as one
            // grid with no heading.
            if (countGrandChildren(groupPosition) > 9) {
                holder.titleView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setVisibility(View.GONE);
            }
            holder.gridView.setAdapter(threeAdapter);
            // 三级目录
            ArrayList<ThreeCatalogs> threeCatalogs = collectThreeCatalogs(catalogs, groupPosition);
            // The grid adapter gets two lists: the group's full flattened list and this node's own
            // entries, which are the ones it displays.
            threeAdapter.setChildsCatalogs(threeCatalogs);
            // 该二级目录下的 三级目录
            List<ThreeCatalogs> childCatalog = secondCatalogList.get(childPosition).getChildCatalogs();
            threeAdapter.setData(childCatalog);
            threeAdapter.notifyDataSetChanged();
        }
        // Only the last child of a group shows the divider, which separates it from the next
        // group.
        if (childPosition == secondCatalogList.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
