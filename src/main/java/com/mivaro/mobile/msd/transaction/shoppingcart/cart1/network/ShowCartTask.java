/*
 * Loads the cart's commodity list from the cart cloud service and keeps a stored cart count in
 * step with it. buildRequest must run before the task is sent. It serializes a default
 * ShowCartParamModel into requestJson and fetches the preferences instance that parseResponse
 * writes to. On a "1" reply with a data object, Gson maps the data to ShowCartResponse. When head
 * info is present, countCartQty totals the qualifying item quantities and stores the sum under
 * cloudy_cart_count, and the response is then returned as success.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowMainCmmdtyDetailInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取购物车商品列表
 */
public class ShowCartTask extends SuningJsonTask {
    /**
     * 用于同步购物车数量
     */
    private SuningSP preferences;
    /**
     * 请求参数对象
     */
    private String requestJson;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.CART_CLOUD_URL);
        urlBuffer.append("xd-cart-web/cloud/cart1/showCartInfo.do");
        return urlBuffer.toString();
    }

    /**
     * 构建request
     */
    public void buildRequest() {
        ShowCartParamModel paramModel = new ShowCartParamModel();
        Gson gson = new Gson();
        // Only a default model is serialized, so this request carries no caller-supplied
        // parameters.
        requestJson = gson.toJson(paramModel);

        // parseResponse needs this instance. Without buildRequest it stays null, and the count
        // write would throw.
        preferences = SuningSP.getInstance();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> reqBodyList = new ArrayList<>();
        // Sends the JSON built in buildRequest as the single "data" field.
        reqBodyList.add(new BasicNameValuePair("data", requestJson));
        return reqBodyList;
    }

    /**
     * 解析应答
     */
    public SuningNetResult parseResponse(JSONObject result) {
        if (result.has("code")) {

            String resultCode = result.optString("code");
            // Success requires code "1" and a data object; every other case falls to the false
            // result at the end.
            if ("1".equals(resultCode)) {
                //商品的json
                JSONObject gouWuCheData = result.optJSONObject("data");
                if (gouWuCheData != null) {
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    ShowCartResponse cartResponse = gson.fromJson(gouWuCheData.toString(), ShowCartResponse.class);

                    // Only a mapped response counts as success. When head info is missing, the
                    // stored count is left at its previous value.
                    if (cartResponse != null) {

                        //需要同步此数量
                        if (cartResponse.getCartHeadInfo() != null) {
                            // The count is recomputed from the item list rather than read from
                            // head info, and the sum is stored as its decimal string.
                            preferences.putPreferencesVal("cloudy_cart_count", String.valueOf(countCartQty(cartResponse)));
                        }

                        return new BasicNetResult(true, cartResponse);
                    }

                }
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * Sums item quantities and returns 0 for a null response or for a null or empty item list.
     * Entries whose item, main info or detail is null are skipped. Only items whose status equals
     * expiredFlags[1] are counted. For example, two items at that status with quantities 2 and 3,
     * plus one at another status with quantity 5, give 5.
     */
    public int countCartQty(ShowCartResponse cartList) {
        int cartQty = 0;
        if (cartList == null || cartList.getCmmdtyInfos() == null || cartList.getCmmdtyInfos().isEmpty()) {
            return 0;
        }
        int index = 0;
        while (index < cartList.getCmmdtyInfos().size()) {
            //商品主信息对象
            ShowCmmdtyInfosResponse mainCmmdtyInfo = cartList.getCmmdtyInfos().get(index);
            if (mainCmmdtyInfo != null && mainCmmdtyInfo.getMainCmmdtyInfo() != null && mainCmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                ShowMainCmmdtyDetailInfoResponse detailMerchandiseInfo = mainCmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                if (TransactionConstants.expiredFlags[1].equals(detailMerchandiseInfo.getCmmdtyStatus())) {
                    // Each quantity string goes through StringUtil.parseIntByString, so that
                    // method's result for non-numeric text decides what such an item adds.
                    cartQty = cartQty + StringUtil.parseIntByString(detailMerchandiseInfo.getCmmdtyQty());
                }
            }
            index++;
        }
        return cartQty;
    }

}
