/*
 * Requests a fixed JSON file from the page-data host with no request body and a 12-second timeout,
 * and turns its data array into a list of DataBeanResponse. Success needs a code of "1" and a data
 * array that is present. Any other code, a missing array, an exception while parsing, or a network
 * error yields a failed BasicNetResult that carries no data.
 */
package moblie.msd.transcart.cart4.task;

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

import moblie.msd.transcart.cart4.model.bean.response.DataBeanResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 购物车4.0 CMS任务
 */

public class Cart4CMSTask extends SuningJsonTask {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }

    @Override
    public String getUrl() {
        return ServiceHosts.PAGE_DATA_HOST + "/app/home/sn_cart4_zero.json";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        try {
            if ("1".equals(json.optString("code"))) {

                JSONArray jsonArray = json.optJSONArray("data");

                if (jsonArray == null) {
                    return new BasicNetResult(false);
                } else {
                    // The array is serialised back to text and parsed by fastjson. The
                    // TypeReference keeps the element type, so each element becomes a
                    // DataBeanResponse rather than a plain map.
                    List<DataBeanResponse> dataBeans = JSON.parseObject(jsonArray.toString(), new TypeReference<List<DataBeanResponse>>() {
                    });
                    return new BasicNetResult(true, dataBeans);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when code is not "1" or when parsing threw. An empty data array does not come
        // here: it succeeds with an empty list.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
