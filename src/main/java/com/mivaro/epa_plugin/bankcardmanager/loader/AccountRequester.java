/*
 * Sends two kinds of request through the shared request queue: an account query to the purse
 * endpoint and a shortcut account opening to the fund endpoint. Each reply arrives on its own
 * listener, which forwards it to the callback set earlier with setQueryCallback or
 * setOpenCallback. A query reply is wrapped in a FundAccountBean before it is forwarded; an open
 * reply is passed on as received.
 */
package com.mivaro.epa_plugin.bankcardmanager.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.bankcardmanager.bean.FundAccountBean;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 账户查询与开户请求的封装
 */
public class AccountRequester extends BaseRequestListener {
    /**
     * Must be set before a query reply arrives, because the query listener calls this callback
     * without checking for null.
     */
    public void setQueryCallback(ResultCallback<ApiResponse> qcb){
        queryCallback = qcb;
    }

    public void setOpenCallback(ResultCallback<ApiResponse> ocb){ openCallback = ocb; }

    /**
     * Parameters are sent in plain form, with the account number read from AccountUtils at call
     * time. Network errors go to errorListener, which hides the progress dialog and shows a toast.
     */
    public void queryAccount(String companyId){
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair("service", "bof_mobile_query_account"));
        paramList.add(new BasicNameValuePair("partner", "EPP-MOBILE"));
        paramList.add(new BasicNameValuePair("companyId", companyId));
        paramList.add(new BasicNameValuePair("accountNo", AccountUtils.getAccountNo()));

        StringBuffer strBuffer = new StringBuffer(ConfigNetwork.getInstance().purseUrl).append("purseAppdataHandleCommon.do");
        EpaJsonRequest request = new EpaJsonRequest(strBuffer.toString(), paramList, accountListener, errorListener);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }

    public void openAccount(){
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair("service", "bof_mobile_shortcut_open_account"));

        // partner, accountNo and accountName are joined into one key=value&... string and
        // encrypted as a whole into the single data parameter. service stays in plain text so it
        // can be read without decrypting.
        StringBuffer data = new StringBuffer()
                .append("partner=EPP-MOBILE")
                .append("&accountNo="+AccountUtils.getAccountNo())
                .append("&accountName="+AccountUtils.getAccountName());

        StringBuffer strBuffer = new StringBuffer(ConfigNetwork.getInstance().fundServiceUrl).append("doubleFund.do");
        String sdata = CryptoUtils.encrypt(data.toString());
        paramList.add(new BasicNameValuePair("data", sdata));

        // Errors here go to this requester's own BaseRequestListener handling, not to
        // errorListener as in queryAccount.
        EpaJsonRequest request = new EpaJsonRequest(strBuffer.toString(), paramList, openAccountListener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }

    private ResultCallback<ApiResponse> queryCallback;

    private ResultCallback<ApiResponse> openCallback;

    private Response.Listener<ApiResponse> accountListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse apiResponse) {
            handleAccountResponse(apiResponse);
        }

        // The JSON data is parsed into a FundAccountBean and set as the data of the same
        // ApiResponse, so the callback receives the original response carrying the bean. A null
        // response is dropped without calling back.
        public void handleAccountResponse(ApiResponse apiResponse){
            if(apiResponse != null) {
                JSONObject ob = apiResponse.getJSONObjectData();
                Logger.debug("account status json data:",ob.toString());
                FundAccountBean fundAccountBean = new FundAccountBean(ob);
                apiResponse.setData(fundAccountBean);
                queryCallback.onResult(apiResponse);
            }
        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            ProgressHelper.getInstance().dismissProgress();
            ToastUtils.show(NetErrorHelper.getErrorMessage(volleyError));
        }
    };


    Response.Listener<ApiResponse> openAccountListener = new Response.Listener<ApiResponse>() {

        @Override
        public void onResponse(ApiResponse response) {
            handleOpenAccountResponse(response);
        }

        // A null response shows a network-unavailable toast and does not call back. Otherwise the
        // response is passed on unchanged, and only if openCallback has been set.
        public void handleOpenAccountResponse(ApiResponse response){
            if(response == null){
                ToastUtils.show("您的网络不可用，请检查下您的网络状况吧！");
            } else {
                if(openCallback != null)
                    openCallback.onResult(response);
            }
        }
    };

}
