/*
 * Guide slide that shows its drawable and nothing more; the empty bindListeners replaces the base
 * one, so the image gets no click listener.
 */
package com.mivaro.mobile.msd.base.guide.page;

import android.app.Activity;
import android.net.Uri;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.guide.image.ImageUtils2;

public class SlideThreePage extends ImagePage {

    private Activity activity2;

    public SlideThreePage(Activity activity, Uri uri) {
        super(activity, uri);
        this.activity2 = activity;
    }
    
    @Override
    protected void setupImage() {
        ImageUtils2.setImageFromResource(image, R.drawable.slide_three);
    }

    @Override
    protected void bindListeners() {
    }
}
