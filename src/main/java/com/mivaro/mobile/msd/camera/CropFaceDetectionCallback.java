package com.mivaro.mobile.msd.camera;

/** The crop page's background job: runs the face detection, which places the crop frame. */
class CropFaceDetectionCallback implements Runnable {

    private final CropImageActivity activity;

    CropFaceDetectionCallback(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mRunFaceDetection.run();
    }
}
