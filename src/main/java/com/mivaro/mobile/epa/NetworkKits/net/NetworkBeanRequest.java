package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A wallet request whose answer is a JSON object, delivered as a NetworkBean. A GET carries its
 * parameters in the url; a POST sends its body as a form. Sent once, with a 30 second timeout.
 */
public class NetworkBeanRequest extends Request<Object> {

    private final Response.Listener<NetworkBean> mListener;
    private final String mBody;
    private final Map<String, String> mHeaders = new HashMap<>();

    public NetworkBeanRequest(String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, listener, errorListener);
    }

    /**
     * A POST of body, a url-encoded form such as "data=...".
     */
    public NetworkBeanRequest(String url, String body, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, body, listener, errorListener);
    }

    public NetworkBeanRequest(int method, String url, String body, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        this.mBody = body;
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
    }

    /**
     * Extra headers sent with this request; they replace any set before.
     */
    public void setHeaders(Map<String, String> headers) {
        mHeaders.clear();
        if (headers != null) {
            mHeaders.putAll(headers);
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mBody == null) {
            return null;
        }
        try {
            return mBody.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            LogUtils.d("NetworkBeanRequest", getUrl() + " -> " + json);
            return Response.success((Object) new NetworkBean(new JSONObject(json)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        if (mListener != null) {
            mListener.onResponse((NetworkBean) response);
        }
    }
}
