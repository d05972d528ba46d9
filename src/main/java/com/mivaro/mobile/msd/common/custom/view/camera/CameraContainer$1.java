/*
 * Auto-focus callback bound to a CameraContainer that only logs an info message when focusing
 * ends, ignoring the success flag and camera.
 */
package com.mivaro.mobile.msd.common.custom.view.camera;

import android.hardware.Camera;
import android.util.Log;

class CameraContainer$1 implements Camera.AutoFocusCallback {
    final CameraContainer container;

    CameraContainer$1(CameraContainer container) {
        this.container = container;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.i("---auto focus", "auto focus when touch screen");
    }
}
