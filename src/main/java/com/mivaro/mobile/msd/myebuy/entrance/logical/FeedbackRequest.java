package com.mivaro.mobile.msd.myebuy.entrance.logical;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.myebuy.entrance.ui.FeedbackResultCallback;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Sends the signed-in member's feedback (sendRequest(content)); the callback learns whether it was
 * taken, with the service's words for it.
 */
public class FeedbackRequest extends HostRequest {

    private final FeedbackResultCallback mCallback;

    public FeedbackRequest(FeedbackResultCallback callback) {
        super(null);
        mCallback = callback;
    }

    @Override
    public void sendRequest(String... params) {
        param("content", params.length > 0 ? params[0] : "");
        post(SuningEBuyConfig.getInstance().mUrl + "msd/member/feedback.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        mCallback.onResult(isSuccess(json), message(json, ""));
    }

    @Override
    protected void onFailure(String message) {
        mCallback.onResult(false, message);
    }
}
