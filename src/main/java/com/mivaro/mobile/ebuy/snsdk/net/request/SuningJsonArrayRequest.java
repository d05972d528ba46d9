package com.mivaro.mobile.ebuy.snsdk.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONArray;

/**
 * A request whose answer is parsed as a JSONArray.
 */
public class SuningJsonArrayRequest extends SuningRequest<JSONArray> {

    public SuningJsonArrayRequest(int method, String url, String requestBody,
                             Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = parseString(response);
            SuningLog.i("SuningJsonArrayRequest", getUrl() + "\nresponse : " + text);
            return Response.success(new JSONArray(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
