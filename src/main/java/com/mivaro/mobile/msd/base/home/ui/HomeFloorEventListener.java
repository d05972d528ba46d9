/*
 * Maps home floor events to fragment actions: tab event codes change the layout or scroll the
 * list, detail clicks open a goods page, plain clicks open a routed URL, and both kinds of click
 * may record a statistics event.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;

class HomeFloorEventListener implements HomeEventListener {
    final HomeTabFragment fragment;

    HomeFloorEventListener(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabEvent(int eventCode, Bundle bundle) {
        // 1001 passes the bundle to onLimitIndexChange, 1002 posts a layout update, and 1003
        // smooth-scrolls the list to position 0; any other code is ignored.
        switch (eventCode) {
            case 1001:
                fragment.onLimitIndexChange(bundle);
                break;
            case 1002:
                fragment.postLayoutUpdate();
                break;
            case 1003:
                fragment.recyclerView.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * The fragment's getStoreMold2, not the storeMold argument, decides: "3" picks
     * openSXSGoodsDetail, and anything else, null included, picks openGoodsDetail.
     */
    @Override
    public void onClickEventDetail(String sku, String storeMold, String clickEventId) {
            //跳转商详，根据首页的当前的状态进行跳转
            if ("3".equals(fragment.getStoreMold2())) {
                PageNavigator pageNavigator = new PageNavigator(fragment.mainActivity);
                pageNavigator.openSXSGoodsDetail(sku, storeMold);
            } else {
                PageNavigator pageNavigator = new PageNavigator(fragment.mainActivity);
                pageNavigator.openGoodsDetail(sku, storeMold);
            }
            if (!TextUtils.isEmpty(clickEventId)) {
                // The id is the page code index plus 10101, zero-padded to seven digits, followed
                // by the click id: index 0 with id "12" gives "001010112".
                StatisticsUtil.trackEvent(String.format("%07d", fragment.pageCodeIndex + 10101) + clickEventId);
            }
    }

    @Override
    public void onClickEvent(String clickUrl, String clickEventId) {
        if (!TextUtils.isEmpty(clickUrl)) {
            com.mivaro.mobile.msd.base.pageroute.PageRouter.getInstance().openPage(fragment.mainActivity, clickUrl);
        }
        if (!TextUtils.isEmpty(clickEventId)) {
            StatisticsUtil.trackEvent(String.format("%07d", fragment.pageCodeIndex + 10101) + clickEventId);
        }
    }
}
