/*
 * Requests sale data for one commodity at a store and vendor, lets CommodityInfoParser fill the
 * shared CommodityInfoSet from it, and records the returned hkFlag. The CommodityInfoSet is fixed
 * at construction, while setParams supplies the path parts and must run before getUrl. parseResult
 * passes the "data" object to the parser along with whether hkFlag equals "Y". It writes hkflag
 * into mCenterProductInfo only when the parser reports success. Every failure uses code 2000; a
 * reply with no data and a code other than "211" also carries the no-network message.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.CommodityInfoParser;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 港澳标识接口解析
 */

public class HkFlagTask extends SuningJsonTask {
    private final CommodityInfoSet infoSet;
    private String storeCode;
    private String cityCode;
    private String cmmdtyCode;
    private String vendorCode;
    private String saleType;
    private String channelCode;
    private String extraParam;
    public HkFlagTask(CommodityInfoSet infoSet) {
        this.infoSet = infoSet;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    public void setParams(String storeCode, String cmmdtyCode,
                          String vendorCode, String channelCode, String cityCode, String saleType,String extraParam) {
        this.storeCode = storeCode;
        this.cmmdtyCode = cmmdtyCode;
        this.vendorCode = vendorCode;
        this.channelCode = channelCode;
        this.cityCode = cityCode;
        // An empty or null saleType becomes "0" and an empty or null extraParam becomes "", so
        // neither writes "null" into the URL. The other values are used as given.
        this.saleType = TextUtils.isEmpty(saleType) ? "0" : saleType;
        this.extraParam = TextUtils.isEmpty(extraParam) ? "" : extraParam;
    }

    @Override
    public String getUrl() {
        // Example: store "S", commodity "C", vendor "V", channel "H", city "Y", with empty
        // saleType and extraParam, give "nssnitemsale_S_C_V_H_Y_0_2__12.html" after the base URL.
        // The 2 and 12 segments are fixed.
        StringBuilder url = new StringBuilder(SuningUrl.PAS_SUNING_COM);
        url.append("nssnitemsale_");
        url.append(storeCode).append("_");
        url.append(cmmdtyCode).append("_");
        url.append(vendorCode).append("_");
        url.append(channelCode).append("_");
        url.append(cityCode).append("_");
        url.append(saleType).append("_");
        url.append(2).append("_");
        url.append(extraParam).append("_");
        return url.append("12")
                .append(".html").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        return parseResult(result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        BasicNetResult netResult = new BasicNetResult(2001, "");
        return netResult;
    }

    public SuningNetResult parseResult(JSONObject result) {
        BasicNetResult basicNetResult = null;
        // optJSONObject returns null and optString returns "" for missing keys, so a reply without
        // them goes to the else branch. A null result itself would throw, since nothing here
        // catches it.
        JSONObject data = result.optJSONObject("data");
        String code = result.optString("code");
        if (data != null && !"211".equals(code)) {

            String hkFlag = data.optString("hkFlag");
            CommodityInfoParser parser = new CommodityInfoParser();
            // The parser writes into infoSet and reports whether it succeeded. The boolean tells
            // it whether hkFlag is "Y".
            boolean isSuccess = parser.parseCommodity(data, infoSet, "Y".equals(hkFlag));
            if (isSuccess) {
                infoSet.mCenterProductInfo.hkflag = hkFlag;
                basicNetResult = new BasicNetResult(true, null);
            } else {
                basicNetResult = new BasicNetResult(2000, "");
            }
        } else {
            // Code "211" gives an empty message. Any other reply without data carries the
            // localized no-network text, read through the application context.
            if (!"211".equals(code)) {
                basicNetResult = new BasicNetResult(2000,
                        SuningApplication.getInstance().getBaseContext().getString(R.string.network_withoutnet));
            } else {
                basicNetResult = new BasicNetResult(2000, "");
            }
        }
        return basicNetResult;
    }
}
