/*
 * Fetches the user's saved address list and turns it into a list of ReceiveAddressBean. The caller
 * may call setFromPage before the task runs; otherwise an empty string is sent. getRequestBody
 * always adds an areaId pair, and it fills that pair with the POI service's area id only while
 * Cart2Util reports the cart-address entry. In parseResponse a code of "1" means success even when
 * data or the list is absent or empty; in that case the result has no payload, so callers must
 * treat "no payload" as "no addresses".
 */
package com.mivaro.mobile.msd.member.address.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取地址列表任务
 *
 */
public class AddressQueryTask extends SuningJsonTask {

    /**
     * Defaults to empty text, so the fromPage pair never holds null unless setFromPage is given
     * null.
     */
    private String fromPage = "";

    @Override
    public SuningNetResult onNetResponse(Object json) {
        JSONObject js = (JSONObject) json;
        return parseResponse(js);
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public int getMethod() {
        // Method code read by the base task; the other list and lookup tasks use 0 as well.
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.MDM_DOMAIN + "cmwsmdm-web/address/query.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("fromPage", fromPage));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // The areaId pair is always sent; outside the cart flow its value is empty text. The cart
        // flag is checked when the body is built, not when the task is created.
        String areaId;
        // 仅从购物车地址入口进入时才带上区域id
        if (Cart2Util.isFromCart2Address()) {
            areaId = SuningApplication.getInstance().getPoiService().getAreaId();
        } else {
            areaId = "";
        }
        params.add(new BasicNameValuePair("areaId", areaId));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult result;
        if ("1".equals(json.optString("code"))) {
            JSONObject data = json.optJSONObject("data");
            // A missing data object is still a success, but it carries no payload.
            if (data == null) {
                result = new BasicNetResult(true);
            } else {
                JSONArray jsonArray = data.optJSONArray("addressList");
                // A missing or empty addressList gives the same payload-less success. For example,
                // {"code":"1","data":{"addressList":[]}} returns success with no list.
                if (jsonArray == null || jsonArray.length() < 1) {
                    result = new BasicNetResult(true);
                } else {
                    List<ReceiveAddressBean> addressList;
                    // The anonymous TypeToken subclass keeps the generic element type, which
                    // erasure would otherwise hide from Gson.
                    Type listType = new TypeToken<List<ReceiveAddressBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // The array is turned back into text and parsed by Gson. If an element does
                    // not match the bean's field types, Gson throws JsonSyntaxException, and this
                    // method does not catch it.
                    addressList = gson.fromJson(jsonArray.toString(), listType);
                    result = new BasicNetResult(true, addressList);
                }
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error is logged before it is turned into a failed result with its type and message.
        SuningLog.e("AddressListQueryTask", "---" + error.toString());
        return new BasicNetResult(error.errorType, error.getMessage());
    }

}
