package com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.common.network.UrlConfig;

/**
 * A banner slide: the picture alone, filling the slide. A picture path without a host is read from
 * the image server.
 */
public class BannerSliderView extends BaseSliderView {

    public BannerSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        switch (getScaleType()) {
            case CenterCrop:
            case FitCenterCrop:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CenterInside:
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            case Fit:
            default:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BannerSliderView.this);
                }
            }
        });
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://") && UrlConfig.IMAGE_BASE_URL != null) {
                url = UrlConfig.IMAGE_BASE_URL + url;
            }
            Meteor.with(context).loadImage(url, imageView);
        }
        return imageView;
    }
}
