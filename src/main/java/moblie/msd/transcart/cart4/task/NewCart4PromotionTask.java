/*
 * Requests a coupon-code JSON file from the page-data host with no body and a 12-second timeout,
 * and maps the whole response object onto NewCart4CMSBean. No result code is checked, so any
 * response fastjson can bind counts as success. Only a fastjson exception or a network error
 * fails.
 */
package moblie.msd.transcart.cart4.task;

import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart4.model.bean.response.NewCart4CMSBean;

import org.json.JSONObject;

/**
 * <p>
 * 购物车4.0促销信息
 */

public class NewCart4PromotionTask extends SuningJsonTask {

    private String mCmsUrl = "sbsn_cart4_ad";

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
        return ServiceHosts.PAGE_DATA_HOST +"/app/home/Coupon_code.json";
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {

        NewCart4CMSBean bean = null;

        try {
            // The org.json object is turned back into text so that fastjson can bind it to the
            // bean class.
            bean = com.alibaba.fastjson.JSONObject.parseObject(json.toString(), NewCart4CMSBean.class);
            return new BasicNetResult(true, bean);
        } catch (Exception e) {
            e.printStackTrace();
            // bean is still null here, because it is assigned only when parseObject returns.
            return new BasicNetResult(false, bean);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
