/*
 * Fetches the catalog tree for one catalog code and turns the JSON reply into a CatalogModel.
 * setCatalogCode must be called before the request is sent, because getUrl reads the code; an
 * unset code is appended as the text "null". The URL is the configured server base plus the code,
 * the app's version name and "android", joined by underscores and ending in ".htm", and the
 * request body is empty. A reply counts as success only when it parses and its result code is "0",
 * in which case the model is carried in the result. A network error gives a failed result with no
 * data.
 */
package com.mivaro.mobile.msd.commodity.category.catalog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxscategory.model.CatalogModel;
import com.mivaro.mobile.msd.common.config.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CatalogTask extends SuningJsonTask {

	private String catalogCode;

	@Override
	public SuningNetResult onNetResponse(Object returnValue) {
		return parseResponse((JSONObject)returnValue);
	}

	

	@Override
	public int getMethod() {
		return 1;
	}



	@Override
	public int getTimeoutMs() {
		return 15000;
	}



	@Override
	public String getUrl() {
        String url = new StringBuffer(UrlConfig.serverUrl)
	  .append("cmwspds-web/catalog/getCatalogNew/").append(catalogCode).append("_")
	  .append(SuningApplication.getInstance().getDeviceInfoService().versionName).append("_")
	  .append("android").append(".htm")
	  .toString();
		
		return url;
	}
	
	public void setCatalogCode(String catalogCode){
		this.catalogCode = catalogCode;
	}
	
	@Override
	public List<NameValuePair> getRequestBody() {
		return new ArrayList<NameValuePair>();
	}
	
	
	  public SuningNetResult parseResponse(JSONObject jsonObject) {
	        
		SuningNetResult result = null;
	        try {
				Gson gson = new GsonBuilder().create();
				
				// Gson parses the JSON text directly into the model; no field is checked by hand.
				CatalogModel catalogModel = gson.fromJson(jsonObject.toString(),CatalogModel.class);
	            if (catalogModel != null && "0".equals(catalogModel.getResultCode())) {
	                result = new BasicNetResult(true, catalogModel);
	            } else {
	                result = new BasicNetResult(false);
	            }
	        } catch (Exception e) {
	        	// Any parse failure falls through with result still null, so callers get null
	        	// rather than a failed BasicNetResult.
	        	e.printStackTrace();
	        }
	        return result;
	    }
	  
		@Override
		public SuningNetResult onNetErrorResponse(SuningNetError error) {
			SuningNetResult result = new BasicNetResult(false);
			return result;
		}

	
}
