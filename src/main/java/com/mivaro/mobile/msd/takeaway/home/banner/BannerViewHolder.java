/*
 * Sets up the banner row of the home list. It finds the slider and its page indicator in the item
 * view and configures the slider once, when the holder is built, so a recycled holder keeps that
 * setup.
 */
package com.mivaro.mobile.msd.takeaway.home.banner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.customview.bannerview.Indicators.PagerIndicator;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderLayout;
import com.mivaro.mobile.msd.base.home.customview.bannerview.SliderLayout.Transformer;
import com.mivaro.mobile.msd.base.home.customview.bannerview.animation.SliderAnimation;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public PagerIndicator pagerIndicator;
    public SliderLayout sliderLayout;

    public BannerViewHolder(View itemView) {
        super(itemView);

        // Both ids must exist in the inflated item layout; a missing view would leave a null that
        // the setup calls below dereference.
        sliderLayout = (SliderLayout) itemView.findViewById(R.id.slider);
        pagerIndicator = (PagerIndicator) itemView.findViewById(R.id.custom_indicator);

        sliderLayout.setPresetTransformer(Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new SliderAnimation());
        sliderLayout.setCustomIndicator(pagerIndicator);
        sliderLayout.setDuration(4000L);
    }
}
