/*
 * Ties the camera's lifecycle to the view's drawing surface: the camera opens and starts
 * previewing once the surface exists, auto-focus is scheduled on each surface change, and the
 * camera is released when the surface is destroyed.
 */
package com.mivaro.mobile.msd.common.custom.view.camera;

import android.view.SurfaceHolder;
import android.widget.Toast;

import com.mivaro.mobile.msd.R;

class CameraView$1 implements SurfaceHolder.Callback {
    final CameraView view;

    CameraView$1(CameraView view) {
        this.view = view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // An already open camera is reused, but configuration runs on every surface creation.
            if (this.view.camera == null) {
                this.view.openCamera();
            }

            this.view.configureCamera();
            this.view.camera.setPreviewDisplay(this.view.getHolder());
            this.view.camera.startPreview();
        } catch (Exception ex) {
            Toast.makeText(view.getContext(), R.string.camera_opend_error, Toast.LENGTH_SHORT).show(); //notify camera error to user
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.view.scheduleAutoFocus();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (view.camera != null) {
            //stop preview display and release camera resources
            view.camera.stopPreview();
            view.camera.release();
            // Clearing the field makes the next surfaceCreated open a fresh camera.
            view.camera = null;
        }

    }
}
