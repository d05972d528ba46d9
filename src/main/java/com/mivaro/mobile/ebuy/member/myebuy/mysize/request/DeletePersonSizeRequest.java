package com.mivaro.mobile.ebuy.member.myebuy.mysize.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 删除个人尺码: the result's data is the infoId of the profile removed.
 */
public class DeletePersonSizeRequest extends SuningJsonTask {

    private final String custNum;
    private final String infoId;

    public DeletePersonSizeRequest(String custNum, String infoId) {
        this.custNum = custNum;
        this.infoId = infoId;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/deletePersonSize.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("custNum", custNum));
        list.add(new BasicNameValuePair("infoId", infoId));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response != null && "1".equals(response.optString("code"))) {
            return new BasicNetResult(true, infoId);
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
