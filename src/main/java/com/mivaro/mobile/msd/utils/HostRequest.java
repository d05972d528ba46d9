package com.mivaro.mobile.msd.utils;

import android.os.Handler;
import android.os.Message;

import com.mivaro.dl.ebuy.dynamicload.parser.JSONObjectParser;
import com.mivaro.mobile.msd.base.request.BaseRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A request of the older pages: it sends its parameters to one URL and posts what the answer holds
 * to the page's handler, as a message code and an object.
 */
public abstract class HostRequest extends JSONObjectParser {

    protected final Handler handler;
    private final List<NameValuePair> params = new ArrayList<NameValuePair>();

    protected HostRequest(Handler handler) {
        this.handler = handler;
    }

    public final HostRequest param(String name, Object value) {
        params.add(new BasicNameValuePair(name, value == null ? "" : String.valueOf(value)));
        return this;
    }

    /** Posts the parameters set so far to url. */
    protected final void post(String url) {
        new Call(this, url, params).httpPost();
    }

    /** Gets url with the parameters set so far as its query. */
    protected final void get(String url) {
        new Call(this, url, params).httpGet();
    }

    protected final void send(int what, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        }
    }

    protected final void send(int what, int arg1, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
        }
    }

    /** The answer arrived as JSON. */
    protected abstract void onResult(JSONObject json);

    /** The request failed, or the answer was no JSON. */
    protected abstract void onFailure(String message);

    @Override
    protected final void onJSONParserSuccess(JSONObject json, Object... obj) {
        onResult(json);
    }

    @Override
    protected final void onJSONParserFail(int errCode, String err, Object... obj) {
        onFailure(err);
    }

    /** Whether the answer says "success": code "0", "1" or "0000", or isSuccess true. */
    protected static boolean isSuccess(JSONObject json) {
        if (json == null) {
            return false;
        }
        if (json.has("isSuccess")) {
            return "1".equals(json.optString("isSuccess")) || json.optBoolean("isSuccess");
        }
        String code = json.optString("code", json.optString("returnCode", json.optString("resultCode", "")));
        return "0".equals(code) || "1".equals(code) || "0000".equals(code) || "200".equals(code);
    }

    /** The error text of an answer, or fallback. */
    protected static String message(JSONObject json, String fallback) {
        if (json == null) {
            return fallback;
        }
        String msg = json.optString("msg", json.optString("errorMessage", json.optString("message", "")));
        return msg.length() == 0 ? fallback : msg;
    }

    private static final class Call extends BaseRequest {
        private final String url;
        private final List<NameValuePair> params;

        Call(HostRequest listener, String url, List<NameValuePair> params) {
            super(listener);
            this.url = url;
            this.params = new ArrayList<NameValuePair>(params);
        }

        @Override
        public List<NameValuePair> getPostParams() {
            return params;
        }

        @Override
        public String getPrefix() {
            return url;
        }

        @Override
        public String getAction() {
            return "";
        }

        /** The form in UTF-8: the connection's default (ISO-8859-1) turns Chinese into '?'. */
        @Override
        public String getEntityCodeFormat() {
            return "UTF-8";
        }
    }
}
