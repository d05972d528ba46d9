package com.mivaro.mobile.msd.camera;

import android.view.View;

/** The crop page's save button: crops the image to the frame. */
class SaveClickListener implements View.OnClickListener {

    private final CropImageActivity activity;

    SaveClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSaveClicked();
    }
}
