/*
 * Requests the cache manifest and hands its "files" object to a caller-supplied Handler.
 * sendRequest builds a CacheRequest with this processor as its listener, passing the stored
 * "versionTime" preference. A parsed response arrives in onJSONParserSuccess, which posts the
 * result as a Message; a failure is only logged.
 */
package com.mivaro.mobile.msd.host.webview.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.parser.JSONObjectParser;
import com.mivaro.mobile.sdk.logger.LogX;

import org.json.JSONObject;

public class CacheProcessor extends JSONObjectParser {
    private Context mContext;
    private Handler mHandler;
    private CacheRequest request;
    
    public CacheProcessor(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }
    
    /**
     * Each call replaces the held request. DownloadService later stores the manifest's appversion
     * under the same "versionTime" key, so the next call asks for the newer manifest.
     */
    public void sendRequest(){
        request = new CacheRequest(this);
        String versionTime = SuningEBuyConfig.getInstance().getPreferencesVal("versionTime", "20150810");
        Bundle bundle = new Bundle();
        bundle.putString("versionTime", versionTime);
        request.setParam(bundle);
        request.httpGet();
        
    }

    @Override
    protected void onJSONParserSuccess(JSONObject result, Object... params) {
        LogX.d("CacheProcessor", "onJSONParserSuccess");
        // A missing "files" key yields null, and the message is still sent; DownloadService
        // ignores a null obj.
        JSONObject files = result.optJSONObject("files");
        Message msg = new Message();
        msg.obj = files;
        // mHandler must be non-null. The message carries no what code because the receiver reads
        // only obj.
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onJSONParserFail(int rsCode, String errorInfo, Object... params) {
        // No message is sent on failure, so the handler never hears about it.
        LogX.d("CacheProcessor", "onJSONParserFail");
    }

}
