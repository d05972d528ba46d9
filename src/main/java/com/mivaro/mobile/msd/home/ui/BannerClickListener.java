package com.mivaro.mobile.msd.home.ui;

import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BaseSliderView;
import com.mivaro.mobile.msd.home.view.bannerview.SliderTypes.TextSliderView;
import com.mivaro.mobile.msd.host.pageroute.PageRouterUtils;

/**
 * A banner tapped (position counts from 1): its link opens.
 */
class BannerClickListener implements BaseSliderView.OnSliderClickListener {

    private final HomeActivity activity;
    private final int position;

    BannerClickListener(HomeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        PageRouterUtils.homeBtnForward(activity, ((TextSliderView) slider).getDescription());
    }
}
