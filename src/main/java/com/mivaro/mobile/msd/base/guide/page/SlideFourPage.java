/*
 * Last guide slide: it shows its drawable and, when tapped, opens MainActivity with the page's uri
 * as the intent data and finishes the hosting activity, so going back does not return to the
 * guide.
 */
package com.mivaro.mobile.msd.base.guide.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.entrance.ui.MainActivity;
import com.mivaro.mobile.msd.base.guide.image.ImageUtils2;

public class SlideFourPage extends ImagePage {

    Activity activity3;
    
    public SlideFourPage(Activity activity, Uri uri) {
        super(activity, uri);
        // Set only after the superclass constructor returns, so it is null during that
        // constructor; the click listener reads it at tap time instead.
        this.activity3 = activity;
    }

    @Override
    protected void setupImage() {
        ImageUtils2.setImageFromResource(image, R.drawable.slide_four);
    }

    @Override
    protected void bindListeners() {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity3, MainActivity.class);
                intent.setData(uri);
                activity3.startActivity(intent);
                // Finishing right after starting MainActivity removes the guide from the back
                // stack.
                activity3.finish();
            }
        });
    }
}
