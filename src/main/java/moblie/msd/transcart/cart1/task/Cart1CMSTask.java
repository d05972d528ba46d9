/*
 * Fetches cart page configuration from PAGE_DATA_HOST with a bodiless GET and parses its "data"
 * array into a list of DataBeanResponse. Success needs both a "code" of "1" and an array under
 * "data". Every other outcome, including parse errors and network failures, becomes a plain
 * failure result with no payload.
 */
package moblie.msd.transcart.cart1.task;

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

import moblie.msd.transcart.cart1.model.DataBeanResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cart1CMSTask extends SuningJsonTask {

    @Override
    public Map<String, String> getHeaders() {
        // Delegates unchanged, so this request carries exactly the inherited headers.
        return super.getHeaders();
    }
    @Override
    public String getUrl() {
        return ServiceHosts.PAGE_DATA_HOST + "/app/home/sbsn_cart1.json";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        try {
            String code = jsonObject.optString("code");
            // The success code here is "1", whereas the cart1 transaction tasks test resultCode
            // against "0".
            if ("1".equals(code)) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // A missing or non-array "data" gives failure rather than an empty list.
                if (jsonArray == null) {
                    return new BasicNetResult(false);
                }
                // The anonymous TypeReference keeps the generic element type, so fastjson builds
                // DataBeanResponse elements instead of plain maps.
                List<DataBeanResponse> dataBeanResponseList = JSON.parseObject(jsonArray.toString(), new TypeReference<List<DataBeanResponse>>() {
                });
                return new BasicNetResult(true, dataBeanResponseList);
            }
        }catch (Exception e){
            // Parse errors are printed and fall through to the failure return.
            e.printStackTrace();
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }


    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A GET sends no form body, so null is returned.
        return null;
    }

    public int getTimeoutMs() {
        return 12 * 1000;
    }
}
