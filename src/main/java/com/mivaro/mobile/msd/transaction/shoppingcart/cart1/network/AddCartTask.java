/*
 * Sends one commodity to the cloud add-cart endpoint and turns the reply into a BasicNetResult.
 * buildRequest must run first: it serializes the commodity with Gson into requestData, which
 * getRequestBody posts as the single data field. When the reply has code 1 and its head reports
 * success, the temporary cart id and total quantity are written to preferences. Other replies show
 * the first non-empty server error message as a toast.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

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
import com.mivaro.mobile.msd.common.utils.ToastUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.AddCartHeadInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.AddCartParamsModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.AddCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.CmmdtyInfos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddCartTask extends SuningJsonTask {
    private String requestData;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        return parseResponse((JSONObject) jsonObject);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * 设置 请求参数
     */
    public void buildRequest(CmmdtyInfos aCmmdtyInfos) {

        AddCartParamsModel paramsModel = new AddCartParamsModel();
        List<CmmdtyInfos> cmmdtyInfoList = new ArrayList<>();
        cmmdtyInfoList.add(aCmmdtyInfos);
        paramsModel.setCmmdtyInfos(cmmdtyInfoList);
        paramsModel.setCartHeadInfo(new AddCartHeadInfo());
        // The payload holds a one-element commodity list and a newly constructed head info.
        requestData = new Gson().toJson(paramsModel);
    }

    @Override
    public String getUrl() {

        StringBuffer urlSb = new StringBuffer(UrlConfig.XD_CART_DOMAIN);
        urlSb.append("xd-cart-web/cloud/cart1/addCart.do");
        return urlSb.toString();
    }

    @Override
    public int getMethod() {
        // Method code 1, the same as MergeCartTask. ClearCartTask uses 0.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }


    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", requestData));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject parseJsonObject) {

        // Both a code key and a data object are required; without them the result is a failure
        // with no toast.
        if (parseJsonObject.has("code") && parseJsonObject.optJSONObject("data") != null) {
            Gson gson = new GsonBuilder().create();
            JSONObject jsonObject = parseJsonObject.optJSONObject("data");
            AddCartResponse va = gson.fromJson(jsonObject.toString(), AddCartResponse.class);
            if ("1".equals(parseJsonObject.optString("code"))) {
                if (va != null && va.getCartHeadInfo() != null
                        && "Y".equals(va.getCartHeadInfo().getIsSuccess())) {
                    // Stored under tempCartId, the key MergeCartTask blanks after a successful
                    // merge.
                    SuningSP.getInstance().putPreferencesVal("tempCartId",va.getCartHeadInfo().getTempCartId());
                    SuningSP.getInstance().putPreferencesVal("cloudy_cart_count",va.getCartHeadInfo().getCartTotalQty());
                } else if (va != null && va.getErrorInfos() != null && va.getErrorInfos().size() > 0
                        && !TextUtils.isEmpty(va.getErrorInfos().get(0).getErrorMessage())) {
                    ToastUtil.showMessage(va.getErrorInfos().get(0).getErrorMessage());
                }
                // Success here follows only the code. A code of 1 yields a successful result even
                // when the head says the add did not succeed, so callers must check the payload's
                // isSuccess themselves.
                return new BasicNetResult(true, va);
            } else {
                // Codes other than 1 toast the first error message when present, then fall through
                // to a failed result without the payload.
                if (va != null && va.getErrorInfos() != null && va.getErrorInfos().size() > 0
                        && !TextUtils.isEmpty(va.getErrorInfos().get(0).getErrorMessage())) {
                    ToastUtil.showMessage(va.getErrorInfos().get(0).getErrorMessage());
                }
            }
        }
        return new BasicNetResult(false);
    }



}
