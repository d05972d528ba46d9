package com.mivaro.mobile.msd.home.adapter;

import android.view.View;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.host.pageroute.PageRouterUtils;
import com.mivaro.mobile.msd.model.Advertising;

/**
 * A promotion tapped: its link opens.
 */
class PromotionClickListener implements View.OnClickListener {

    private final HomePromotionAdapter adapter;
    private final Advertising advertising;

    PromotionClickListener(HomePromotionAdapter adapter, Advertising advertising) {
        this.adapter = adapter;
        this.advertising = advertising;
    }

    @Override
    public void onClick(View v) {
        PageRouterUtils.homeBtnForward((BaseFragmentActivity) adapter.mContext, advertising.getNewUrl());
    }
}
