package com.mivaro.mobile.msd.myebuy.entrance.request;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.base.request.BaseRequest;
import com.mivaro.mobile.sdk.network.bridge.IHttpListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Changes the member's nickname or sex; the field not being changed goes as an empty string. The
 * answer's "date" holds updateName and/or updateSex, 1 for done.
 */
public class ProfileUpdateRequest extends BaseRequest {

    private String nickName;
    private String sex;

    public ProfileUpdateRequest(IHttpListener listener) {
        super(listener);
    }

    public void setUpdateParams(String nickName, String sex) {
        this.nickName = nickName;
        this.sex = sex;
    }

    @Override
    public List<NameValuePair> getPostParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("nickName", nickName));
        params.add(new BasicNameValuePair("sex", sex));
        return params;
    }

    @Override
    public String getPrefix() {
        return SuningEBuyConfig.getInstance().mApiUrl;
    }

    @Override
    public String getAction() {
        return "mts-web/appbuy/social/private/setMemberBaseInfo.do";
    }
}
