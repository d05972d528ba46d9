package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收货地址纠错：asks for the receiver with its address codes as the address service holds them
 * now. The answer's "receiver" is the corrected SNReceiver.
 */
public class CorrectReceiverTask extends SuningJsonTask {

    private final SNReceiver receiver;

    public CorrectReceiverTask(SNReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/address/correctReceiver.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        SNAddress address = receiver.getAddress();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("addressNo", receiver.getAddressNo()));
        params.add(new BasicNameValuePair("provinceName", address.getProvinceName()));
        params.add(new BasicNameValuePair("cityName", address.getCityName()));
        params.add(new BasicNameValuePair("districtName", address.getDistrictName()));
        params.add(new BasicNameValuePair("cityCode", address.getCityB2CCode()));
        params.add(new BasicNameValuePair("districtCode", address.getDistrictB2CCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SNReceiver corrected = response == null ? null
                : SNReceiver.getSNReceiver(response.optJSONObject("receiver"));
        if (corrected == null) {
            return new BasicNetResult(false);
        }
        return new BasicNetResult(true, corrected);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
