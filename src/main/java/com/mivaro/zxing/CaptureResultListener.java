package com.mivaro.zxing;

/**
 * The activity hosting a scanner fragment: what the scanner shows and where its results go.
 */
public interface CaptureResultListener {

    /** Title above the scanner, or null for the default. */
    String getScanTitle();

    /** Tip under the scan frame, or null for the default. */
    String getScanTip();

    /** A decoded code. Scanning pauses until the fragment's restartScan(). */
    void onScanResult(String result);

    /** Other scanner events; 1 asks to close the scan page. */
    void onScanEvent(int event, Object data);
}
