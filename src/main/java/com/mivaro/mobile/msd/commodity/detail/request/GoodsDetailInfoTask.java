/*
 * Loads the main details of one product for a given store, supplier and shop, and turns the
 * server's JSON into a GoodsDetailInfo. All request data travels in the URL path, which is filled
 * from setParams and the app's version name, so setParams must be called before the request is
 * built and the body stays empty. Gson maps the response into PPInfoDetail, and on result code "0"
 * its data is copied field by field into the GoodsDetailInfo returned as the payload. Parse
 * failures give code 2000 and network errors give code 2001, both with an empty message.
 */
package com.mivaro.mobile.msd.commodity.detail.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.commodity.detail.model.PGoodsInfo;
import com.mivaro.mobile.msd.commodity.detail.model.PPInfoDetail;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取商品信息的网络任务
 *
 */
public class GoodsDetailInfoTask extends SuningJsonTask {

    private String storeCode;
    private String supplierCode;
    private String cmmdtyCode;
    private String shopId;
    
	@Override
	public SuningNetResult onNetResponse(Object response) {
		return parseResponse((JSONObject)response);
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
    	// With code "C1", store "S1", supplier "P1", shop "H1" and version "5.0", the path ends in
    	// "getCmmdtyInfoV3/C1_S1_P1_H1_android_5.0.htm". A field that was never set is appended as
    	// the text "null".
    	StringBuffer buffer = new StringBuffer(UrlConfig.CMMDTY_BASE_URL);
    	buffer.append("cmwspds-web/api/cmmdty/getCmmdtyInfoV3/");
    	buffer.append(cmmdtyCode).append("_")
    	.append(storeCode).append("_")
    	.append(supplierCode).append("_")
            .append(shopId).append("_")
    	.append("android").append("_")
    	.append(SuningApplication.getInstance().getDeviceInfoService().versionName)
    	.append(".htm");
    	return buffer.toString();
	}

    public void setParams(String storeCode, String supplierCode, String cmmdtyCode, String shopId) {
    	this.storeCode = storeCode;
        this.supplierCode = supplierCode;
        this.cmmdtyCode = cmmdtyCode;
        this.shopId = shopId;
    }
	
	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		return nameValuePairs;
	}
	
	public SuningNetResult parseResponse(JSONObject jsonObject){
		SuningNetResult result;
        try{
        	GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            // Gson reparses the whole response from its string form, so the field names in
            // PPInfoDetail must match the JSON keys.
            PPInfoDetail detail = gson.fromJson(jsonObject.toString(), PPInfoDetail.class);
            // Success needs a non-null model with result code exactly "0". A null resultData still
            // counts as success and gives a null payload.
            if(detail != null && "0".equals(detail.getResultCode())){
            	GoodsDetailInfo goodsDetailInfo = toGoodsDetailInfo(detail.getResultData());
                result = new BasicNetResult(true, goodsDetailInfo);
            }else{
            	result = new BasicNetResult(2000, "");
            }
        }catch(Exception e){
        	e.printStackTrace();
        	// Malformed JSON or a null response ends up here and is reported the same way as a
        	// wrong result code.
        	result = new BasicNetResult(2000, "");
        }

        return result;
	}
    
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(2001, "");
    }
    
    /**
     * Returns null for null input. Otherwise it builds the object in two steps, constructor first
     * and setters after, and some setters repeat values already passed to the constructor.
     */
    private GoodsDetailInfo toGoodsDetailInfo(PGoodsInfo pGoodsInfo){
    	GoodsDetailInfo goodsDetailInfo = null;
    	if(pGoodsInfo != null){
    		// The third argument joins standard and unit, so "500g" and "bag" give "500g/bag". The
    		// fourth argument is the fixed value "-1".
    		goodsDetailInfo = new GoodsDetailInfo(pGoodsInfo.getCmmdtyCode(), 
    				pGoodsInfo.getCmmdtyName(), 
    				pGoodsInfo.getCmmdtyStandard() +"/"+pGoodsInfo.getCmmdtyUnit(), 
    				"-1", 
    				pGoodsInfo.getCmmdtyImageSrc(), 
    				pGoodsInfo.getImageVersionTimestamp(),
                    pGoodsInfo.getCmmdtyType(),
                    pGoodsInfo.getImageUrl());
    		goodsDetailInfo.setDisplayName(pGoodsInfo.getDisplayName());
    		goodsDetailInfo.setBasicSalePoint(pGoodsInfo.getBasicSalePoint());
    		goodsDetailInfo.setSalePoint(pGoodsInfo.getSalePoint());
    		goodsDetailInfo.setCmmdtyImageNum(pGoodsInfo.getCmmdtyImageNum());
    		goodsDetailInfo.setCmmdtyImageSrc(pGoodsInfo.getCmmdtyImageSrc());
    		goodsDetailInfo.setCmmdtyType(pGoodsInfo.getCmmdtyType());
    		goodsDetailInfo.setCmmdtyCategory(pGoodsInfo.getCmmdtyCategory());
    		goodsDetailInfo.setCmmdtyStandard(pGoodsInfo.getCmmdtyStandard());
    		goodsDetailInfo.setCmmdtyUnit(pGoodsInfo.getCmmdtyUnit());
    		goodsDetailInfo.setSalePoint(pGoodsInfo.getSalePoint());
    		goodsDetailInfo.setImageVersionTimestamp(pGoodsInfo.getImageVersionTimestamp());
    		goodsDetailInfo.setDeliverStoreCode(pGoodsInfo.getDeliverStoreCode());
    		goodsDetailInfo.setCmmdtyTips(pGoodsInfo.getCmmdtyTips());
    		goodsDetailInfo.setImgTextFlag(pGoodsInfo.getImgTextFlag());
    		goodsDetailInfo.setSupplierCode(pGoodsInfo.getSupplierCode());
    		goodsDetailInfo.setWebLink(pGoodsInfo.getWebLink());
    		goodsDetailInfo.setGraphicDetailLink(pGoodsInfo.getGraphicDetailLink());
    		goodsDetailInfo.setGraphicInfoLink(pGoodsInfo.getGraphicInfoLink());
    		goodsDetailInfo.setGraphicSaleLink(pGoodsInfo.getGraphicSaleLink());
    		goodsDetailInfo.setIsReview(pGoodsInfo.getIsReview());
            goodsDetailInfo.setShopId(pGoodsInfo.getShopId());
            goodsDetailInfo.setImageUrlList(pGoodsInfo.getImageUrlList());
    	}
    	return goodsDetailInfo;
    }
}
