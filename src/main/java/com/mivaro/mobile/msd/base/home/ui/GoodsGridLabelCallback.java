/*
 * Finishes a goods grid once its labels arrive: the labels are merged into the goods list through
 * the fragment, the adapter is refreshed with that list, and the list may be cached.
 */
package com.mivaro.mobile.msd.base.home.ui;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.base.home.adapter.GoodsAdapter;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.commodity.label.callback.LabelsCallback;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

import java.util.List;

class GoodsGridLabelCallback implements LabelsCallback {
    final HomeTabFragment fragment;
    final List<HomeGoodsWithLabelBaseInfo> data;
    final GoodsAdapter adapter;

    GoodsGridLabelCallback(HomeTabFragment fragment, List<HomeGoodsWithLabelBaseInfo> data, GoodsAdapter adapter) {
        this.fragment = fragment;
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public void onLabelsLoaded(List<LabelBean> labels) {
        fragment.attachLabels(labels, data);
        adapter.updateGoods(data);
        // Key example: page code "p1" and page tag "t" give "p1tgoods_1h2g".
        String key = fragment.pageCode + adapter.getPageTag() + "goods_1h2g";
        // Caching happens only for page code indices 0 and 1; other pages still get the refreshed
        // adapter, but nothing is stored.
        if (fragment.pageCodeIndex == 0 || (1 == fragment.pageCodeIndex)) {
            SuningSP.getInstance().putPreferencesObj(key, data);
        }
    }
}
