// Stand-in for the UC web core's JsResult: hands the user's answer to a JS dialog on to the system
// core's JsResult.
package com.uc.webview.export;

public class JsResult {
    private final android.webkit.JsResult mResult;

    JsResult(android.webkit.JsResult result) {
        mResult = result;
    }

    public final void confirm() {
        mResult.confirm();
    }

    public final void cancel() {
        mResult.cancel();
    }
}
