/*
 * Fetches the spec price for one store good and parses it into SpecPriceModle. The good given to
 * the constructor supplies the merchant, store and goods codes for the request body. It stays
 * readable through getStoreGoodBean, so code handling the result can tell which good the reply was
 * for. Network failures pass their error type on with an empty message.
 */
package moblie.msd.transcart.cart1.task;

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

import moblie.msd.transcart.cart1.model.SpecPriceModle;
import moblie.msd.transcart.cart1.model.SpellOrderBean;
import moblie.msd.transcart.cart1.utils.CartUtils;

import org.json.JSONObject;

import android.util.Log;

public class GetCmmdtySpecPriceTask extends SuningJsonTask {
    private   SpellOrderBean.StoreGoodBean mStoreGoodBean;
    /**
     * storeGoodBean must not be null, because getRequestBody reads its codes without a check.
     */
    public GetCmmdtySpecPriceTask(SpellOrderBean.StoreGoodBean storeGoodBean)
    {
        mStoreGoodBean = storeGoodBean;
    }

    public SpellOrderBean.StoreGoodBean getStoreGoodBean() {
        return mStoreGoodBean;
    }

    @Override
    public String getUrl() {

        return new StringBuffer(ServiceHosts.STORE_GOODS_HOST).
                append("nslfpfs-web/priceinventory/getspecprice.do").toString();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Each code passes through CartUtils.getValueFilterNul before it is sent, while version
        // and source identify the client.
        params.add(new BasicNameValuePair("merchantCode", CartUtils.getValueFilterNul(mStoreGoodBean.getGoodsMerchantCode())));
        params.add(new BasicNameValuePair("storeCode", CartUtils.getValueFilterNul(mStoreGoodBean.getGoodsStoreCode())));
        params.add(new BasicNameValuePair("goodsCode", CartUtils.getValueFilterNul(mStoreGoodBean.getGoodsCode())));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        params.add(new BasicNameValuePair("source", "android"));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        String resultCode = jsonObject.optString("resultCode");
        String resultMsg = jsonObject.optString("resultMsg");
        try {
            // The body is parsed only when resultCode is "0". Any other code, or a parse exception
            // (which is logged), returns resultMsg as the failure message.
            if ("0".equals(resultCode)) {
                SpecPriceModle spellDto = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), SpecPriceModle.class);
                return new BasicNetResult(true, spellDto);
            }
        } catch (Exception e) {
            Log.e("GetCmmdtySpecPriceTask", "failed to parse spec price response", e);
        }
        return new BasicNetResult(resultMsg);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Keeps the SDK error type and uses an empty message.
        return new BasicNetResult(suningNetError.errorType, "");
    }

    @Override
    public int getTimeoutMs() {
        // Timeout of 12000 ms, which is 12 seconds.
        return 12000;
    }
}
