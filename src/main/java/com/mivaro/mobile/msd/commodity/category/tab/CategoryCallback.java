package com.mivaro.mobile.msd.commodity.category.tab;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.commodity.sxscategory.model.ThreeCatalogs;
import com.mivaro.mobile.msd.commodity.sxslist.listener.CatalogCallback;
import com.mivaro.mobile.msd.commodity.sxslist.model.CatalogListModel;

import java.util.ArrayList;

/**
 * A catalog picked on a category tab opens the catalog search result with the picked catalog's
 * siblings as its tabs. The tab fragment skips its next refresh, so coming back keeps its place.
 */
class CategoryCallback implements CatalogCallback {
    final TabCategoryFragment fragment;

    CategoryCallback(TabCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCatalogSelected(String catalogName, String catalogCode, ArrayList<ThreeCatalogs> catalogList, boolean isEnd) {
        if (fragment.getActivity() == null) {
            return;
        }
        ArrayList<CatalogListModel.CatalogListBean.CatalogItem> children = new ArrayList<>();
        if (catalogList != null) {
            for (ThreeCatalogs catalog : catalogList) {
                CatalogListModel.CatalogListBean.CatalogItem item = new CatalogListModel.CatalogListBean.CatalogItem();
                item.setCatalogCode(catalog.getCatalogCode());
                item.setCatalogName(catalog.getCatalogName());
                item.setParentCode(catalog.getParentCode());
                item.setSort(catalog.getSort());
                item.setDescription(catalog.getDescription());
                children.add(item);
            }
        }
        fragment.skipRefresh = true;
        new PageNavigator(fragment.getActivity()).openCategorySearchResult(catalogCode, children);
    }
}
