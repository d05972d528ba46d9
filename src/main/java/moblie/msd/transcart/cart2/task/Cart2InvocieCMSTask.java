/*
 * Fetches a JSON list from the page-data host with a GET request that has no body parameters.
 * onNetResponse turns the "data" array into a list of DataBeanResponse beans. The call succeeds
 * only when the response "code" is "1" and a "data" array is present. A network error, a missing
 * array, another code or a parse exception all give a failed result with no payload.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.response.DataBeanResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call builds its result from the response alone and keeps no state between requests.
 */
public class Cart2InvocieCMSTask  extends SuningJsonTask {
    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public String getUrl() {
            // The fixed path is appended directly to ServiceHosts.PAGE_DATA_HOST, with no separator added here.
            return ServiceHosts.PAGE_DATA_HOST  + "/app/home/sbsn_fapiao.json";
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A GET request sends nothing in the body, so no parameter list is built.
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        try {
            String code = jsonObject.optString("code");
            if ("1".equals(code)) {
                JSONArray js = jsonObject.optJSONArray("data");
                if(js==null){
                    return new BasicNetResult(false);
                }
                // The anonymous TypeReference keeps the generic element type at runtime, so
                // fastjson builds DataBeanResponse objects instead of plain maps. An empty array
                // gives an empty list, which still counts as success.
                List<DataBeanResponse> pd = JSON.parseObject(js.toString(), new TypeReference<List<DataBeanResponse>>() {
                });
                return  new BasicNetResult(true, pd);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when the code is anything other than "1" or when parsing throws.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        // The timeout is 12 * 1000 = 12000 milliseconds.
        return 12 * 1000;
    }
}
