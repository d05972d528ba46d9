/*
 * Requests the current user's stockholder audit status and turns the reply into a
 * StockHolderBasicInfo. The request sends no body parameters. onNetResponse hands the JSON to
 * parseResponse, and a network error becomes an unsuccessful BasicNetResult with no data.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.net;

import com.mivaro.mobile.ebuy.member.myebuy.stockholder.model.StockHolderBasicInfo;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * Main: 获取用户股东审核状态
 */
public class StockHolderStatusTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MRS_SUNING_COM + "mrs-web/identification/app/getStockHolderStatus.htm";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        BasicNetResult result;
        // Success requires a non-null reply with errCode "0"; any other reply gives a failed
        // result with no info and no message.
        if (jsonObject != null && "0".equals(jsonObject.optString("errCode"))) {
            // auditState and stockMember come from the top level of the reply, outside data, and
            // both branches copy them onto the info.
            int auditState = jsonObject.optInt("auditState");
            boolean stockMember = jsonObject.optBoolean("stockMember");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                StockHolderBasicInfo info = new StockHolderBasicInfo(data);
                info.setAuditState(auditState);
                info.setStockMember(stockMember);
                result = new BasicNetResult(true, info);
            } else {
                StockHolderBasicInfo info = new StockHolderBasicInfo();
                info.setAuditState(auditState);
                info.setStockMember(stockMember);
                result = new BasicNetResult(true, info);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
