package com.mivaro.mobile.msd.login.login.request;

import android.os.Handler;

import com.google.gson.Gson;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.login.login.dao.UserInfo;
import com.mivaro.mobile.msd.utils.HostRequest;

import org.json.JSONObject;

/**
 * Loads the signed-in user's information and keeps it on the application: 1010 with the UserInfo,
 * 1012 when the session has lapsed (sign in again), else 1011.
 */
public class UserInfoRequest extends HostRequest {

    public UserInfoRequest(Handler handler) {
        super(handler);
    }

    public void sendRequest() {
        get(SuningEBuyConfig.getInstance().mUrl + "msd/member/userInfo.do");
    }

    @Override
    protected void onResult(JSONObject json) {
        if ("needLogin".equals(json.optString("errorCode"))) {
            send(1012, null);
            return;
        }
        JSONObject data = json.optJSONObject("userInfo");
        if (data == null) {
            send(1011, message(json, null));
            return;
        }
        UserInfo userInfo = new Gson().fromJson(data.toString(), UserInfo.class);
        userInfo.isInitial = true;
        SuningEBuyApplication.getInstance().mUserInfo = userInfo;
        send(1010, userInfo);
    }

    @Override
    protected void onFailure(String message) {
        send(1011, message);
    }
}
