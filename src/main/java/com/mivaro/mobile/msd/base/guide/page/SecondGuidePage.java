/*
 * Second guide page: loads its own picture into the inherited image view and sets no click
 * listener on it, since bindListeners is overridden to do nothing.
 */
package com.mivaro.mobile.msd.base.guide.page;

import android.app.Activity;
import android.net.Uri;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.guide.util.GuideBitmapUtils;

public class SecondGuidePage extends FirstGuidePage {

    public SecondGuidePage(Activity activity, Uri uri) {
        super(activity, uri);
        this.activity = activity;
    }

    @Override
    protected void loadImage() {
        GuideBitmapUtils.setImageRes(imageView, R.mipmap.guide_page2);
    }

    @Override
    protected void bindListeners() {

    }


}
