/*
 * Sends one delivery-address save request and turns its reply into a pass or fail result. A caller
 * first hands a params bean to setParams, which flattens it into a JSON string kept in data.
 * getRequestBody then ships that string as the single form field "data" to the URL from getUrl.
 * onNetResponse binds the reply to a Cart2DeliverySaveResponse and marks it successful only for a
 * resultCode of "0", while onNetErrorResponse gives a failed result with no payload. Every method
 * except getMethod and getTimeoutMs first asks PatchProxy whether changeQuickRedirect redirects
 * it, and if so returns the dispatched value instead of running its own body.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.model.bean.params.Cart2DeliverySaveParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2DeliverySaveResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 保存（新增，更新）配送地址接口
 */
public class Cart2DeliveryAdressSaveTask extends SuningJsonTask {
    /**
     * Request payload built by setParams: null until setParams runs, empty when it received null
     * params, and read by getRequestBody each time the body is built.
     */
    private String data;
    /**
     * Redirect target passed to each PatchProxy.isSupport check below; when PatchProxy reports no
     * support, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the endpoint by appending the save path to the prefix held in ServiceHosts.TRANSACTION_HOST, producing a new
     * string on each call.
     */
    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86951, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86951, new Class[0], String.class);
        }
        StringBuffer sb = new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/addressSave.do");
        return sb.toString();
    }

    public void setParams(Cart2DeliverySaveParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 86952, new Class[]{Cart2DeliverySaveParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 86952, new Class[]{Cart2DeliverySaveParams.class}, Void.TYPE);
            return;
        }
        try {
            // A null bean sends an empty data string rather than nothing. Any exception escaping
            // generateData is only printed, so data keeps whatever value it held before this call.
            if (params != null) {
                data = generateData(params);
            } else {
                data = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String generateData(Cart2DeliverySaveParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 86953, new Class[]{Cart2DeliverySaveParams.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 86953, new Class[]{Cart2DeliverySaveParams.class}, String.class);
        }
        // Keys mirror the bean's getters one to one. With org.json, a getter that returns null
        // removes that key instead of writing JSON null, so the server sees the field as absent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", params.getSource());
            jsonObject.put("version", params.getVersion());
            jsonObject.put("terminal", params.getTerminal());
            jsonObject.put("cartNo", params.getCartNo());
            jsonObject.put("poiId", params.getPoiId());
            jsonObject.put("provinceCode", params.getProvinceCode());
            jsonObject.put("provinceName", params.getProvinceName());
            jsonObject.put("cityCode", params.getCityCode());
            jsonObject.put("cityName", params.getCityName());
            jsonObject.put("districtCode", params.getDistrictCode());
            jsonObject.put("districtName", params.getDistrictName());
            jsonObject.put("townCode", params.getTownCode());
            jsonObject.put("townName", params.getTownName());
            jsonObject.put("detailAddress", params.getDetailAddress());
            jsonObject.put("poiAddress", params.getPoiAddress());
            jsonObject.put("receiverName", params.getReceiverName());
            jsonObject.put("receiverMobile", params.getReceiverMobile());
            jsonObject.put("addId", params.getAddId());
            jsonObject.put("addTag", params.getAddTag());
            jsonObject.put("receiverSex", params.getReceiverSex());
            jsonObject.put("locLng", params.getLocLng());
            jsonObject.put("locLat", params.getLocLat());
            jsonObject.put("storeCount", params.getStoreCount());
            jsonObject.put("deliverType", params.getDeliverType());
            jsonObject.put("selfPickStoreCode", params.getSelfPickStoreCode());
            jsonObject.put("distance", params.getDistance());
            jsonObject.put("xdCartType", params.getXdCartType());
            jsonObject.put("poiName",params.getPoiName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86954, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86954, new Class[0], Map.class);
        }
        // No extra headers are added; the base task's header map is used as is.
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 86955, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 86955, new Class[0], List.class);
        }
        // A fresh list is built on each call and holds only the data pair; if setParams was never
        // called, its value is null.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", data));
        return params;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 86956, new Class[]{JSONObject.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 86956, new Class[]{JSONObject.class}, SuningNetResult.class);
        }
        Cart2DeliverySaveResponse response = null;
        try {
            // The whole reply is bound to the response bean before resultCode is checked, so a
            // failed result still carries the parsed body.
            response = JSON.parseObject(jsonObject.toString(), Cart2DeliverySaveResponse.class);
            // optString turns a numeric 0 into "0" as well, so {"resultCode":0} and
            // {"resultCode":"0"} both succeed. A missing key or any other code, such as "1", gives
            // a failed result.
            if (jsonObject.has("resultCode") && "0".equals(jsonObject.optString("resultCode"))) {
                SuningNetResult result = new BasicNetResult(true, response);
                return result;
            } else {
                SuningNetResult result = new BasicNetResult(false, response);
                return result;
            }
        } catch (Exception e) {
            // Reached when binding throws; response is still null at this point, so the failed
            // result has no payload.
            e.printStackTrace();
            SuningNetResult result = new BasicNetResult(false, response);
            return result;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        if (PatchProxy.isSupport(new Object[]{suningNetError}, this, changeQuickRedirect, false, 86957, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{suningNetError}, this, changeQuickRedirect, false, 86957, new Class[]{SuningNetError.class}, SuningNetResult.class);
        }
        // Network failures carry no payload, and nothing from the error object is kept.
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // Same 12000 timeout value as the other tasks in this package.
        return 12000;
    }
}
