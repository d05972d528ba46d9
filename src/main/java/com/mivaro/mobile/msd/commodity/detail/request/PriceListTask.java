/*
 * Fetches the price list for one product in a given store and city, and writes the first price
 * entry into the shared CommodityInfoSet. setParams must run first, because getUrl reads the
 * product type from commodityInfo to choose between two endpoints. Both endpoints share the same
 * code_store_city path suffix, and the request body carries the app version and source. The result
 * has no payload, so callers read the price from commodityInfo. Failures give code 2000 and
 * network errors give code 2001.
 */
package com.mivaro.mobile.msd.commodity.detail.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.model.CommdtyPriceInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommdtyPriceModel;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取商品的信息
 */
public class PriceListTask extends SuningJsonTask{
	
	private String cityCode;
	private String storeCode;
    private String cmmdtyCode;
    private CommodityInfoSet commodityInfo;
	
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
		
		// Only type "20" selects the center endpoint; any other type, or an empty one, uses the
		// store V2 endpoint.
		boolean useCenterUrl = !TextUtils.isEmpty(commodityInfo.mProductInfo.getCmmdtyType()) && "20".equals(commodityInfo.mProductInfo.getCmmdtyType());//中央商品走中央商品价格列表url
		
		// For a store product with code "C1", store "S1" and city "Y1", the path ends in
		// "getCmmdtyPriceListV2/C1_S1_Y1.do".
		StringBuffer buffer = new StringBuffer(UrlConfig.CMMDTY_BASE_URL);
		buffer.append(useCenterUrl ? "cmwspds-web/center/cmmdty/getCmmdtyPriceList/" : "cmwspds-web/store/cmmdty/getCmmdtyPriceListV2/")
			.append(cmmdtyCode).append("_")
			.append(storeCode).append("_")
			.append(cityCode).append(".do");
		
		return buffer.toString();
	}

	public void setParams(String cityCode, String storeCode, String cmmdtyCode, CommodityInfoSet commodityInfo) {
		this.cityCode = cityCode;
		this.storeCode = storeCode;
        this.cmmdtyCode = cmmdtyCode;
        this.commodityInfo = commodityInfo;
	}
	
	@Override
	public List<NameValuePair> getRequestBody() {
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
		DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
		// The version falls back to "3.7.6" when the device service is missing or its version name
		// is empty.
		String version = deviceInfoService!=null && !TextUtils.isEmpty(deviceInfoService.versionName)?
				deviceInfoService.versionName : "3.7.6";
			nameValuePairs.add(new BasicNameValuePair("version",version));
			nameValuePairs.add(new BasicNameValuePair("source","android"));
		
		return nameValuePairs;
	}
	
	public SuningNetResult parseResponse(JSONObject jsonObject){
		
		SuningNetResult result;
		
		try{
			 GsonBuilder gsonBuilder = new GsonBuilder();
		     Gson gson = gsonBuilder.create();
		     CommdtyPriceModel priceModel = gson.fromJson(jsonObject.toString(), CommdtyPriceModel.class);
		     // Success needs result code "0" and a non-empty resultData list; an empty list fails
		     // with code 2000.
		     if(priceModel != null && "0".equals(priceModel.getResultCode())){
		    	 if(priceModel.getResultData() != null && priceModel.getResultData().size() > 0){
		    		 // Only the first entry is used, and any later entries are ignored.
		    		 CommdtyPriceInfo commdtyPriceInfo = priceModel.getResultData().get(0);
		    		 // The price is written in two places, the whole entry on commodityInfo and
		    		 // its price on mProductInfo, so later readers of either one see the new
		    		 // value.
		    		 commodityInfo.setCommdtyPriceInfo(commdtyPriceInfo);
		    		 commodityInfo.mProductInfo.setCommdtyPrice(commdtyPriceInfo.getPrice());
		    		 result = new BasicNetResult(true, null);
		    	 }else{
		    		 result = new BasicNetResult(2000, "");
		    	 }
		     }else{
		    	 result = new BasicNetResult(2000, "");
		     }
		}catch(Exception e){
			e.printStackTrace();
		    // Malformed JSON, a null response or an exception from commodityInfo all end up here
		    // as code 2000, the same as a wrong result code.
		    result = new BasicNetResult(2000, "");
		}
		return result;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(2001, "");
	}

}
