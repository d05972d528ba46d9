/*
 * Completes the limit-goods floor after labels load: labels are merged into the list, the
 * fragment's limit-goods adapter is refreshed, and the list may be cached.
 */
package com.mivaro.mobile.msd.base.home.ui;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsWithLabelBaseInfo;
import com.mivaro.mobile.msd.commodity.label.callback.LabelsCallback;
import com.mivaro.mobile.msd.commodity.label.model.LabelBean;

import java.util.List;

class LimitGoodsLabelCallback implements LabelsCallback {
    final HomeTabFragment fragment;
    final List<HomeGoodsWithLabelBaseInfo> data;

    LimitGoodsLabelCallback(HomeTabFragment fragment, List<HomeGoodsWithLabelBaseInfo> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onLabelsLoaded(List<LabelBean> labels) {
        fragment.attachLabels(labels, data);
        fragment.limitGoodsAdapter.updateGoods(data);
        // Only page code indices 0 and 1 are cached; the key is page code plus adapter title plus
        // limit_goods, so "p1" and "Deals" give "p1Dealslimit_goods".
        if (fragment.pageCodeIndex == 0 || (1 == fragment.pageCodeIndex)) {
            String key = fragment.pageCode + fragment.limitGoodsAdapter.getTitle() + "limit_goods";
            SuningSP.getInstance().putPreferencesObj(key, data);
        }
    }
}
