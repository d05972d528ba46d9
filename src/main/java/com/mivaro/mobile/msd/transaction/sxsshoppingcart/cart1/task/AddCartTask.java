/*
 * Adds one commodity to the cloud cart by sending it as a JSON string in a single "data" form
 * field to addCart.do. A caller must run buildRequest before the task executes, because
 * getRequestBody only sends the string that buildRequest stores. The network layer passes the
 * reply to onNetResponse, which hands it to parseResponse. On success, parseResponse increments
 * the cached cart count that ShowCartTask and UpdateCartTask also write. It also shows the
 * server's first error message as a toast when one is present.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.task;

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
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSAddCartHeadInfo;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSAddCartParamsModel;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSAddCartResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSCmmdtyInfos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddCartTask extends SuningJsonTask {

    private String requestData;

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.BASE_URL).append("sxsf-web/cloud/cart1/addCart.do").toString();
    }

    @Override
    public int getMethod() {
        // Method code 1, shared with the clear, settle and update tasks; ShowCartTask uses 0.
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return parseResponse((JSONObject) obj);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors produce a failed result with no payload and no toast.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> NameValuePairs = new ArrayList<>();
        NameValuePairs.add(new BasicNameValuePair("data", requestData));
        return NameValuePairs;
    }

    /**
     * Wraps the one commodity in a single-element list, as the params model takes a list. Before
     * that, it stores TransactionConstants.indexes[0] under the "sxs_tab_cart" preference, so the
     * side effect happens even if the request is never sent.
     */
    public void buildRequest(SXSCmmdtyInfos sxsCmmdtyInfos){
        SuningSP.getInstance().putPreferencesVal("sxs_tab_cart", TransactionConstants.indexes[0]);
        SXSAddCartParamsModel sxsAddCartParamsModel = new SXSAddCartParamsModel() ;
        List<SXSCmmdtyInfos> sxsCmmdtyInfos1 = new ArrayList<SXSCmmdtyInfos>();
        sxsCmmdtyInfos1.add(sxsCmmdtyInfos) ;
        sxsAddCartParamsModel.setCmmdtyInfos(sxsCmmdtyInfos1);

        SXSAddCartHeadInfo sxsAddCartHeadInfo = new SXSAddCartHeadInfo() ;
        // The source page type is copied from the main commodity info, so getMainCmmdtyInfo() must
        // be non-null here or this throws.
        sxsAddCartHeadInfo.setSourcePageType(sxsCmmdtyInfos.getMainCmmdtyInfo().getSourcePageType());

        sxsAddCartParamsModel.setCartHeadInfo(sxsAddCartHeadInfo);

        Gson gson = new Gson() ;
        requestData = gson.toJson(sxsAddCartParamsModel);
    }

    public SuningNetResult parseResponse(JSONObject json){
        // A reply without "code" is treated as failure at once, with no toast.
        if(!json.has("code")) {
            return new BasicNetResult(false);
        }
        // When "data" is absent or not an object, every branch below is skipped and the result is
        // failure, whatever the code says.
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            Gson gson = new GsonBuilder().create();
            SXSAddCartResponse sxsAddCartResponse = gson.fromJson(data.toString(), SXSAddCartResponse.class);
            //加车成功
            if ("1".equals(json.optString("code"))) {
                if (sxsAddCartResponse != null && sxsAddCartResponse.getCartHeadInfo() !=null && "Y".equals(sxsAddCartResponse.getCartHeadInfo().getIsSuccess())) {
                    SuningSP sp = SuningSP.getInstance();
                    //缓存加车数量
                    String count = sp.getPreferencesVal("sxs_cloudy_cart_count", "0");
                    // The cached count grows by exactly one per successful add, whatever quantity
                    // was added. For example, a stored "3" becomes "4". A later ShowCartTask or
                    // UpdateCartTask reply overwrites it with the server's value.
                    sp.putPreferencesVal("sxs_cloudy_cart_count", String.valueOf(StringUtils.parseIntByString(count) + 1));
                }else if (sxsAddCartResponse != null && sxsAddCartResponse.getErrorInfos() != null && sxsAddCartResponse.getErrorInfos().size() > 0 && !TextUtils.isEmpty(sxsAddCartResponse.getErrorInfos().get(0).getErrorMessage())) {
                    //加车失败
                    ToastUtil.showMessage(sxsAddCartResponse.getErrorInfos().get(0).getErrorMessage());
                }
                // Code "1" always yields a success result carrying the response, even when
                // isSuccess is not "Y". Callers must therefore check cartHeadInfo themselves to
                // know whether the item was added.
                return new BasicNetResult(true, sxsAddCartResponse);
            }else {
                //加车失败
                if (sxsAddCartResponse != null && sxsAddCartResponse.getErrorInfos() != null && sxsAddCartResponse.getErrorInfos().size() > 0 && !TextUtils.isEmpty(sxsAddCartResponse.getErrorInfos().get(0).getErrorMessage())){
                    ToastUtil.showMessage(sxsAddCartResponse.getErrorInfos().get(0).getErrorMessage());
                }
            }
        }
        // Reached when data is missing or the code is not "1". An error message, if any, has
        // already been shown as a toast.
        return new BasicNetResult(false);
    }
}
