/*
 * Fetches the article tied to one commodity and stores it on the shared CommodityInfoSet. The
 * caller must call setParams before the request runs, because getUrl reads the product code from
 * infoSet and adds articleKey to form the page path. On a response, parseResult copies the fields
 * of the "result" object into a CmmdtyArticleInfo, sets it on infoSet and returns it as the
 * success data. Network errors and every other reply give a plain failed result.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CmmdtyArticleInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CmmdtyArticleTask extends SuningJsonTask {
	/**
	 * Shared with the caller: getUrl reads the product code from it and parseResult writes the
	 * parsed article into it.
	 */
	private CommodityInfoSet infoSet;
	private String articleKey;
	public CmmdtyArticleTask(){}
	
	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public int getTimeoutMs() {
		return 15000;
	}
	
	/**
	 * Must run before getUrl. A null infoSet, or one without mProductInfo, makes getUrl throw a
	 * NullPointerException.
	 */
	public void setParams(CommodityInfoSet infoSet, String articleKey){
		this.infoSet = infoSet;
		this.articleKey = articleKey;
	}

	@Override
	public String getUrl() {
		// The path ends in "<commdtyCode>_<articleKey>_.html". For example, code "123" and key "A"
		// give ".../cmmArticle/123_A_.html". No parameters are sent, because the body is an empty
		// list.
		return new StringBuilder(UrlConfig.CMWSPS_BASE_URL)
		.append("cmwsps-web/conguide/cmmArticle/")
		.append(infoSet.mProductInfo.commdtyCode)
		.append("_").append(articleKey)
		.append("_.html").toString();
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
        SuningNetResult netResult = new BasicNetResult(false);
		return netResult;
	}
	
	public SuningNetResult parseResult (JSONObject result) {
		BasicNetResult basicNetResult;
		try {
			String resultCode = result.optString("resultCode");
			// Success needs resultCode "1000" and a non-empty "result" object. Anything else falls
			// through to the failed result below.
			if(!TextUtils.isEmpty(resultCode) && "1000".equals(resultCode)){
				JSONObject resultData = result.optJSONObject("result");
				// An empty object ({}) is handled the same way as a missing one.
				if(resultData != null && resultData.length() > 0){
					CmmdtyArticleInfo articleInfo = new CmmdtyArticleInfo();
					// optString returns "" for absent keys, so missing fields become empty strings
					// rather than null.
					articleInfo.setArticleId(resultData.optString("articleId"));
					articleInfo.setArticleTitle(resultData.optString("articleTitle"));
					articleInfo.setTitlepageHeadline(resultData.optString("titlepageHeadline"));
					articleInfo.setAddTime(resultData.optString("addTime"));
					articleInfo.setFavCount(resultData.optString("favCount"));
					articleInfo.setReadCount(resultData.optString("readCount"));
					articleInfo.setArticleUrl(resultData.optString("articleUrl"));
					articleInfo.setTitlepageUrl(resultData.optString("titlepageUrl"));
					articleInfo.setArticleListUrl(resultData.optString("articleListUrl"));
					
					// infoSet is updated only on this success path. Failures leave any article it
					// already holds in place.
					infoSet.setmArticleInfo(articleInfo);
					basicNetResult = new BasicNetResult(true, articleInfo);
					return basicNetResult;
				}
			}
			
			basicNetResult = new BasicNetResult(false);
		} catch (Exception e) {
			SuningLog.e("CmmdtyArticleTask onNetResponse", e.getMessage());
            basicNetResult = new BasicNetResult(false);
		}
		return basicNetResult;
	}
}
