// Stand-in for the UC web core's WebChromeClient.CustomViewCallback, under the binary name that the
// code imports: tells the page that its full-screen custom view is gone.
package com.uc.webview.export;

public interface WebChromeClient$CustomViewCallback {
    void onCustomViewHidden();
}
