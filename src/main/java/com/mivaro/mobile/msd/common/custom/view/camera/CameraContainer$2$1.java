/*
 * Runs on a worker thread to decode one captured picture's bytes and pass the resulting text to
 * the container's listener.
 */
package com.mivaro.mobile.msd.common.custom.view.camera;

class CameraContainer$2$1 implements Runnable {
    final CameraContainer$2 outer;
    final byte[] data;

    CameraContainer$2$1(CameraContainer$2 outer, byte[] data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void run() {
        // The decoder is built on first use and stored on the container, so later pictures reuse
        // it.
        if (this.outer.container.decoder == null) {
            this.outer.container.decoder = new BarcodeDecoder(this.outer.container);
        }

        this.outer.container.decoder.setDelay(this.outer.container.delay);
        String result = this.outer.container.decoder.decode(this.data);
        if (this.outer.container.listener != null) {
            this.outer.container.listener.onScanResult(result);
        }
    }
}
