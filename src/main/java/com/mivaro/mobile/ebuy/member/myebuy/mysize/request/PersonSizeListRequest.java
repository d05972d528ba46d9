package com.mivaro.mobile.ebuy.member.myebuy.mysize.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.model.PersonSize;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询个人尺码列表: the member's size profiles ("code" "1", "data" the profiles).
 */
public class PersonSizeListRequest extends SuningJsonTask {

    private final String custNum;

    public PersonSizeListRequest(String custNum) {
        this.custNum = custNum;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/queryPersonSizeList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("custNum", custNum));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response != null && "1".equals(response.optString("code"))) {
            List<PersonSize> sizes = new ArrayList<PersonSize>();
            JSONArray array = response.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        sizes.add(new PersonSize(item));
                    }
                }
            }
            return new BasicNetResult(true, sizes);
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
