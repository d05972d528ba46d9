package com.mivaro.mobile.msd.display.search.banner;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.display.search.bean.CategoryBanner;

/**
 * One page of the category banner: the banner's picture with rounded corners (the radius, px).
 */
public class SearchBannerItemView {

    private final float radius;

    public SearchBannerItemView(float radius) {
        this.radius = radius;
    }

    /** The page's view for a banner (a CategoryBanner). */
    public View createView(Context context, Object data) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            image.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            image.setClipToOutline(true);
        }
        if (data instanceof CategoryBanner) {
            Meteor.with(context).loadImage(((CategoryBanner) data).getImageUrl(), image);
        }
        return image;
    }
}
