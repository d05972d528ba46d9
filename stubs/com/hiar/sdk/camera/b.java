// Stand-in for the HiAR SDK's camera parameter helper, under the obfuscated name the code uses:
// a(camera, width, height) picks the supported preview size closest to the view's size.
package com.hiar.sdk.camera;

import android.hardware.Camera;

import java.util.List;

public class b {
    public static void a(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width * size.height - width * height)
                    < Math.abs(best.width * best.height - width * height)) {
                best = size;
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
    }
}
