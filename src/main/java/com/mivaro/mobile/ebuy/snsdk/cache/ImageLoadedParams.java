package com.mivaro.mobile.ebuy.snsdk.cache;

/**
 * How a loaded image was obtained.
 */
public class ImageLoadedParams {

    /** true when the image came from the memory cache */
    public boolean fromCache;

    public ImageLoadedParams(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
