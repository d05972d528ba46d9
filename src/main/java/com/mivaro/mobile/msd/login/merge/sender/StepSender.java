package com.mivaro.mobile.msd.login.merge.sender;

import android.os.Handler;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A step of the member-card merge and binding pages: it posts to the member service and answers
 * the page's handler with MSG_CODE_SENT (obj: the token that the verify step sends back, "" when
 * the service gives none), MSG_DONE (obj: the answer's data as a HashMap of strings: suningAccount,
 * cardNum, cellphone, achieve, and for a merge status, bindPhone, bindType) or MSG_FAILED (obj: the
 * service's message).
 */
public abstract class StepSender extends HostRequest {

    public static final int MSG_CODE_SENT = 0x4101;
    public static final int MSG_DONE = 0x4102;
    public static final int MSG_FAILED = 0x4103;

    /** Whether this request asks for a code (else it is a step that finishes). */
    private boolean codeRequest;

    protected StepSender(Handler handler) {
        super(handler);
    }

    /** Posts the parameters set so far to the member service's path. */
    protected final void postStep(String path, boolean codeRequest) {
        this.codeRequest = codeRequest;
        post(SuningEBuyConfig.getInstance().mUrl + path);
    }

    @Override
    protected void onResult(JSONObject json) {
        if (!isSuccess(json)) {
            send(MSG_FAILED, message(json, "操作失败，请稍后再试"));
            return;
        }
        JSONObject data = json.optJSONObject("data");
        if (codeRequest) {
            send(MSG_CODE_SENT, data == null ? "" : data.optString("token", ""));
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, data.optString(key));
            }
        }
        send(MSG_DONE, map);
    }

    @Override
    protected void onFailure(String message) {
        send(MSG_FAILED, message == null || message.length() == 0 ? "网络异常，请稍后再试" : message);
    }
}
