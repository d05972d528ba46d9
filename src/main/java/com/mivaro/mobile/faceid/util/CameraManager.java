package com.mivaro.mobile.faceid.util;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

/**
 * The back camera for the ID card scan: opens it with the preview size closest to 1920x1080,
 * sizes the preview view to the screen, and starts and stops the preview.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    public Camera camera;
    public int cameraWidth;
    public int cameraHeight;
    private int screenWidth;
    private int screenHeight;

    /**
     * Null when the camera cannot be opened.
     */
    public Camera openCamera(Activity activity) {
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception e) {
            camera = null;
        }
        if (camera == null) {
            return null;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Camera.Parameters params = camera.getParameters();
        Camera.Size size = nearestSize(params.getSupportedPreviewSizes(), 1920, 1080);
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
            cameraWidth = size.width;
            cameraHeight = size.height;
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            camera.setParameters(params);
        } catch (RuntimeException e) {
            // the camera keeps its own parameters
        }
        return camera;
    }

    private static Camera.Size nearestSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            long diff = Math.abs((long) size.width * size.height - (long) width * height);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * The preview scaled to fill the screen's width with the camera's proportions.
     */
    public RelativeLayout.LayoutParams getLayoutParams() {
        if (cameraWidth == 0 || cameraHeight == 0) {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        float scale = Math.min((float) screenWidth / cameraWidth, (float) screenHeight / cameraHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (cameraWidth * scale), (int) (cameraHeight * scale));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException e) {
            // no preview: the frames simply do not come
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void autoFocus() {
        if (camera != null) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                // focusing is only a help
            }
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
