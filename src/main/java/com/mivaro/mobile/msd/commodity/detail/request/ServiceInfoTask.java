/*
 * Fetches delivery, freight and booking information for a product and stores it on the shared
 * CommodityInfoSet. getUrl reads both the product type and the price info held by commodityInfo,
 * so setParams must run first and the price info must already be present. The product type then
 * selects one of three URL shapes. The resultData of the JSON reply is copied into a
 * LogisticsAndFareInfo set on commodityInfo, and the result itself carries no payload. Bad replies
 * give a plain failure, and network errors give code 2001.
 */
package com.mivaro.mobile.msd.commodity.detail.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.model.LogisticsAndFareInfo;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情页物流配送信息和安装服务的信息
 *
 */
public class ServiceInfoTask extends SuningJsonTask {
	
	private CommodityInfoSet commodityInfo;

    private String cityCode;
    private String storeCode;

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
		// Each optional value is turned from null into "", so a missing field leaves an empty slot
		// between underscores instead of the text "null".
		String vendor = commodityInfo.mCommdtyPriceInfo.getVendor() == null ? "" : commodityInfo.mCommdtyPriceInfo.getVendor();
        String ownerPlace = (commodityInfo.mCommdtyPriceInfo.getOwnerPlace() == null) ?
                "" : commodityInfo.mCommdtyPriceInfo.getOwnerPlace();
        String deptNo = commodityInfo.mCommdtyPriceInfo.getDeptNo() == null ? "" : commodityInfo.mCommdtyPriceInfo.getDeptNo();
        String cmmdtyType = (commodityInfo.mProductInfo.getCmmdtyType() == null) ?
                "" : commodityInfo.mProductInfo.getCmmdtyType();
        String purchaseFlag = commodityInfo.mCommdtyPriceInfo.getPurchaseFlag() == null ? "" : commodityInfo.mCommdtyPriceInfo.getPurchaseFlag();
        // accountPlace falls back to ownerPlace when it is empty, so account "" with owner "W1"
        // sends "W1" in both slots.
        String accountPlace = !TextUtils.isEmpty(commodityInfo.mCommdtyPriceInfo.getAccountPlace()) ?
        		commodityInfo.mCommdtyPriceInfo.getAccountPlace() : ownerPlace;
        String price = (commodityInfo.mCommdtyPriceInfo.getPrice() == null) ?
                "" : commodityInfo.mCommdtyPriceInfo.getPrice();

        StringBuffer buffer = new StringBuffer(UrlConfig.CMMDTY_BASE_URL);
        // Type "20" uses the center path, the only shape that includes city, vendor, owner,
        // department, purchase flag and account place. cityCode is not used by the other two
        // shapes.
        if("20".equals(cmmdtyType)){//中央商品
        	buffer.append("cmwspds-web/center/")
        	.append("cmmdty/serviceInfo/")
        	.append(cityCode).append("_")
        	.append(storeCode).append("_")
        	.append(commodityInfo.mProductInfo.commdtyCode).append("_")
        	.append(vendor).append("_")
        	.append(ownerPlace).append("_")
        	.append(deptNo).append("_")
        	.append(purchaseFlag).append("_")
        	.append(accountPlace).append("_")
        	.append(price).append(".htm");

        }else if("11".equals(cmmdtyType)){
            // Only type "11" adds the platform and app version. The version falls back to "3.7.6"
            // only when the device service is null, so an empty version name is sent as it is.
            DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
            String version = deviceInfoService!=null?deviceInfoService.versionName:"3.7.6";// 缺省版本号
            buffer.append("cmwspds-web/store/")
                    .append("cmmdty/serviceInfoV2/")
                    .append(storeCode).append("_")
                    .append(commodityInfo.mProductInfo.commdtyCode).append("_")
                    .append(cmmdtyType).append("_")
                    .append(price).append("_")
                    .append("android").append("_")
                    .append(version).append(".htm");

        }
        else{
        	// For store "S1", code "C9", type "10" and price "99.00" this gives
        	// "serviceInfo/S1_C9_10_99.00.htm".
        	buffer.append("cmwspds-web/store/")
        	.append("cmmdty/serviceInfo/")
        	.append(storeCode).append("_")
        	.append(commodityInfo.mProductInfo.commdtyCode).append("_")
        	.append(cmmdtyType).append("_")
        	.append(price).append(".htm");
        }
		return buffer.toString();
	}

	public void setParams(String cityCode, String storeCode, CommodityInfoSet commodityInfo) {
		
		this.cityCode = cityCode;
		this.storeCode = storeCode;
		this.commodityInfo = commodityInfo;
	}
	
	@Override
	public List<NameValuePair> getRequestBody() {
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		return nameValuePairs;
	}
	
	public SuningNetResult parseResponse(JSONObject jsonObject){
		
		SuningNetResult result;

		try{
			String resultCode = jsonObject.optString("resultCode");
			// Only the exact code "0" together with a resultData object counts as success, and
			// optString turns any missing field into an empty string.
			if(!TextUtils.isEmpty(resultCode) && "0".equals(resultCode)){
				
			    JSONObject jObjBean = jsonObject.optJSONObject("resultData");
			    
			    if(jObjBean != null){
				    LogisticsAndFareInfo logisticsInfo = new LogisticsAndFareInfo();
				    logisticsInfo.setStoreCode(jObjBean.optString("storeCode"));
				    logisticsInfo.setCmmdtyCode(jObjBean.optString("cmmdtyCode"));
				    logisticsInfo.setEarliestServiceDate(jObjBean.optString("earliestServiceDate"));
				    logisticsInfo.setFreightFare(jObjBean.optString("freightFare"));
				    logisticsInfo.setSnslt(jObjBean.optString("snslt"));
				    logisticsInfo.setPostAge(jObjBean.optString("postAge"));
				    logisticsInfo.setSaleType(jObjBean.optString("saleType"));
				    logisticsInfo.setBookStatus(jObjBean.optString("bookStatus"));
				    logisticsInfo.setBookHint(jObjBean.optString("bookHint"));
				    
				    // The info is stored on commodityInfo rather than returned, so callers read it
				    // from there after a success.
				    commodityInfo.setLogisticsInfo(logisticsInfo);
                    result = new BasicNetResult(true, null);
			    }else{
			    	result = new BasicNetResult(false);
			    }
			}else{
		    	result = new BasicNetResult(false);
			}
		}catch(Exception e){
			e.printStackTrace();
		    // Exceptions, including one from a null response, are reported as a plain failure, the
		    // same as a wrong code.
		    result = new BasicNetResult(false);
		}
		return result;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give code 2001 with an empty message, which separates them from the plain
        // failures that parseResponse returns.
        return new BasicNetResult(2001, "");
    }
}
