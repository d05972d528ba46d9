package com.mivaro.mobile.msd.home.adapter;

import android.view.View;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.host.pageroute.PageRouterUtils;
import com.mivaro.mobile.msd.model.Advertising;

/**
 * A banner tapped: its link opens.
 */
class BannerClickListener implements View.OnClickListener {

    private final BannerImagePagerAdapter adapter;
    private final Advertising advertising;

    BannerClickListener(BannerImagePagerAdapter adapter, Advertising advertising, BannerViewHolder holder) {
        this.adapter = adapter;
        this.advertising = advertising;
    }

    @Override
    public void onClick(View v) {
        PageRouterUtils.homeBtnForward((BaseFragmentActivity) adapter.context, advertising.getNewUrl());
    }
}
