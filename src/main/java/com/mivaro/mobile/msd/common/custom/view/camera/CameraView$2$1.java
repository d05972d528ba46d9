/*
 * Empty auto-focus callback, so a focus request from CameraView's scheduled task finishes with no
 * follow-up action.
 */
package com.mivaro.mobile.msd.common.custom.view.camera;

import android.hardware.Camera;

class CameraView$2$1 implements Camera.AutoFocusCallback {
    final CameraView$2 outer;

    CameraView$2$1(CameraView$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
