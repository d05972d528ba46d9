package com.mivaro.mobile.msd.home.view.bannerview.SliderTypes;

import android.content.Context;

import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BannerSliderView;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes.BaseSliderView;

/**
 * A banner slide that also carries a description (the home page keeps the banner's link in it).
 */
public class TextSliderView extends BannerSliderView {

    private String description;

    public TextSliderView(Context context) {
        super(context);
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }
}
