/*
 * Carries the outcome of one image load to listeners: the load time or one of the marker values
 * below, a response code and an error message.
 */
package com.mivaro.mobile.msd.utils.cache;

public class ImageLoadedParams {
    public static final long DURATION_MEMORY = 0;
    public static final long DURATION_SDCARD = -1;
    public static final long DURATION_ERROR = -2;
    
    public long loadDuration;
    public int responseCode;
    public String errorMessage;
    
    public ImageLoadedParams(long duration) {
        // A result built from a duration alone gets -1 as its response code and an empty message.
        this(duration, -1, "");
    }
    
    public ImageLoadedParams(long duration, int responseCode, String errorMessage) {
        this.loadDuration = duration;
        this.responseCode = responseCode;
        this.errorMessage = errorMessage;
    }
}
