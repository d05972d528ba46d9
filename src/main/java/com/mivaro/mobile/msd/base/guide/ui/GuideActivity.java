/*
 * Shows the guide: it sets its layout, hands the launch intent's data uri to a GuideController and
 * shows the pages.
 */
package com.mivaro.mobile.msd.base.guide.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.guide.page.GuideController;
import com.mivaro.mobile.msd.utils.AsyncImageLoader;

public class GuideActivity extends SuningActivity {

    private GuideController guideController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the controller is created, because the controller finds its views in
        // this layout.
        setContentView(R.layout.guide_activity);
        createGuidePage();
    }

    private void createGuidePage() {
        Uri data = null;
        if (getIntent() != null) {
            data = getIntent().getData();
        }
        SuningLog.d(TAG, "createGuidePage() " + data);
        guideController = new GuideController(this, data);
        guideController.show();
        AsyncImageLoader.clearSDCardCache();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current and passes the new uri to the pages already built.
        setIntent(intent);
        if (intent != null) {
            guideController.setUri(intent.getData());
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the guide bitmaps before the activity is torn down, then requests a garbage
        // collection.
        guideController.release();
        System.gc();
        super.onDestroy();
    }
}
