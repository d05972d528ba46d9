/*
 * Posts a store code to a store-gateway endpoint for paid-membership purchase info, along with the
 * android source and the app version name. The reply is mapped to Cart2PurchaseResponse with Gson
 * rather than fastjson. Unlike the sibling tasks, source and version are fixed when the task is
 * constructed, so only storeCode needs setParams.
 */
package moblie.msd.transcart.cart2.task;

import com.google.gson.GsonBuilder;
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

import moblie.msd.transcart.cart2.model.bean.response.Cart2PurchaseResponse;

import org.json.JSONObject;

public class Cart2PurchaseVipTask extends SuningJsonTask {
    private String source = "android";
    /**
     * Read from the application instance during construction, so that instance must exist when
     * this task is created.
     */
    private String version = SuningApplication.getInstance().getDeviceInfoService().versionName;
    private String storeCode = "";

    public void setParams(String storeCode){
        // storeCode is stored unchecked. If setParams is never called, the body sends an empty
        // storeCode.
        this.storeCode = storeCode;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(ServiceHosts.STORE_GATEWAY_HOST).append("/nsmfs-web/paidmember/add-buy-query-purchase-info-new.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("source", source));
        pairs.add(new BasicNameValuePair("version", version));
        pairs.add(new BasicNameValuePair("storeCode",storeCode));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        Cart2PurchaseResponse response = null;
        try {
            // A new Gson is built for each reply. The whole reply is parsed before resultCode is
            // checked, so a code other than "0" returns a failed result that still carries the
            // parsed object.
            response = new GsonBuilder().create().fromJson(jsonObject.toString(), Cart2PurchaseResponse.class);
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
        return 12 * 1000;
    }
}
