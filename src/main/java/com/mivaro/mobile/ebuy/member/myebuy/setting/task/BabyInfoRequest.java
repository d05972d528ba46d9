package com.mivaro.mobile.ebuy.member.myebuy.setting.task;

import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.BabyInfoModel;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 宝宝资料查询: how many babies the member recorded ("resultCode") and about the one recorded
 * ("babyInfo").
 */
public class BabyInfoRequest extends SuningJsonTask {

    @Override
    public int getMethod() {
        return METHOD_GET;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/queryBabyInfo.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response != null && "1".equals(response.optString("code"))) {
            return new BasicNetResult(true, new BabyInfoModel(response.optString("resultCode"),
                    response.optString("babyInfo")));
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
