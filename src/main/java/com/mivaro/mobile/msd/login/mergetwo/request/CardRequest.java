package com.mivaro.mobile.msd.login.mergetwo.request;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.base.request.BaseRequest;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;
import com.mivaro.mobile.sdk.network.processor.JSONProcessor;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request of the member-card activation pages: it posts its parameters to the member service and
 * answers the page's handler with its own success code and the answer's fields (as the card beans
 * read them), or with MSG_FAILED and the service's message.
 */
public abstract class CardRequest extends JSONProcessor {

    public static final int MSG_FAILED = 0x4200;

    protected final Handler handler;
    private final List<NameValuePair> params = new ArrayList<NameValuePair>();

    protected CardRequest(Handler handler) {
        this.handler = handler;
    }

    protected final CardRequest param(String name, String value) {
        params.add(new BasicNameValuePair(name, value == null ? "" : value));
        return this;
    }

    protected final void post(final String path) {
        new BaseRequest(this) {
            @Override
            public List<NameValuePair> getPostParams() {
                return params;
            }

            @Override
            public String getPrefix() {
                return SuningEBuyConfig.getInstance().mUrl + path;
            }

            @Override
            public String getAction() {
                return "";
            }
        }.httpPost();
    }

    /** The answer's fields when it says success ("code" 0 or 1). */
    protected abstract void onAnswer(Map<String, JSONDataHolder> data);

    @Override
    public void onDataSuccess(Map<String, JSONDataHolder> json, Object... extra) {
        String code = json.containsKey("code") ? json.get("code").getString() : "";
        if ("0".equals(code) || "1".equals(code)) {
            onAnswer(json);
        } else {
            onDataFail(-1, json.containsKey("msg") ? json.get("msg").getString() : "");
        }
    }

    @Override
    public void onDataFail(int errorType, String errorMsg) {
        handler.sendMessage(handler.obtainMessage(MSG_FAILED,
                errorMsg == null || errorMsg.length() == 0 ? "网络异常，请稍后再试" : errorMsg));
    }
}
