package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A multipart upload whose answer is a JSON object, delivered as a NetworkBean. String values go
 * as text parts, byte arrays and files as file parts; other values are left out.
 */
public class NetworkUploadRequest extends Request<NetworkBean> {

    private static final int DEFAULT_TIMEOUT = 30000;

    private final Response.Listener<NetworkBean> mListener;
    private final MultipartEntity multipartEntity = new MultipartEntity();

    public NetworkUploadRequest(String url, Map<String, Object> params, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, params, 0, listener, errorListener);
    }

    /**
     * timeout in milliseconds; 0 or less means 30 seconds. Sent once.
     */
    public NetworkUploadRequest(int method, String url, Map<String, Object> params, int timeout, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof String) {
                    try {
                        multipartEntity.addPart(key, new StringBody((String) value, Charset.forName("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.logException(e);
                    }
                } else if (value instanceof byte[]) {
                    multipartEntity.addPart(key, new ByteArrayBody((byte[]) value, key + ".jpg"));
                } else if (value instanceof File) {
                    multipartEntity.addPart(key, new FileBody((File) value));
                }
            }
        }
        setRetryPolicy(new DefaultRetryPolicy(timeout > 0 ? timeout : DEFAULT_TIMEOUT, 0, 1.0F));
    }

    @Override
    public String getBodyContentType() {
        return multipartEntity.getContentType().getValue();
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            multipartEntity.writeTo(bos);
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        }
        return bos.toByteArray();
    }

    @Override
    protected Response<NetworkBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new NetworkBean(new JSONObject(json)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetworkBean response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
