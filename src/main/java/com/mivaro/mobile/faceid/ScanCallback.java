/*
 * Single-method listener passed to FaceIdManager.startScan; a non-null one makes the launch send
 * needfinish false.
 */
package com.mivaro.mobile.faceid;

public interface ScanCallback {
    public void onFinished();
}
