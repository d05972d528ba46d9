package com.mivaro.mobile.ebuy.snsdk.cache.loader;

/**
 * What a load of the image loader gave: whether it succeeded, and the bytes.
 */
public class QuickAuthResponse {

    private final boolean success;
    public final byte[] data;

    public QuickAuthResponse(boolean success, byte[] data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }
}
