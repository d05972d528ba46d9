package com.mivaro.mobile.msd.host.version.view;

/** The keys of a download's progress, as the update download reports it to the notification. */
public final class IntentConstant {
    /** Bytes downloaded so far. */
    public static final String BUNDLE_DOWNLOADLENTH = "downloadLength";
    /** Bytes of the whole file. */
    public static final String BUNDLE_TOTALLENTH = "totalLength";
    /** Whether the size is unknown, so the bar only moves. */
    public static final String BUNDLE_PERCENT = "percent";

    private IntentConstant() {
    }
}
