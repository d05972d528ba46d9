/*
 * Adds one commodity to the cloud cart and, when the server reports success, raises the locally
 * cached cart count by one. prepareRequest must run first, because it serialises the commodity and
 * its page type into requestJson, which getRequestBody later sends. The reply reaches
 * parseResponse through onNetResponse. The count key it updates is also overwritten by the show
 * and update cart tasks.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud;

import android.text.TextUtils;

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
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMAddCartHeadInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMAddCartParamsModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMAddCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMCmmdtyInfos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddCartTask extends SuningJsonTask {
    /**
     * Null until prepareRequest runs.
     */
    private String requestJson;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public void prepareRequest(WMCmmdtyInfos wmcmmdtyInfosmodel) {

        // This is written before the payload is built, so it is stored even if the request later
        // fails.
        SuningSP.getInstance().putPreferencesVal("sxs_tab_cart", TransactionConstants.indexes[1]);

        WMAddCartParamsModel model = new WMAddCartParamsModel();

        // The server model takes a list, so the single commodity goes into a one-element list.
        List<WMCmmdtyInfos> cmmdtyInfos = new ArrayList<WMCmmdtyInfos>();
        cmmdtyInfos.add(wmcmmdtyInfosmodel);
        model.setCmmdtyInfos(cmmdtyInfos);

        WMAddCartHeadInfo wmAddCartHeadInfo = new WMAddCartHeadInfo();
        wmAddCartHeadInfo.setSourcePageType(wmcmmdtyInfosmodel.getSourcePageType());
        model.setCartHeadInfo(wmAddCartHeadInfo);

        Gson gson = new Gson();
        requestJson = gson.toJson(model);
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_HOST)
                .append("sxsf-web/cloud/cart1/addCart.do")
                .toString();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBodys = new ArrayList<>();
        // The whole payload travels as one form field named data.
        requestBodys.add(new BasicNameValuePair("data",
                requestJson));
        return requestBodys;
    }

    public SuningNetResult parseResponse(JSONObject responseBody) {
        BasicNetResult result;
        // Only the presence of code is tested, not its value.
        if (responseBody.has("code")) {
            Gson gson;
            JSONObject dataJson = responseBody.optJSONObject("data");
            if (dataJson != null) {
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                WMAddCartResponse response = gson.fromJson(dataJson.toString(), WMAddCartResponse.class);
                if (response != null && response.getCartHeadInfo() != null && "Y".equals(response.getCartHeadInfo().getIsSuccess())) {
                    String count = SuningSP.getInstance().getPreferencesVal("wm_cloudy_cart_count", "0");
                    // Adds one whatever quantity was sent: a stored 4 becomes 5, and an absent
                    // value starts from 0 and becomes 1.
                    SuningSP.getInstance().putPreferencesVal("wm_cloudy_cart_count", String.valueOf(StringUtils.parseIntByString(count) + 1));
                } else if (response != null && response.getErrorInfos() != null && response.getErrorInfos().size() > 0
                        && !TextUtils.isEmpty(response.getErrorInfos().get(0).getErrorMessage())) {
                    // Only the first error entry is shown, and only when its message is non-empty.
                    ToastUtil.showMessage(response.getErrorInfos().get(0).getErrorMessage());
                }
                // The result is marked successful even when the cart rejected the add, so callers
                // must inspect the head info themselves.
                result = new BasicNetResult(true, response);
            } else {
                // A reply with code but no data object is a failure, as is one without code.
                result = new BasicNetResult(false);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give a failed result with no payload.
        return new BasicNetResult(false);
    }


}
