/*
 * Asks the store-goods host for the spec price of one goods item and maps the reply's resultData
 * to SpecModel. The item is identified by a merchant, store and goods code, which setParam stores
 * and getUrl writes into the path. The body is empty, and setParam must run before the URL is
 * built.
 */
package moblie.msd.transcart.cart1.task;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.SpecModel;

import org.json.JSONObject;

public class GetShopSpecPriceTask extends SuningJsonTask {
    private String mMerchantCode;
    private String mStoreCode;
    private String mGoodCode;

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(ServiceHosts.STORE_GOODS_HOST);
        // The codes are appended without a null check, so a null code appears as the text "null".
        // The path ends with an underscore before ".html". For example, merchant "M1", store "S1",
        // goods "G1" and version "2.1" give "specprice/M1_S1_G1_android_2.1_.html".
        stringBuffer.append("nslfpfs-web/priceinventory/specprice/")
                .append(mMerchantCode).append("_").append(mStoreCode).append("_")
                .append(mGoodCode).append("_")
                .append("android").append("_")
                .append(SuningApplication.getInstance().getDeviceInfoService().versionName).append("_")
                .append(".html");
        return stringBuffer.toString();
    }

    public void setParam(String merchantCode, String storeCode, String goodsCode) {
        mMerchantCode = merchantCode;
        mStoreCode = storeCode;
        mGoodCode = goodsCode;
    }

    
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        String resultCode = json.optString("resultCode");
        // optJSONObject gives null when resultData is missing or is not an object, and that counts
        // as failure even with resultCode "0". Only resultData, not the whole reply, is mapped to
        // SpecModel.
        JSONObject jsonObject = json.optJSONObject("resultData");
        if ("0".equals(resultCode) && jsonObject != null) {
            try {
                SpecModel model = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), SpecModel.class);
                return new BasicNetResult(true, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new BasicNetResult(json.optString("resultMsg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }


}
