/*
 * Requests a QR code image from the createToDimCode endpoint without adding any parameters, and
 * returns the codeImg string as the payload of a successful result. Success needs successFlg to be
 * exactly "1". A null reply, any other flag or a transport error gives a failure with no payload.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 生成二维码
 */
public class CreateDimCodeTask extends SuningJsonTask {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResult((JSONObject) object);
    }

    @Override
    public String getUrl() {
        return SuningUrl.M_SUNING_COM + "newRed/private/createToDimCode.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult parseResult(JSONObject object) {
        BasicNetResult netResult = new BasicNetResult(false);
        if (object != null) {
            // has() guards each field, so a missing key gives an empty string. A success reply
            // that lacks codeImg still counts as success, with an empty payload.
            String success = object.has("successFlg") ? object.optString("successFlg") : "";
            if ("1".equals(success)) {
                String codeImg = object.has("codeImg") ? object.optString("codeImg") : "";
                return new BasicNetResult(true, codeImg);
            }
        }
        return netResult;
    }
}
