/*
 * Picture callback for a CameraContainer that hands each captured image's bytes to a new thread,
 * so decoding runs off the callback thread.
 */
package com.mivaro.mobile.msd.common.custom.view.camera;

import android.hardware.Camera;

class CameraContainer$2 implements Camera.PictureCallback {
    final CameraContainer container;

    CameraContainer$2(CameraContainer container) {
        this.container = container;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        (new Thread(new CameraContainer$2$1(this, data))).start();
    }
}
