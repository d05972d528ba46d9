package com.mivaro.mobile.msd.camera;

import android.graphics.Bitmap;

/** After the save: the image view lets the cropped image go, and its memory is freed. */
class SaveOutputCallBack implements Runnable {

    private final CropImageActivity activity;
    private final Bitmap croppedImage;

    SaveOutputCallBack(CropImageActivity activity, Bitmap croppedImage) {
        this.activity = activity;
        this.croppedImage = croppedImage;
    }

    @Override
    public void run() {
        activity.mImageView.clear();
        croppedImage.recycle();
    }
}
