/*
 * Base guide page that shows one image from its layout. The constructor stores the uri, then calls
 * setupImage, which subclasses override to fill the image view that initViews looks up. recycle
 * frees that image's bitmap through the helper.
 */
package com.mivaro.mobile.msd.base.guide.page;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.guide.image.ImageUtils2;

public class ImagePage extends GuidePage implements View.OnClickListener {
    
    protected ImageView image;

    public ImagePage(Activity activity, Uri uri) {
        super(activity);
        // Assigned before setupImage runs, so overrides can already read the uri.
        this.uri = uri;
        setupImage();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.guide_image_page;
    }

    @Override
    protected void bindListeners() {
        image.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        image = (ImageView) findView(R.id.guide_image_page_image);
    }
    
    /**
     * Empty here; if image is still null when an override runs, the helper skips decoding.
     */
    protected void setupImage() {
    }
    
    /**
     * Taps do nothing at this level; subclasses replace bindListeners to act on clicks.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void recycle() {
        ImageUtils2.recycleImage(image);
    }
}
