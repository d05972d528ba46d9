/*
 * Requests the function notice for a given type and turns the reply into a NoticeBean for the
 * callback set with setNoticeCallback. fetchNotice posts fixed service, platform, version and
 * channel parameters, plus the function type, to the getFunctionNotice endpoint. noticeListener
 * then builds the bean from the reply's JSON data. A NoticeDisplayer fits as that callback, since
 * it implements ResultCallback<NoticeBean>.
 */
package com.mivaro.epa_plugin.bankcardmanager.loader;

import android.content.Context;

import com.android.volley.Response;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.bankcardmanager.bean.NoticeBean;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NoticeRequester extends BaseRequestListener {

    private ResultCallback<NoticeBean> noticeCallback;

    public void setNoticeCallback(ResultCallback<NoticeBean> callback){
        noticeCallback = callback;
    }

    /**
     * type is sent as the function parameter. Failures go to this requester's own
     * BaseRequestListener handling, because this is passed as the error listener.
     */
    public void fetchNotice(Context context, String type){
        List<NameValuePair> paramList = new ArrayList<>();
        try{
            paramList.add(new BasicNameValuePair("service", "getFunctionNotice"));//添加接口服务类型
            paramList.add(new BasicNameValuePair("plateformType", "02"));//添加平台参数
            paramList.add(new BasicNameValuePair("version", "2.8.2"));
            paramList.add(new BasicNameValuePair("function", type));
            paramList.add(new BasicNameValuePair("channelId", "2"));
        }catch (Exception e){
            Logger.logException(e);
        }
        StringBuilder sb = new StringBuilder(ConfigNetwork.getInstance().previewAltUrl);
        sb.append("getFunctionNotice.do");//EPP公告接口
        EpaJsonRequest jsonRequest = new EpaJsonRequest(sb.toString(), paramList,
                noticeListener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(jsonRequest, this);
    }

    private Response.Listener<ApiResponse> noticeListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse apiResponse) {
            handleNoticeResponse(apiResponse);
        }

        public void handleNoticeResponse(ApiResponse result){
            // A null reply or a missing callback is ignored without any message, so
            // setNoticeCallback must run before the reply comes back for the notice to be seen.
            // The bean is only built when there is a callback to receive it.
            if(result != null) {
                if(noticeCallback != null){
                    Logger.debug("NoticeNetHelper","mNotice"+result.getJSONObjectData());
                    NoticeBean noticeBean = new NoticeBean(result.getJSONObjectData());
                    noticeCallback.onResult(noticeBean);
                }
            }
        }
    };
}
