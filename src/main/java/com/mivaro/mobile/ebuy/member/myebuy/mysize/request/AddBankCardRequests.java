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
 * 保存个人尺码: adds a size profile (no infoId) or changes one. Empty fields are left as the
 * server holds them, so the default flag can change alone.
 */
public class AddBankCardRequests extends SuningJsonTask {

    private final String custNum;
    private final String infoId;
    private final String isDefault;
    private final String realName;
    private final String sex;
    private final String height;
    private final String weight;
    private final String size;
    private final String shoeSize;

    public AddBankCardRequests(String custNum, String infoId, String isDefault, String realName,
                               String sex, String height, String weight, String size, String shoeSize) {
        this.custNum = custNum;
        this.infoId = infoId;
        this.isDefault = isDefault;
        this.realName = realName;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.size = size;
        this.shoeSize = shoeSize;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/savePersonSize.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("custNum", custNum));
        list.add(new BasicNameValuePair("infoId", infoId));
        list.add(new BasicNameValuePair("isDefault", isDefault));
        list.add(new BasicNameValuePair("realName", realName));
        list.add(new BasicNameValuePair("sex", sex));
        list.add(new BasicNameValuePair("height", height));
        list.add(new BasicNameValuePair("weight", weight));
        list.add(new BasicNameValuePair("size", size));
        list.add(new BasicNameValuePair("shoeSize", shoeSize));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response != null && "1".equals(response.optString("code"))) {
            return new BasicNetResult(true, response.optString("infoId"));
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
