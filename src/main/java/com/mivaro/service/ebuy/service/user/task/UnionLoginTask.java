package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import java.util.List;

import org.json.JSONObject;

/**
 * 联合登录：signs in with a third-party account (unionType names the provider, uid the account's
 * code). The listener hears how it went, like PhoneLoginTask's.
 */
public class UnionLoginTask extends PassportTask {

    private final String uid;
    private final String unionType;
    private AutoUnionLoginListener mListener;

    public UnionLoginTask(String uid, String unionType) {
        this.uid = uid;
        this.unionType = unionType;
    }

    public void setAutoUnionLoginListener(AutoUnionLoginListener listener) {
        mListener = listener;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = commonParams();
        params.add(new BasicNameValuePair("oauth_provider", unionType));
        params.add(new BasicNameValuePair("code", uid));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        BasicNetResult result;
        if (isSignedIn(response)) {
            result = new BasicNetResult(true, response);
            if (mListener != null) {
                mListener.autoUnionLoginSucess();
            }
        } else if (response == null || !response.has("errorCode")) {
            result = new BasicNetResult(false);
            if (mListener != null) {
                mListener.unionLoginFail(result);
            }
        } else {
            result = new BasicNetResult(false, response);
            if (mListener != null) {
                mListener.autoUnionLoginFail(result);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        BasicNetResult result = (BasicNetResult) super.onNetErrorResponse(error);
        if (mListener != null) {
            mListener.autoUnionLoginFail(result);
        }
        return result;
    }

    public interface AutoUnionLoginListener {
        void autoUnionLoginSucess();

        void unionLoginFail(BasicNetResult result);

        void autoUnionLoginFail(BasicNetResult result);
    }
}
