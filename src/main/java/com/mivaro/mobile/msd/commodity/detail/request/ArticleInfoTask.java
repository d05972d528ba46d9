/*
 * Fetches the article linked to one product and attaches it to the product data that the caller
 * shares with the task. setParams must run before getUrl, because the URL is built from the
 * product code in commodityInfo and from the article source. The response is parsed into a
 * CmmdtyArticleInfo, which is both stored on commodityInfo and returned as the result payload. A
 * wrong result code, an empty result or any exception gives a plain failure result.
 */
package com.mivaro.mobile.msd.commodity.detail.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.commodity.detail.model.CmmdtyArticleInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取文章的信息
 */
public class ArticleInfoTask extends SuningJsonTask{
    private CommodityInfoSet commodityInfo;
    private String articleSource;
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

    public void setParams(CommodityInfoSet commodityInfo, String articleSource) {
        this.commodityInfo = commodityInfo;
        this.articleSource = articleSource;
    }

    @Override
    public String getUrl() {
        // For product code "A1" and source "2" the path ends in "cmmArticle/A1_2_.html", with the
        // trailing underscore as part of the fixed pattern. A null commodityInfo or mProductInfo
        // throws here, so setParams must come first.
        StringBuffer buffer = new StringBuffer(UrlConfig.ARTICLE_BASE_URL);
        buffer.append("cmwsps-web/conguide/cmmArticle/").append(commodityInfo.mProductInfo.commdtyCode)
                .append("_").append(articleSource)
                .append("_.html");

        return buffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();
    }

    public SuningNetResult parseResponse(JSONObject jsonObject){
        BasicNetResult basicNetResult = null;
        try{
            String resultCode = jsonObject.optString("resultCode");
            // Only the exact string "1000" counts as success, and a missing key reads as empty and
            // fails too.
            if(TextUtils.isEmpty(resultCode) || !"1000".equals(resultCode)){
                basicNetResult = new BasicNetResult(false);
                return basicNetResult;
            }

            JSONObject resultJson = jsonObject.optJSONObject("result");
            // An absent "result" object, or one with no keys, is treated as failure rather than
            // producing an empty article.
            if(resultJson == null || resultJson.length() <= 0){
                basicNetResult = new BasicNetResult(false);
                return basicNetResult;
            }

            CmmdtyArticleInfo articleInfo = new CmmdtyArticleInfo();
            // optString turns a missing key into an empty string, so every field is set even when
            // the server leaves it out.
            articleInfo.setArticleId(resultJson.optString("articleId"));
            articleInfo.setArticleTitle(resultJson.optString("articleTitle"));
            articleInfo.setTitlepageHeadline(resultJson.optString("titlepageHeadline"));
            articleInfo.setAddTime(resultJson.optString("addTime"));
            articleInfo.setFavCount(resultJson.optString("favCount"));
            articleInfo.setReadCount(resultJson.optString("readCount"));
            articleInfo.setArticleUrl(resultJson.optString("articleUrl"));
            articleInfo.setTitlepageUrl(resultJson.optString("titlepageUrl"));
            articleInfo.setArticleListUrl(resultJson.optString("articleListUrl"));
            // The article is stored on the shared commodityInfo before the result is returned, so
            // callers can read it from either place.
            commodityInfo.setmArticleInfo(articleInfo);

            basicNetResult = new BasicNetResult(true, articleInfo);

        }catch(Exception e){
            // Any exception, including one from a null response object, ends as a plain failure
            // result.
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give the same plain failure as a bad response, so the result alone does
        // not tell the two apart.
        return new BasicNetResult(false);
    }

}
