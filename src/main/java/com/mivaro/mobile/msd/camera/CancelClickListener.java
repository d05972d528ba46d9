package com.mivaro.mobile.msd.camera;

import android.view.View;

/** The crop page's cancel button: closes the page with no result. */
class CancelClickListener implements View.OnClickListener {

    private final CropImageActivity activity;

    CancelClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(CropImageActivity.RESULT_CANCELED);
        activity.finish();
    }
}
