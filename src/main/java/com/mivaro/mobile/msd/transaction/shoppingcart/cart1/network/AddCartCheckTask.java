/*
 * Asks the commodity service whether an item may be added to the cart before the add happens. A
 * caller sets the commodity, shop and source codes with setParams. getUrl then builds the request
 * path from them, and getRequestBody sends an empty body. onNetResponse turns the reply into
 * either a success flag or a result carrying the server's message.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 商品加购前逻辑校验
 */
public class AddCartCheckTask extends SuningJsonTask {

    private String cmmdtyCode;
    private String shopCode;

    private String sourceType;

    /**
     * Call this before the task runs, because getUrl reads these fields. A field left null is
     * appended to the path as the text "null".
     */
    public void setParams(String cmmdtyCode, String shopCode, String sourceType) {
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
        this.sourceType = sourceType;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.CMMDTY_SERVICE_URL);
        // All parameters travel in the path, joined by underscores in this order: shop, commodity,
        // source type, app version name, platform. For example, shop 7, item 12 and source 1 on
        // version name V give .../addCartCheck/7_12_1_V_android.htm.
        urlBuffer.append("cmwspds-web/api/cmmdty/addCartCheck/")
                .append(shopCode).append("_").append(cmmdtyCode).append("_").append(sourceType)
                .append("_").append(SuningApplication.getInstance().getDeviceInfoService().versionName)
                .append("_").append("android").append(".htm");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public SuningNetResult parseResponse(JSONObject result) {
        BasicNetResult netResult;
        // Only a resultCode of exactly "0" counts as passing. Any other code, or a missing one,
        // builds the result from resultMsg instead of the success flag.
        if ("0".equals(result.optString("resultCode"))) {
            netResult = new BasicNetResult(true);
        } else {
            netResult = new BasicNetResult(result.optString("resultMsg"));
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network failure becomes a plain false result, and the error's details are dropped.
        return new BasicNetResult(false);
    }

}
