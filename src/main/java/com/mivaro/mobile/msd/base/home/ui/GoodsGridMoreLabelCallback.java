/*
 * After merging labels into the goods list, appends a trailing show-more item when the first goods
 * item carries a showMore value; the adapter and the cache then both receive the extended list.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.base.home.adapter.GoodsAdapter;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.commodity.label.callback.LabelsCallback;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

import java.util.List;

class GoodsGridMoreLabelCallback implements LabelsCallback {
    final HomeTabFragment fragment;
    final List<HomeGoodsWithLabelBaseInfo> data;
    final GoodsAdapter adapter;

    GoodsGridMoreLabelCallback(HomeTabFragment fragment, List<HomeGoodsWithLabelBaseInfo> data, GoodsAdapter adapter) {
        this.fragment = fragment;
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public void onLabelsLoaded(List<LabelBean> labels) {
        fragment.attachLabels(labels, data);

        // A null list, an empty list or an empty showMore on the first item skips the extra entry;
        // otherwise a new item holding only that showMore text is appended to the same list.
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(data.get(0).getShowMore())) {
            HomeGoodsWithLabelBaseInfo moreBaseInfo = new HomeGoodsWithLabelBaseInfo();
            moreBaseInfo.setShowMore(data.get(0).getShowMore());
            data.add(moreBaseInfo);
        }

        adapter.updateGoods(data);
        // The key uses the goods_1h2g suffix; saving happens only for page code indices 0 and 1.
        String key = fragment.pageCode + adapter.getPageTag() + "goods_1h2g";
        if (fragment.pageCodeIndex == 0 || (1 == fragment.pageCodeIndex)) {
            SuningSP.getInstance().putPreferencesObj(key, data);
        }
    }
}
