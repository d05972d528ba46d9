/*
 * Posts serialized gift-card query parameters to the transaction host and turns the JSON reply
 * into a success flag plus a parsed response bean. Callers must call setParams before the task
 * runs, because getRequestBody only reads the stored data string. The base task then builds the
 * request from getUrl, getMethod and getRequestBody, and hands the reply to onNetResponse or a
 * transport failure to onNetErrorResponse.
 */
package moblie.msd.transcart.groupbuy.task;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.groupbuy.model.bean.params.GroupBuyQuerySnCardParams;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuySnCardResponse;

/**
 * 查询礼品卡
 */

public class GroupBuyQueryCardTask extends SuningJsonTask {
    /**
     * Starts empty, so a task run without setParams posts an empty data field rather than null.
     */
    private String data = "";

    /**
     * 设置请求参数
     */
    public void setParams(GroupBuyQuerySnCardParams querySnCardParams) {
        // fastjson turns the whole params bean into one JSON string, which is later sent as the
        // single "data" form field.
        data = JSONObject.toJSONString(querySnCardParams);
    }

    @Override
    public int getMethod() {
        return 1;
    }


    @Override
    public String getUrl() {
        // The path is appended directly, so the host string must end with a slash for the joined
        // URL to be well formed.
        StringBuffer buffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        buffer.append("nstfs-web/pgcart/querysncard.do");
        return buffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("data", data)); //请求body内容
        return pairs;
    }

    /**
     * 解析返回的JSONObject
     */
    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
        GroupBuySnCardResponse snCardResponse = null;
        Gson gson;
        try {
            gson = new GsonBuilder().create();
            // Parsing happens before the resultCode check, so a failed reply still carries
            // whatever fields Gson could map; for example, {"resultCode":"1"} gives a false result
            // with a mostly empty bean.
            snCardResponse = gson.fromJson(jsonObject.toString(), GroupBuySnCardResponse.class);
            // Success needs the key to be present and its value to read exactly "0"; a numeric 0
            // also passes, since optString renders it as "0".
            if (!jsonObject.has("resultCode") || !"0".equals(jsonObject.optString("resultCode"))) {
                return new BasicNetResult(false, snCardResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If Gson throws, snCardResponse is still null, so callers must expect a null payload
            // on this false path.
            return new BasicNetResult(false, snCardResponse);
        }
        return new BasicNetResult(true, snCardResponse);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // A transport error yields a bare false with no payload and no error details.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
