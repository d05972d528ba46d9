/*
 * Finishes the top-sale floor after labels load: labels are merged into the goods list, a
 * show-more entry may be appended, the adapter receives the list, and pages with code index 0 or 1
 * cache it.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.base.home.adapter.LabelGoodsAdapter;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.commodity.label.callback.LabelsCallback;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

import java.util.List;

class TopSaleLabelCallback implements LabelsCallback {
    final HomeTabFragment fragment;
    final List<HomeGoodsWithLabelBaseInfo> data;
    final LabelGoodsAdapter adapter;

    TopSaleLabelCallback(HomeTabFragment fragment, List<HomeGoodsWithLabelBaseInfo> goodsList, LabelGoodsAdapter adapter) {
        this.fragment = fragment;
        this.data = goodsList;
        this.adapter = adapter;
    }

    @Override
    public void onLabelsLoaded(List<LabelBean> labels) {
        fragment.attachLabels(labels, data);

        // The list must be non-empty, since the first item is read; when its showMore text is
        // non-empty, a new item carrying only that text is appended to the same list.
        if (!TextUtils.isEmpty(data.get(0).getShowMore())) {
            HomeGoodsWithLabelBaseInfo moreBaseInfo = new HomeGoodsWithLabelBaseInfo();
            moreBaseInfo.setShowMore(data.get(0).getShowMore());
            data.add(moreBaseInfo);
        }

        adapter.updateGoods(data);
        // Key example: page code "p1" and title "Hot" give "p1Hottop_sale".
        String key = fragment.pageCode + adapter.getTitle() + "top_sale";
        if (fragment.pageCodeIndex == 0 || (1 == fragment.pageCodeIndex)) {
            SuningSP.getInstance().putPreferencesObj(key, data);
        }
    }
}
