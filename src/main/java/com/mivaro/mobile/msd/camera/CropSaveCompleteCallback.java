package com.mivaro.mobile.msd.camera;

import android.graphics.Bitmap;

/** The crop page's save job: writes the cropped image out. */
class CropSaveCompleteCallback implements Runnable {

    private final CropImageActivity activity;
    private final Bitmap croppedImage;

    CropSaveCompleteCallback(CropImageActivity activity, Bitmap croppedImage) {
        this.activity = activity;
        this.croppedImage = croppedImage;
    }

    @Override
    public void run() {
        activity.saveOutput(croppedImage);
    }
}
