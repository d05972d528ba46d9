/*
 * Last guide page: shows its picture and, when the image is tapped, opens MainActivity with the
 * current uri and finishes the host activity.
 */
package com.mivaro.mobile.msd.base.guide.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.entrance.ui.MainActivity;
import com.mivaro.mobile.msd.base.guide.util.GuideBitmapUtils;

public class ThirdGuidePage extends FirstGuidePage {

    private Activity hostActivity;

    public ThirdGuidePage(Activity activity, Uri uri) {
        super(activity, uri);
        this.hostActivity = activity;
    }

    @Override
    protected void loadImage() {
        GuideBitmapUtils.setImageRes(imageView, R.mipmap.guide_page3);
    }

    @Override
    protected void bindListeners() {
        // This runs from the base constructor before hostActivity is assigned; the listener reads
        // hostActivity and uri only on click, by which time both have been set.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(hostActivity, MainActivity.class);
                intent.setData(uri);
                hostActivity.startActivity(intent);
                hostActivity.finish();
            }
        });
    }

}
