package com.mivaro.mobile.msd.base.home.customview.bannerview.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One slide of a SliderLayout: a picture with the link it leads to, and extras in a bundle.
 */
public abstract class BaseSliderView {

    /** How the picture fills the slide. */
    public enum ScaleType {
        CenterCrop, CenterInside, Fit, FitCenterCrop
    }

    /** Told when the slide is tapped. */
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    private String imageUrl;
    private String link;
    private ScaleType scaleType = ScaleType.Fit;
    private Bundle bundle;
    protected OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        imageUrl = url;
        return this;
    }

    public String getUrl() {
        return imageUrl;
    }

    public BaseSliderView link(String link) {
        this.link = link;
        return this;
    }

    public String getLink() {
        return link;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        scaleType = type;
        return this;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Context getContext() {
        return context;
    }

    /** The view of the slide, made each time the pager shows it. */
    public abstract View getView();
}
