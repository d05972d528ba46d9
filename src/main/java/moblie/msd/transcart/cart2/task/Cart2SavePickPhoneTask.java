/*
 * Saves the pickup person's phone number and name for a second-step cart. setParams copies its
 * arguments into fields and adds fixed source, version, terminal and operation equipment values.
 * It then writes nine entries into an org.json object, whose text becomes data, and getRequestBody
 * sends data as the single "data" pair. getHeaders only defers to the parent class unless
 * PatchProxy handles the call. onNetResponse parses the reply with fastjson and reports success
 * only for resultCode "0". When PatchProxy reports a call as supported, the method returns the
 * proxy's result instead.
 */
package moblie.msd.transcart.cart2.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import java.util.Map;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.model.bean.response.Cart2SavePickPhoneResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存提货人手机号
 */
public class Cart2SavePickPhoneTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All nine fields start as empty strings and only setParams fills them. data is the value
     * actually sent, and the others mirror what went into it.
     */
    private String cart2No = "";
    private String data = "";
    private String phoneNumber = "";
    private String operationEquipment = "";
    private String selfFillFlag = "";
    private String deliverType = "";
    private String source = "";
    private String terminal = "";
    private String version = "";

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87109, new Class[0], String.class);
        // Starts from ServiceHosts.MEMBER_HOST, not from ServiceHosts.TRANSACTION_HOST as the other cart2 tasks do.
        return proxy.isSupported ? (String) proxy.result : new StringBuffer(ServiceHosts.MEMBER_HOST).append("nstfs-web/center-repo/cart2/savePickUpMobile.do").toString();
    }

    /**
     * receiverName goes only into the JSON object and is never kept in a field, so it cannot be
     * read back from this task.
     */
    public void setParams(String cart2No, String receiverName, String phoneNumber, String selfFillFlag, String deliverType) {
        if (!PatchProxy.proxy(new Object[]{cart2No, receiverName, phoneNumber, selfFillFlag, deliverType}, this, changeQuickRedirect, false, 87110, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            this.source = "android";
            this.version = SuningApplication.getInstance().getDeviceInfoService().versionName;
            this.terminal = NormalConstant.CART_TERMINAL[0];
            // The operation equipment value "01" is fixed for every call.
            this.operationEquipment = "01";
            this.cart2No = cart2No;
            this.phoneNumber = phoneNumber;
            this.selfFillFlag = selfFillFlag;
            this.deliverType = deliverType;
            // Built with org.json, unlike the bean serialization with fastjson that the other
            // cart2 tasks use, so the keys below are exactly the JSON names sent. With Android's
            // org.json, putting a null argument leaves that key out rather than sending null.
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("source", this.source);
                jSONObject.put("version", this.version);
                jSONObject.put("terminal", this.terminal);
                jSONObject.put("operationEquipment", this.operationEquipment);
                // The method arguments are put directly rather than read back from the fields set
                // above, and the two carry the same values.
                jSONObject.put("cart2No", cart2No);
                jSONObject.put("phoneNumber", phoneNumber);
                jSONObject.put("receiverName", receiverName);
                jSONObject.put("selfFillFlag", selfFillFlag);
                jSONObject.put("deliverType", deliverType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs even after a JSONException, so data then holds whatever entries were added
            // before the failure.
            this.data = jSONObject.toString();
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87111, new Class[0], Map.class);
        // No extra headers are added; the parent's headers are returned unchanged.
        return proxy.isSupported ? (Map) proxy.result : super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87112, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        // Only data is sent; the individual fields never appear as form pairs.
        arrayList.add(new BasicNameValuePair("data", this.data));
        return arrayList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jSONObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 87113, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        Cart2SavePickPhoneResponse cart2SavePickPhoneResponse = null;
        try {
            // fastjson parses before the code check, so a reply that is not "0" still returns
            // false with the parsed bean, while a parse exception leaves the bean null.
            cart2SavePickPhoneResponse = com.alibaba.fastjson.JSONObject.parseObject(jSONObject.toString(), Cart2SavePickPhoneResponse.class);
            if (jSONObject.has("resultCode") && "0".equals(jSONObject.optString("resultCode"))) {
                return new BasicNetResult(true, cart2SavePickPhoneResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, cart2SavePickPhoneResponse);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87114, new Class[]{SuningNetError.class}, SuningNetResult.class);
        // Network errors yield a bare false without the error type.
        return proxy.isSupported ? (SuningNetResult) proxy.result : new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        // Method code 1 and the 12000 timeout match the other cart2 tasks.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 12000;
    }
}
