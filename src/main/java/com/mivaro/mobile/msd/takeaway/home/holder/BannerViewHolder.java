/*
 * Holds a RecyclerView row's banner slider and its page indicator, and configures the slider once
 * when the holder is built.
 */
package com.mivaro.mobile.msd.takeaway.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.customview.bannerview.Indicators.PagerIndicator;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderLayout;
import com.mivaro.mobile.msd.base.home.customview.bannerview.animation.SliderAnimation;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public SliderLayout sliderLayout;
    public PagerIndicator pagerIndicator;

    /**
     * 构建Banner的ViewHolder
     * @param view
     */
    public BannerViewHolder(View view) {
        super(view);
        sliderLayout = (SliderLayout) view.findViewById(R.id.slider);
        pagerIndicator = (PagerIndicator) view.findViewById(R.id.custom_indicator2);

        // The layout must contain both the slider and custom_indicator2, or these calls fail on
        // null. A preset center-bottom indicator is chosen before pagerIndicator is attached as
        // the custom one, and the duration is fixed at 4000.
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new SliderAnimation());
        sliderLayout.setCustomIndicator(pagerIndicator);
        sliderLayout.setDuration(4000L);
    }
}
