/*
 * Saves a cart delivery address by posting a hand-built JSON string to the address-save endpoint,
 * and reports success when the reply's resultCode is "0". setParams must be called first: it calls
 * generateData, which copies each field of Cart2DeliverySaveParams under a fixed key, and stores
 * the text in the data field that getRequestBody sends as a single pair. On failure, onNetResponse
 * parses resultData into Cart2DeliverySaveDataResponse and attaches the server message.
 */
package moblie.msd.transcart.cart2.task;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import moblie.msd.transcart.cart2.model.bean.response.Cart2DeliverySaveDataResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class Cart2DeliveryAdressSaveNewTask extends SuningJsonTask {
    /**
     * Patch hook consulted at the start of most methods. When it reports isSupported, the method
     * returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * JSON text produced by generateData; it stays null until setParams completes without an
     * exception.
     */
    private String data;

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86944, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Appends the address-save path to the base held in ServiceHosts.TRANSACTION_HOST.
        return new StringBuffer(ServiceHosts.TRANSACTION_HOST).append("nstfs-web/center-repo/cart2/addressSave.do").toString();
    }

    public void setParams(Cart2DeliverySaveParams cart2DeliveryAdressSaveNewParams) {
        if (PatchProxy.proxy(new Object[]{cart2DeliveryAdressSaveNewParams}, this, changeQuickRedirect, false, 86945, new Class[]{Cart2DeliverySaveParams.class}, void.class).isSupported) {
            return;
        }
        // Any exception from generateData, such as a null params object failing on its first
        // getter, is printed and leaves data at its previous value. The request then carries
        // whatever was there before, which is null on a fresh task.
        try {
            data = generateData(cart2DeliveryAdressSaveNewParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成发送数据的参数params
     *
     * @return 参数的JSON字符串
     */
    private String generateData(Cart2DeliverySaveParams cart2DeliveryAdressSaveNewParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cart2DeliveryAdressSaveNewParams}, this, changeQuickRedirect, false, 86946, new Class[]{Cart2DeliverySaveParams.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Keys are written one by one rather than by reflection, so a new field on the params
        // class is not sent until a put line is added here. A getter that returns null leaves its
        // key out, because org.json removes a name when put is given null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", cart2DeliveryAdressSaveNewParams.getSource());
            jsonObject.put("version", cart2DeliveryAdressSaveNewParams.getVersion());
            jsonObject.put("terminal", cart2DeliveryAdressSaveNewParams.getTerminal());
            jsonObject.put("cartNo", cart2DeliveryAdressSaveNewParams.getCartNo());
            jsonObject.put("poiId", cart2DeliveryAdressSaveNewParams.getPoiId());
            jsonObject.put("provinceCode", cart2DeliveryAdressSaveNewParams.getProvinceCode());
            jsonObject.put("provinceName", cart2DeliveryAdressSaveNewParams.getProvinceName());
            jsonObject.put("cityCode", cart2DeliveryAdressSaveNewParams.getCityCode());
            jsonObject.put("cityName", cart2DeliveryAdressSaveNewParams.getCityName());
            jsonObject.put("districtCode", cart2DeliveryAdressSaveNewParams.getDistrictCode());
            jsonObject.put("districtName", cart2DeliveryAdressSaveNewParams.getDistrictName());
            jsonObject.put("townCode", cart2DeliveryAdressSaveNewParams.getTownCode());
            jsonObject.put("townName", cart2DeliveryAdressSaveNewParams.getTownName());
            jsonObject.put("detailAddress", cart2DeliveryAdressSaveNewParams.getDetailAddress());
            jsonObject.put("poiAddress", cart2DeliveryAdressSaveNewParams.getPoiAddress());
            jsonObject.put("receiverName", cart2DeliveryAdressSaveNewParams.getReceiverName());
            jsonObject.put("receiverMobile", cart2DeliveryAdressSaveNewParams.getReceiverMobile());
            jsonObject.put("addId", cart2DeliveryAdressSaveNewParams.getAddId());
            jsonObject.put("addTag", cart2DeliveryAdressSaveNewParams.getAddTag());
            jsonObject.put("receiverSex", cart2DeliveryAdressSaveNewParams.getReceiverSex());
            jsonObject.put("locLng", cart2DeliveryAdressSaveNewParams.getLocLng());
            jsonObject.put("locLat", cart2DeliveryAdressSaveNewParams.getLocLat());
            jsonObject.put("storeCount", cart2DeliveryAdressSaveNewParams.getStoreCount());
            jsonObject.put("deliverType", cart2DeliveryAdressSaveNewParams.getDeliverType());
            jsonObject.put("selfPickStoreCode", cart2DeliveryAdressSaveNewParams.getSelfPickStoreCode());
            jsonObject.put("distance", cart2DeliveryAdressSaveNewParams.getDistance());
            jsonObject.put("xdCartType", cart2DeliveryAdressSaveNewParams.getXdCartType());
            jsonObject.put("poiName", cart2DeliveryAdressSaveNewParams.getPoiName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86947, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86948, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        // A single form pair named data; its value is null if setParams never produced text.
        params.add(new BasicNameValuePair("data", data));
        return params;
    }

    @Override
    public int getMethod() {
        // Fixed method value, not routed through the patch hook.
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 86949, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        //应答报文中含  "resultCode":"0": ，成功
        String resultCode = jsonObject.optString("resultCode");
        String resultMsg = jsonObject.optString("resultMsg");
        // optString returns a nested resultData object as JSON text, or an empty string when the
        // key is missing, so the parse below always receives a string.
        String resultData = jsonObject.optString("resultData");
        // Success carries no response object; the parsed data is built only for failures.
        if ("0".equals(resultCode)) {
            return new BasicNetResult(true);
        }
        try {
            // If resultData is empty or does not fit the bean, parsing throws or gives null.
            // Either way the failure happens inside the try, and the method falls through to the
            // message-only result.
            Cart2DeliverySaveDataResponse mResponse = JSON.parseObject(resultData,Cart2DeliverySaveDataResponse.class);
            mResponse.setResultMsg(resultMsg);
            return new BasicNetResult(false, mResponse);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Last resort when the error payload could not be turned into a response: only the message
        // string is passed on.
        return new BasicNetResult(resultMsg);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 86950, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        // Network-level errors give a bare failure without a message or a response.
        return new BasicNetResult(false);
    }

    @Override
    public int getTimeoutMs() {
        // Twelve-second timeout in milliseconds, outside the patch hook.
        return 12000;
    }

}
