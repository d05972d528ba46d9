/*
 * Asks the view's camera to auto-focus once; any exception, including a null camera after release,
 * is caught and ignored.
 */
package com.mivaro.mobile.msd.common.custom.view.camera;

class CameraView$2 implements Runnable {
    final CameraView view;

    CameraView$2(CameraView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            view.camera.autoFocus(new CameraView$2$1(this));
        }catch(Exception e){
        }
    }
}
