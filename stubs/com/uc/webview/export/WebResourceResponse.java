// Stand-in for the UC web core's WebResourceResponse: the system core's response, handed on.
package com.uc.webview.export;

import java.io.InputStream;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse mResponse;

    WebResourceResponse(android.webkit.WebResourceResponse response) {
        mResponse = response;
    }

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this(new android.webkit.WebResourceResponse(mimeType, encoding, data));
    }

    public int getStatusCode() {
        return mResponse.getStatusCode();
    }

    public String getReasonPhrase() {
        return mResponse.getReasonPhrase();
    }

    public String getMimeType() {
        return mResponse.getMimeType();
    }

    public InputStream getData() {
        return mResponse.getData();
    }
}
