package com.mivaro.zxing;

/**
 * The activity hosting a shelf scanner: header and hint texts, results and the close request.
 */
public interface ScanResultListener {

    String getHeaderTitle();

    String getHintText();

    /** A decoded code. Scanning pauses until the fragment's restartScan(). */
    void onScanResult(String result);

    /** The scanner asks to close; type 1 is the back button. */
    void onScanClose(int type, Object data);
}
