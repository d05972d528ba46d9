/*
 * Guide slide that only shows its drawable; overriding bindListeners with an empty body leaves
 * taps unhandled.
 */
package com.mivaro.mobile.msd.base.guide.page;

import android.app.Activity;
import android.net.Uri;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.guide.image.ImageUtils2;

public class SlideTwoPage extends ImagePage {

    public SlideTwoPage(Activity activity, Uri uri) {
        super(activity, uri);
        // Sets the inherited activity field again after the superclass constructor returns.
        this.activity = activity;
    }
    
    @Override
    protected void setupImage() {
        ImageUtils2.setImageFromResource(image, R.drawable.slide_two);
    }

    @Override
    protected void bindListeners() {
    }
}
