/*
 * Posts a pick-up query to a member-host endpoint and maps the reply to a Cart2PickQueryReponse.
 * The query params are sent as data, together with a fixed android source and the app's version
 * name. setParams fills all three body fields, so it has to run before getRequestBody; otherwise
 * every field is sent empty. The whole reply is parsed, and success is then decided separately
 * from resultCode.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.params.Cart2PickQueryParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2PickQueryReponse;

public class Cart2PickUpQueryTask extends SuningJsonTask {
    private String data = "";
    private String source = "";
    private String version = "";

    @Override
    public String getUrl() {
        return new StringBuffer(ServiceHosts.MEMBER_HOST).append("nsafs-web/store/getCitySelfPickXDList.do").toString();
    }

    /**
     * Reads the version name from the application's device-info service when this is called, so
     * the application instance must already exist.
     */
    public void setParams(Cart2PickQueryParams params){
        data = JSONObject.toJSONString(params);
        source = "android";
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
    }


    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("data",data));
        pairs.add(new BasicNameValuePair("source", source));
        pairs.add(new BasicNameValuePair("version", version));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject jsonObject) {
        // The response is parsed before resultCode is checked. A reply with resultCode "5"
        // therefore still returns a failed result that carries the parsed object, and only a parse
        // exception leaves it null.
        Cart2PickQueryReponse response = null;
        try {
            response = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), Cart2PickQueryReponse.class);
            if(jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))){
               return new BasicNetResult(true, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 12 seconds, in milliseconds.
        return 12 * 1000;
    }
}
