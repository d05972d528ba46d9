/*
 * Posts a keyword search for pick-up points in a city to a member-host endpoint as seven separate
 * form fields, including coordinates and a pick-up flag. The reply maps to the same
 * Cart2PickQueryReponse type that the pick-up query task uses. setParams stores the caller's
 * values and adds the android source and app version name, and getRequestBody then reads those
 * fields in a fixed order. The reply is parsed before resultCode is checked.
 */
package moblie.msd.transcart.cart2.task;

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

import moblie.msd.transcart.cart2.model.bean.response.Cart2PickQueryReponse;

import org.json.JSONObject;

public class Cart2PickUpSearchTask extends SuningJsonTask{

    private String keyWords = "";
    private String cityCode = "";
    /**
     * lng and lat start as null, unlike the other fields, so a body built before setParams sends
     * null values for both.
     */
    private String lng;
    private String lat;
    private String source = "";
    private String version = "";
    private String pickUpFlag = "";
    @Override
    public String getUrl() {
        return new StringBuffer(ServiceHosts.MEMBER_HOST).append("nsafs-web/store/searchCitySelfPickXDList.do").toString();
    }
    /**
     * Arguments are stored as given, with no null or blank check. The version name is read from
     * the running application at call time.
     */
    public void setParams(String keyWords,String cityCode,String lng,String lat,String pickUpFlag){
        this.keyWords = keyWords;
        this.cityCode = cityCode;
        this.lng = lng;
        this.lat = lat;
        source = "android";
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        this.pickUpFlag = pickUpFlag;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("keyWords",keyWords));
        pairs.add(new BasicNameValuePair("cityCode",cityCode));
        pairs.add(new BasicNameValuePair("lng", lng));
        pairs.add(new BasicNameValuePair("lat", lat));
        pairs.add(new BasicNameValuePair("source", source));
        pairs.add(new BasicNameValuePair("version", version));
        pairs.add(new BasicNameValuePair("pickUpFlag", pickUpFlag));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        Cart2PickQueryReponse response = null;
        try {
            response = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), Cart2PickQueryReponse.class);
            // A missing resultCode, or any value other than "0", gives a failed result that still
            // carries the parsed response. A parse exception leaves it null.
            if(jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))){
                return new BasicNetResult(true, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, response);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
