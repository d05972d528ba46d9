// Stand-in for the HiAR SDK's camera holder, under the obfuscated names the code uses: a() gives
// the one holder, b() opens the camera, c() releases it. It hands on to android.hardware.Camera.
package com.hiar.sdk.camera;

import android.hardware.Camera;

public class a {
    private static final a INSTANCE = new a();
    private Camera camera;

    public static a a() {
        return INSTANCE;
    }

    public synchronized Camera b() {
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    public synchronized void c() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
