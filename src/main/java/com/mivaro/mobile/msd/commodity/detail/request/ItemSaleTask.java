/*
 * Requests sale data for a product listing and has CommodityInfoParser2 parse it into the
 * CommodityInfoSet given at construction. The query is carried entirely in the URL, which is built
 * from the values of setParams, so setParams must run before getUrl. The result carries no
 * payload, so callers read the shared commodityInfo. Failures return code 2000, and network errors
 * return code 2001.
 */
package com.mivaro.mobile.msd.commodity.detail.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.CommodityInfoParser2;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取商品的信息
 */
public class ItemSaleTask extends SuningJsonTask{
	
	/**
	 * This field is final, so every request made by this task writes into the same product object
	 * that was passed to the constructor.
	 */
	private final CommodityInfoSet commodityInfo;
	
	private String areaCode;
	private String cityCode;
	private String districtCode;
	private String storeCode;
	private String categoryCode;
	private String pageNo;
	private String sortType;
	
	@Override
	public SuningNetResult onNetResponse(Object response) {
		return parseResponse((JSONObject)response);
	}
	
	public ItemSaleTask(CommodityInfoSet commodityInfo){
		this.commodityInfo = commodityInfo;
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public int getTimeoutMs() {
		return 15000;
	}

	public void setParams(String areaCode, String cityCode, String districtCode,
			String storeCode, String categoryCode, String pageNo, String sortType) {
		this.areaCode = areaCode;
		this.cityCode = cityCode;
		this.districtCode = districtCode;
		this.storeCode = storeCode;
		this.categoryCode = categoryCode;
		// An empty page number defaults to "0" and an empty sort type to "", so neither appears as
		// "null" in the URL.
		this.pageNo = TextUtils.isEmpty(pageNo) ? "0" : pageNo;
		this.sortType = TextUtils.isEmpty(sortType) ? "" : sortType;
	}

	@Override
	public String getUrl() {
		// With area "A", city "C", district "D", store "S", category "K", page "0" and sort "",
		// the path is "nssnitemsale_A_C_D_S_K99_0_2__12.html". An empty sort type leaves two
		// underscores side by side.
		StringBuilder builder = new StringBuilder(SuningUrl.PAS_SUNING_COM);
		builder.append("nssnitemsale_");
		builder.append(areaCode).append("_");
		builder.append(cityCode).append("_");
		builder.append(districtCode).append("_");
		builder.append(storeCode).append("_");
		builder.append(categoryCode).append("99").append("_");
    	builder.append(pageNo).append("_2_");
		builder.append(sortType).append("_");
		builder.append("12").append(".html");
		
		return builder.toString();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}
	
	public SuningNetResult parseResponse(JSONObject jsonObject){
		SuningNetResult result;

		JSONObject jobjData = jsonObject.optJSONObject("data");
		String code = jsonObject.optString("code");

		// Code "211" always fails with an empty message. Otherwise a missing "data" object fails
		// with the text of the string resource network_withoutnet.
		if(jobjData == null || "211".equals(code)){
			if(!"211".equals(code))
				result = new BasicNetResult(2000, SuningApplication.getInstance().getBaseContext().getString(R.string.network_withoutnet));
			else
				result = new BasicNetResult(2000, "");
		} else {
			String hkFlag = jobjData.optString("hkFlag");
			CommodityInfoParser2 parser = new CommodityInfoParser2();
			// The parser gets a flag that is true only when "hkFlag" is exactly "Y". The raw flag
			// is stored on mCenterProductInfo only when parsing succeeds.
			if(parser.parseCommodityInfo(jobjData,commodityInfo,"Y".equals(hkFlag))){
				commodityInfo.mCenterProductInfo.hkflag = hkFlag;
				result = new BasicNetResult(true, null);
			} else {
				result = new BasicNetResult(2000, "");
			}
		}
		return result;
	}
	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(2001, "");
	}

}
