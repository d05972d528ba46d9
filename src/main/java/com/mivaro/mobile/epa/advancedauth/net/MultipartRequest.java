/*
 * Volley POST that uploads a multipart form built once from a parameter map and parses the reply
 * into a BasicBean. The constructor fills multipartEntity, and getBody and getBodyContentType both
 * read that same entity, so the body and its boundary header match. Replies are handled as in
 * AuthJsonRequest: a session header yields a bean with code "5015"; otherwise the body is parsed
 * as JSON and passed to the listener through deliverResponse.
 */
package com.mivaro.mobile.epa.advancedauth.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.advancedauth.model.BasicBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class MultipartRequest extends Request {
    private Response.Listener listener;
    MultipartEntity multipartEntity = new MultipartEntity();

    public MultipartRequest(
            String url,
            Map<String, Object> param,
            Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        // param must not be null. Only String and byte[] values become parts, and any other type
        // or a null value is dropped without notice.
        Iterator iterator = param.keySet().iterator();
        while (iterator.hasNext()) {
            String str = (String)iterator.next();
            Object obj= param.get(str);
            if (obj instanceof String) {
                try {
                    StringBody stringBody = new StringBody((String)obj, Charset.forName("UTF-8"));
                    multipartEntity.addPart(str, stringBody);
                } catch (UnsupportedEncodingException e) {
                    // ignore
                }
            } else if (obj instanceof byte[]) {
                // Each byte array is sent as a file part with its key plus ".png" as the filename,
                // so key "front" gives "front.png", whatever the bytes hold.
                ByteArrayBody byteArrayBody = new ByteArrayBody((byte[])obj, str+".png");
                multipartEntity.addPart(str, byteArrayBody);
            }
        }
        // A 30000 ms timeout, zero retries and a backoff multiplier of 1.0 mean the upload is
        // tried only once.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0F));
    }

    protected void notifyListener(BasicBean baseBean) {
        if (listener != null) {
            listener.onResponse(baseBean);
        }

    }

    @Override
    protected void deliverResponse(Object obj) {
        // The cast holds because parseNetworkResponse only produces BasicBean results on success.
        notifyListener((BasicBean)obj);
    }

    @Override
    public byte[] getBody() {
          ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // If writeTo fails, the stack trace is printed and null is returned in place of the body.
        byte[] bytes = null;
        try {
            multipartEntity.writeTo(bos);
            bytes = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }
    @Override
    public String getBodyContentType() {
        // The value carries the boundary that writeTo uses, which lets the server split the parts.
        return multipartEntity.getContentType().getValue();
    }
    @Override
    protected Response<BasicBean> parseNetworkResponse(NetworkResponse networkResponse) {
        try {
            String str = new String(networkResponse.data,
                    HttpHeaderParser.parseCharset(networkResponse.headers, "UTF-8"));
            Iterator iterator = networkResponse.headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                // This is the same exact header-name check as in AuthJsonRequest: a match delivers
                // a bean holding only responseCode "5015" and skips the body.
                if (entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout")) {
                    BasicBean basicBean = new BasicBean();
                    basicBean.setResponseCode("5015");
                    return Response.success(basicBean, HttpHeaderParser.parseCacheHeaders(networkResponse));
                }
            }


            return Response.success(new BasicBean(new JSONObject(str)), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

}
