/*
 * Requests product recommendations for the given scene ids, city, client code and user, and
 * converts the skus of the first suggestion group into Cart1Recommand items. setParams fills the
 * four fields that getRequestBody sends as name/value pairs, along with a fixed count of 16; the
 * URL itself is constant. A missing sugGoods, a first group with resCode "02", or a group with no
 * skus array gives a failed result with null data.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendGoodsTask extends SuningJsonTask{
    private String sceneIds;
    private String cityId;
    private String clientCode;
    private String userId;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public void setParams(String sceneIds,String cityId,String clientCode,String userId) {
        this.sceneIds = sceneIds;
        this.cityId = cityId;
        this.clientCode = clientCode;
        this.userId = userId;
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

        StringBuffer thisUrl = new StringBuffer();
        thisUrl.append(SuningUrl.TUIJIAN_SUNING_COM);
        thisUrl.append("recommend-portal/recommendv2/biz.jsonp");
        return thisUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();
        // The parameters named "c" and "u" carry the client code and the user id; count is always
        // 16.
        data.add(new BasicNameValuePair("sceneIds",sceneIds));
        data.add(new BasicNameValuePair("cityId",cityId));
        data.add(new BasicNameValuePair("count", "16"));
        data.add(new BasicNameValuePair("c", clientCode));
        data.add(new BasicNameValuePair("u", userId));
        return data;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        JSONArray sugGoods = json.optJSONArray("sugGoods");
        if(sugGoods != null){
            // Only the first group is examined, and any later entries in sugGoods are ignored.
            JSONObject sugSubGoodsJsonobj = sugGoods.optJSONObject(0);
            String resCode = "";
            // A missing resCode defaults to the empty string, which is not "02", so a group
            // without resCode is treated as usable.
            if(sugSubGoodsJsonobj != null && !"02".equals(sugSubGoodsJsonobj.optString("resCode", resCode))
                   ){
                List<Cart1Recommand> list = new ArrayList<>();
                JSONArray jArray = sugSubGoodsJsonobj.optJSONArray("skus");
                if(jArray != null){
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObj = jArray.optJSONObject(i);
                        // Entries in skus that are not objects are skipped, so the list can be
                        // shorter than the array. An empty skus array still returns success with
                        // an empty list.
                        if(jObj != null){
                            list.add(new Cart1Recommand(jObj));
                        }
                    }
                    return new BasicNetResult(true, list);
                }
            }
        }
        return new BasicNetResult(false, null);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
