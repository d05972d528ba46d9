// Stand-in for the UC web core's JsPromptResult: hands the text typed into a JS prompt on to the
// system core's JsPromptResult.
package com.uc.webview.export;

public class JsPromptResult extends JsResult {
    private final android.webkit.JsPromptResult mPromptResult;

    JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
        mPromptResult = result;
    }

    public final void confirm(String value) {
        mPromptResult.confirm(value);
    }
}
