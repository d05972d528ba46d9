/*
 * Abstract base for request helpers that serves as the Volley error listener and builds parameter
 * strings. builderParam joins a map into key=value&... text, which builderRSAParam and
 * builderPBEParam encrypt and then URL-encode so the result can be sent as a single value;
 * builderUrl appends form-encoded pairs to a URL. cancelPendingRequests reaches only requests that
 * were queued with this helper object as their tag. On error the progress view is hidden, then a
 * NeedLogonError is logged and any other error is shown as a toast with VolleyErrorHelper's
 * message.
 */
package com.mivaro.mobile.paysdk.pay.common.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.pay.common.utils.RSACoder;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkEncrypt;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public abstract class  NetDataHelper implements ErrorListener{
    private static final String TAG = NetDataHelper.class.getSimpleName();


    /**
     * Only requests whose tag is this exact helper are cancelled, so requests must be queued with
     * this as their tag for the call to reach them.
     */
    public void cancelPendingRequests() {
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Progress is dismissed before anything else, for every error type.
        ProgressView.getInstance().dismissProgress();
        // NeedLogonError gets no toast, since CashierBeanRequest has already exited the SDK by the
        // time it raises this error.
        if( volleyError instanceof NeedLogonError)
        {
            LogUtils.d(TAG, "NeedLogonError:" + volleyError.getMessage());
        }else
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError));
    }

    protected String builderRSAParam(Map<String, String> mParam){
        String param = "";
        try {
            String params = builderParam(mParam);
            // Encrypts the joined parameters with the embedded RSA public key, then URL-encodes
            // the ciphertext; any exception is logged and leaves param as an empty string.
            String asycString = RSACoder.encryptByPublicKey(params,
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4a2yQwtEGxWEOps3RcqODzI0IlBXFgqCTkR5m4UoAzvSKEsZ9/z1Lo6aWvJa9H3f9+ts0JfEgCD4LlG2QKmsk2y2F9Pq8se3+VTLsVZWoPX+kN2wNNjGfrbytEIiVFxdiG3v3uFUu3gJLuFgdET6Lw3OGwLwIuyXXCkEURFaBYvbp7A7MbBePcVlBvhRxgXPbcpjRYEsVIdEKDQ3tW0xt0Mx+PC8ZA1fyNmsUVu0dpdORXSpGyz3EMfz/j9VohZ3DJu02Zu401yDTfrpWC/4oLjnKaJyl2QXOW1IEB7UAqv0bafQ+L75KiMbcu7bd3XR6V1BRRrPHhLXNN3xbYIG3wIDAQAB");
            param = URLEncoder.encode(asycString,"UTF-8");

        } catch (Exception e) {
            LogUtils.e(e);
        }
        return param;
    }

    /**
     * Same flow as builderRSAParam but with SdkEncrypt's local PBE encryption; on failure it also
     * returns an empty string.
     */
    protected String builderPBEParam(Map<String, String> mParam){
        String param = "";
        try {
            String params = builderParam(mParam);
            LogUtils.d("url",params);
            String asycString = SdkEncrypt.pbeLocalEncrypt(params);
            param = URLEncoder.encode(asycString,"UTF-8");

        } catch (Exception e) {
            LogUtils.e(e);
        }
        return param;
    }




    /**
     * Joins entries as key=value separated by '&' in iteration order, without encoding; null data
     * gives an empty string, and an ordered map {a=1, b=2} gives "a=1&b=2".
     */
    protected String builderParam(Map<String,String> data){
        StringBuffer dataStr = new StringBuffer();
        if(data != null){
            Iterator<Map.Entry<String, String>> it = data.entrySet().iterator();
            Map.Entry<String, String> item = null;
            String key = null;
            String value = null;
            while(it.hasNext()){
                item = it.next();
                key = item.getKey();
                value = data.get(key);
                dataStr.append(key).append("=").append(value);
                if(it.hasNext()){
                    dataStr.append("&");
                }
            }
        }
        LogUtils.d("dataStr = "+dataStr.toString());
        return dataStr.toString();
    }

    protected String builderUrl(String baseUrl,String paramsUrl,List<NameValuePair> data)
    {
        StringBuffer url= new StringBuffer(baseUrl);
        // url  +  key=value&key=value
        url.append(paramsUrl);
        url.append(URLEncodedUtils.format(data, "UTF-8"));
        LogUtils.d(url.toString());
        return url.toString();
    }
}
