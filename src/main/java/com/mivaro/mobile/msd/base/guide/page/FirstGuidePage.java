/*
 * Guide page that inflates the pager layout, finds its image view and, in its constructor, stores
 * the uri and calls loadImage, which subclasses override to put their picture in that view.
 */
package com.mivaro.mobile.msd.base.guide.page;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.guide.util.GuideBitmapUtils;

public class FirstGuidePage extends GuidePage implements View.OnClickListener {
    protected ImageView imageView;

    public FirstGuidePage(Activity context, Uri uri) {
        super(context);
        this.uri = uri;
        // This runs after the base constructor has already called initViews, so imageView is set
        // when an override of loadImage uses it.
        loadImage();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.guide_pager;
    }

    @Override
    protected void bindListeners() {
        imageView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        imageView = (ImageView) findView(R.id.iv_img);
    }

    protected void loadImage() {
    }

    @Override
    public void recycle() {
        GuideBitmapUtils.clearImage(imageView);
    }

    @Override
    public void onClick(View v) {

    }


}
