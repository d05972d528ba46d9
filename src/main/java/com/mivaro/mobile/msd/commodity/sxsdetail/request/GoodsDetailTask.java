/*
 * Requests the full commodity detail for one store, city and shop and turns the reply into a
 * GoodsDetailInfo. setParams fills four of the path segments before getUrl runs, and getUrl also
 * adds the fixed text "android" and the app's version name. parseResult maps the whole response
 * onto PPInfoDetail with Gson and checks its result code. toGoodsDetailInfo then copies the nested
 * PGoodsInfo field by field. Network errors return code 2001, while parse failures and non-"0"
 * codes return 2000, each with an empty message, so callers can tell the two cases apart.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.PGoodsInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.PPInfoDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情接口
 */

public class GoodsDetailTask extends SuningJsonTask {
    /**
     * Path segments set by setParams. An unset one appears as the text "null" in the URL, because
     * StringBuilder.append writes null that way.
     */
    private String storeCode;
    private String cityCode;
    private String cmmdtyCode;
    private String shopId;

    public GoodsDetailTask() {
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        // For example, code "A1", store "S", city "C", shop "P" and version "1.0" give
        // ".../getCmmdtyInfoV3/A1_S_C_P_android_1.0.htm".
        return new StringBuilder(UrlConfig.CMWSPDS_BASE_URL)
                .append("cmwspds-web/api/cmmdty/getCmmdtyInfoV3/")
                .append(cmmdtyCode)
                .append("_")
                .append(storeCode)
                .append("_")
                .append(cityCode)
                .append("_").append(shopId)
                .append("_").append("android")
                .append("_").append(SuningApplication.getInstance().getDeviceInfoService().versionName)
                .append(".htm").toString();
    }

    /**
     * The parameter order here (store, city, commodity, shop) differs from the segment order in
     * the URL (commodity, store, city, shop).
     */
    public void setParams(String storeCode, String cityCode,
                          String cmmdtyCode, String shopId) {
        this.storeCode = storeCode;
        this.cityCode = cityCode;
        this.cmmdtyCode = cmmdtyCode;
        this.shopId = shopId;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();

    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        return parseResult(result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(2001, "");
    }

    @SuppressWarnings("unchecked")
    public SuningNetResult parseResult(JSONObject result) {
        BasicNetResult basicNetResult;
        try {
            // Gson maps the JSON text onto PPInfoDetail by field name, so result is written back
            // to a string first.
            Gson gson = new GsonBuilder().create();
            PPInfoDetail pPInfoDetail = gson.fromJson(result.toString(), PPInfoDetail.class);
            // Only resultCode "0" goes on. A null model or any other code returns 2000.
            if (pPInfoDetail == null || !"0".equals(pPInfoDetail.getResultCode())) {
                return new BasicNetResult(2000, "");
            }
            // When resultData is missing, toGoodsDetailInfo returns null and the result is still a
            // success that carries null data.
            GoodsDetailInfo commodityInfo = toGoodsDetailInfo(pPInfoDetail.getResultData());
            basicNetResult = new BasicNetResult(true, commodityInfo);
        } catch (Exception e) {
            SuningLog.e("GoodsDetailTask onNetResponse", e.getMessage());
            basicNetResult = new BasicNetResult(2000, "");
        }
        return basicNetResult;
    }

    private GoodsDetailInfo toGoodsDetailInfo(PGoodsInfo resultData) {
        if (resultData == null) return null;
        // The third argument joins standard and unit with "/", so "500g" and "bag" give
        // "500g/bag", and a null part shows as "null". The fourth argument is fixed at "-1".
        GoodsDetailInfo info = new GoodsDetailInfo(
                resultData.getCmmdtyCode(), resultData.getCmmdtyName(), resultData.getCmmdtyStandard() + "/" + resultData.getCmmdtyUnit(),
                "-1", resultData.getCmmdtyImageSrc(), resultData.getImageVersionTimestamp(), resultData.getCmmdtyType(), resultData.getImageUrl());
        // These setters copy the remaining fields one by one. Some repeat values already passed to
        // the constructor and simply write the same data again.
        info.setDisplayName(resultData.getDisplayName());
        info.setBasicSalePoint(resultData.getBasicSalePoint());
        info.setSalePoint(resultData.getSalePoint());
        info.setCmmdtyImageNum(resultData.getCmmdtyImageNum());
        info.setCmmdtyImageSrc(resultData.getCmmdtyImageSrc());
        info.setCmmdtyType(resultData.getCmmdtyType());
        info.setCmmdtyCategory(resultData.getCmmdtyCategory());
        info.setCmmdtyStandard(resultData.getCmmdtyStandard());
        info.setCmmdtyUnit(resultData.getCmmdtyUnit());
        info.setSalePoint(resultData.getSalePoint());
        info.setImageVersionTimestamp(resultData.getImageVersionTimestamp());
        info.setDeliverStoreCode(resultData.getDeliverStoreCode());
        info.setCmmdtyTips(resultData.getCmmdtyTips());
        info.setImgTextFlag(resultData.getImgTextFlag());
        info.setSupplierCode(resultData.getSupplierCode());
        info.setWebLink(resultData.getWebLink());
        info.setGraphicDetailLink(resultData.getGraphicDetailLink());
        info.setGraphicInfoLink(resultData.getGraphicInfoLink());
        info.setGraphicSaleLink(resultData.getGraphicSaleLink());
        info.setIsReview(resultData.getIsReview());
        info.setShopId(resultData.getShopId());
        info.setServiceDesc(resultData.getServiceDesc());
        info.setImageUrlList(resultData.getImageUrlList());
        return info;
    }
}
