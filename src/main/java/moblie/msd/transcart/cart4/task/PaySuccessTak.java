/*
 * Queries pay-success details for a set of orders from the transaction host. setParams must run
 * before the request body is built. It serialises the jump source, the location poi id and the
 * orders into one JSON string, and fills source, version and terminal. getRequestBody then sends
 * these as four form fields; without setParams all four are null. The response is bound to
 * PaySuccessResponse and counts as success only when resultCode is "0". Otherwise the parsed
 * object, if any, comes back inside a failed result.
 */
package moblie.msd.transcart.cart4.task;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart4.model.bean.params.PaySuccessParams;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;

public class PaySuccessTak extends SuningJsonTask {
    /**
     * JSON text of a PaySuccessParams built by setParams, and sent as the "data" field.
     */
    private String data;
    private String source;
    private String version;
    private String terminal;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        buffer.append("nstfs-web/center-repo/cart4Pay/queryPaySuccessDetail.do");
        return buffer.toString();
    }

    @Override
    public int getTimeoutMs() {
        return 12 * 1000;
    }

    public void setParams(String jumpSource, List<PaySuccessParams.PayOrderParams> orderss) {
        PaySuccessParams params = new PaySuccessParams();
        params.setJumpSource(jumpSource);
        params.setPoiId(getPoiId());
        params.setOrders(orderss);
        // The parameters are serialised once at this point, so changes made to the orders list
        // afterwards do not reach the request body.
        data = com.alibaba.fastjson.JSONObject.toJSONString(params);
        // Here source gets "android" and terminal gets the first cart terminal constant.
        // QueryRewardTask assigns these two the other way round.
        source = "android";
        version = SuningApplication.getInstance().getDeviceInfoService().versionName;
        terminal = NormalConstant.CART_TERMINAL[0];

    }

    /**
     * Finds IPService through ARouter and returns the poi id from its IP info. It returns "" when
     * either the service or the info is absent, and otherwise passes on whatever getPoiId returns,
     * null included.
     */
    public String getPoiId() {
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService == null) {
            return "";
        } else {
            IPInfo ipInfo = ipService.requestIPInfo();
            if (ipInfo != null) {
                return ipInfo.getPoiId();
            } else {
                return "";
            }
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> listParams = new ArrayList<>();
        listParams.add(new BasicNameValuePair("data", data));
        listParams.add(new BasicNameValuePair("source", source));
        listParams.add(new BasicNameValuePair("version", version));
        listParams.add(new BasicNameValuePair("terminal", terminal));
        return listParams;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        PaySuccessResponse paySuccessResponse = null;
        try {
            paySuccessResponse = JSONObject.parseObject(json.toString(), PaySuccessResponse.class);
            // A missing resultCode and any code other than "0" both fall through to the failed
            // result below.
            if (!json.has("resultCode")) {
            } else {
                if ("0".equals(json.optString("resultCode"))) {
                    return new BasicNetResult(true, paySuccessResponse);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // paySuccessResponse is null here only if fastjson threw or returned null.
        return new BasicNetResult(false, paySuccessResponse);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
