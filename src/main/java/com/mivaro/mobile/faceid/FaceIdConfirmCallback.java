package com.mivaro.mobile.faceid;

/**
 * Called when both sides of the ID card are captured and the user goes on.
 */
public interface FaceIdConfirmCallback {
    void confirm();
}
