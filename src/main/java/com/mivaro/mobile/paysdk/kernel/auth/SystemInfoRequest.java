/*
 * Asks the server for system information and hands the parsed CashierBean2 to a caller's callback.
 * querySystemInfo builds a URL from phonepadUrl plus a fixed path and the encoded service
 * parameter, sends the same parameter list as form data, and queues a FormJsonRequest tagged with
 * this object. The class is its own error listener through BaseErrorListener, so failures go there
 * and never reach the callback.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.BaseErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.FormJsonRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestController;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 查询系统信息
 */
public class SystemInfoRequest extends BaseErrorListener {
    /**
     * The path is appended with no separator, so this base must already end where "preview/" can
     * follow.
     */
    String baseUrl=EnvironmentConfig.getInstance().phonepadUrl;

    public void querySystemInfo(ResultCallback<CashierBean2> callback){
        StringBuffer sb = new StringBuffer(baseUrl);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("service","querySystemInfo"));
        // Example result: baseUrl + "preview/querySystemInfo.do?service=querySystemInfo".
        String url= sb.append("preview/querySystemInfo.do?")+URLEncodedUtils.format(params, "UTF-8");
        FormJsonRequest request= new FormJsonRequest(url,params,
                createResponseListener(callback),
                this);
        RequestController.getInstance().addRequestWithTag(request,this);
    }


    private Response.Listener<CashierBean2> createResponseListener(
            final ResultCallback<CashierBean2> callback) {
        return new Response.Listener<CashierBean2>() {
            @Override
            public void onResponse(CashierBean2 response) {
                handleResponse(response);
            }

            private void handleResponse(CashierBean2 response) {
                // A null response, or a null callback, is dropped with nothing logged and no
                // callback.
                if (null != response) {
                    LogUtils2.info("volley", response.toString());
                    if (null != callback) {
                        callback.onResult(response);
                    }
                }
            }
        };
    }


}
