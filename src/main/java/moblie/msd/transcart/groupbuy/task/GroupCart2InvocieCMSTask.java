/*
 * Fetches a static JSON page from the page-data host and turns its "data" array into a list of
 * DataBeanResponse beans. It takes no parameters: getRequestBody returns null and getMethod
 * returns 0, where the posting tasks return 1. Success requires code "1" and a data array that is
 * present; anything else, including a parse error, yields a bare false result.
 */
package moblie.msd.transcart.groupbuy.task;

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

public class GroupCart2InvocieCMSTask extends SuningJsonTask {

    @Override
    public Map<String, String> getHeaders() {
        // Adds nothing here; the headers are the base task's, unchanged.
        return super.getHeaders();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // There are no form fields, which matches the method code 0 returned above.
        return null;
    }

    @Override
    public String getUrl() {
        // This path begins with a slash, unlike the paths the other tasks append to their hosts.
        return ServiceHosts.PAGE_DATA_HOST + "/app/home/sbsn_fapiao.json";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningNetResult result;
        try {
            String code = jsonObject.optString("code");
            // This endpoint signals success with "code" equal to "1", not with resultCode "0" as
            // the other tasks do.
            if ("1".equals(code)) {
                JSONArray data = jsonObject.optJSONArray("data");
                // optJSONArray returns null when data is missing or is not an array; for example,
                // {"code":"1","data":{}} returns false.
                if (data == null) {
                    return new BasicNetResult(false);
                }
                // The anonymous TypeReference subclass keeps the generic element type, so fastjson
                // builds DataBeanResponse items rather than plain maps.
                List<DataBeanResponse> list = JSON.parseObject(
                        data.toString(),
                        new TypeReference<List<DataBeanResponse>>() {
                        }
                );
                result = new BasicNetResult(true, list);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure is logged and reported as a bare false, the same as a wrong code.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
