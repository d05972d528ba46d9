package com.mivaro.mobile.sdk.network.processor;

import com.mivaro.mobile.sdk.network.bridge.IHttpListener;
import com.mivaro.mobile.sdk.network.parser.Parser;

import org.apache.http.HttpEntity;

/** An http listener that hands the response body to its parser. */
public abstract class HttpListener implements IHttpListener {

    protected Parser mParser;

    protected boolean mShowParserError = true;

    protected String mHttpUrl;

    public void setParser(Parser parser) {
        this.mParser = parser;
    }

    public Parser getParser() {
        return mParser;
    }

    @Override
    public void onHttpSuccess(HttpEntity entity, Object... extra) {
        if (mParser != null) {
            mParser.parser(entity, extra);
        }
    }

    @Override
    public void onHttpFailure(int errorType, String errorMsg, Object... extra) {
    }

    public void enableShowParserError(boolean enableShow) {
        this.mShowParserError = enableShow;
    }

    public boolean isShowParserError() {
        return mShowParserError;
    }

    public void showParseError() {
    }

    public void setHttpUrl(String url) {
        this.mHttpUrl = url;
    }

    public String getHttpUrl() {
        return mHttpUrl;
    }

    /** Sends the request that this listener waits for; processors that send their own override it. */
    public void sendRequest(String... args) {
    }
}
