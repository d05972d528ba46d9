/*
 * Fetches the stockholder information currently on record for editing, together with the addresses
 * of its two proof images. parseResponse builds a StockHolderBasicInfo from the data object and
 * adds the full picture URLs and the stockMember flag from the top level of the reply. Unlike
 * StockHolderStatusTask, it treats a reply without data as a failure and never sets auditState,
 * which stays 0.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.net;

import com.mivaro.mobile.ebuy.member.myebuy.stockholder.model.StockHolderBasicInfo;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

import org.json.JSONObject;

/**
 * Main: 获取待修改的股东信息及证明图片地址
 */
public class UpdateStockHolderInfoTask extends SuningJsonTask {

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
        return SuningUrl.MRS_SUNING_COM + "mrs-web/identification/app/updateStockHolderInfo.htm";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            if ("0".equals(jsonObject.optString("errCode"))) {
                boolean stockMember = jsonObject.optBoolean("stockMember");
                // The CMS image prefix is prepended to the relative path from the reply; for
                // example prefix P and picProveUrl a/b.jpg give Pa/b.jpg. When the key is missing,
                // optString gives "", so the URL is the prefix alone.
                String picProveUrl = ImageUrlBuilder.getCMSImgPrefixURI() + jsonObject.optString("picProveUrl");
                String picAccountCardUrl = ImageUrlBuilder.getCMSImgPrefixURI() + jsonObject.optString("picAccountCardUrl");
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    StockHolderBasicInfo info = new StockHolderBasicInfo(data);
                    info.setPicProveUrl(picProveUrl);
                    info.setPicAccountCardUrl(picAccountCardUrl);
                    info.setStockMember(stockMember);
                    return new BasicNetResult(true, info);
                } else {
                    // Without data the call fails even though errCode was "0".
                    return new BasicNetResult(false);
                }
            } else {
                return new BasicNetResult(false);
            }
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
