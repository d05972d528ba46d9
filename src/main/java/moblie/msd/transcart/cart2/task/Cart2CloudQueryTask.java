/*
 * Queries the cart2 show endpoint, turns the reply into a result, and logs each server-reported
 * error to statistics. setParams must run first: it serialises a Cart2QueryParams bean with app,
 * device, location and risk-control fields into data, and keeps the cart number for later log
 * lines. The SuningJsonTask overrides supply the URL, method, timeout, headers and body, and
 * onNetResponse receives the reply. That method parses the JSON and passes errorOriginList through
 * getErrorListForUom and uomStatInf. getErrorMsg then maps each server code to a statistics code
 * plus a '#'-joined detail string.
 */
package moblie.msd.transcart.cart2.task;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.e.DeviceFingerprint;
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
import moblie.msd.transcart.cart2.model.bean.params.Cart2QueryParams;
import moblie.msd.transcart.cart2.model.bean.params.Cart2RiskCtlInfo;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyHeadInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ErrorInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.ui.ConfirmCart2OrderInfoActivity;
import moblie.msd.transcart.cart2.utils.Cart2Utils;
import moblie.msd.transcart.cart2.utils.StatisticsUtils;

/**
 * 购物车2.0云购物车查询接口
 */
public class Cart2CloudQueryTask extends SuningJsonTask {
    /**
     * JSON text of the query parameters, built by setParams and sent as the single 'data' form
     * value; it stays null until setParams has run.
     */
    private String data;
    /**
     * Cart number from the last setParams call, reused as the second segment of every error-log
     * detail string built by getErrorMsg.
     */
    private String mCart2No;

    @Override
    public int getMethod() {
        // Constant request-method code handed to SuningJsonTask; the coupon auto-save task returns
        // the same value.
        return 1;
    }

    @Override
    public String getUrl() {
        // The URL is TRANSACTION_HOST with a relative path appended directly, so the host value
        // must end with a slash for the two to join correctly.
        StringBuffer buffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        buffer.append("nstfs-web/center-repo/cart2/show.do");
        return buffer.toString();
    }

    @Override
    public int getTimeoutMs() {
        // Fixed at 12000 for this query, whatever the network conditions.
        return 12000;
    }

    /**
     * Must be called before the request is sent, because it fills both data and mCart2No.
     * saveInvoiceFlag and queryDeliveryFeeFlag pass through unchanged as autoSaveInvoice and
     * deliveryFare.
     */
    public void setParams(String cart2No, String saveInvoiceFlag, String queryDeliveryFeeFlag) {
        mCart2No = cart2No;
        Cart2QueryParams params = new Cart2QueryParams();
        params.setCart2No(cart2No);
        params.setSource("android");
        params.setVersion(SuningApplication.getInstance().getDeviceInfoService().versionName);
        params.setAutoSaveInvoice(saveInvoiceFlag);// 自动保存发票
        // The terminal is always the first entry of NormalConstant.CART_TERMINAL.
        params.setTerminal(NormalConstant.CART_TERMINAL[0]);
        params.setOperationEquipment("01");
        params.setDeliveryFare(queryDeliveryFeeFlag);
        //传递dfptoken
        params.setDfpToken(DeviceFingerprint.getInstance().getToken());
        // Longitude and latitude are read from Cart2Utils when setParams runs, so they reflect the
        // location known at that moment, not when the request is sent.
        params.setUserLng(Cart2Utils.getUseLng());
        params.setUserLat(Cart2Utils.getUseLat());
        Cart2RiskCtlInfo riskCtlInfo = new Cart2RiskCtlInfo();
        // Risk-control values are read from the pay SDK's device-info map by fixed keys and cast
        // to String; a non-String value under any of these keys would throw ClassCastException
        // here.
        Map<String, Object> map = com.mivaro.mobile.paysdk.pay.RiskDeviceInfo.getInstance().getDeviceInfo();
        // When the map is null, an empty Cart2RiskCtlInfo is still attached, so the serialised
        // JSON always carries a riskCtlInfo object.
        if (map != null) {
            riskCtlInfo.setAppVersionNo((String) map.get("appVersionNo"));
            riskCtlInfo.setCity((String) map.get("city"));
            riskCtlInfo.setConType((String) map.get("conType"));
            riskCtlInfo.setDevAlias((String) map.get("devAlias"));
            riskCtlInfo.setDeviceId((String) map.get("deviceId"));
            riskCtlInfo.setEgoAppToken((String) map.get("egoAppToken"));
            riskCtlInfo.setImsi((String) map.get("imsi"));
            riskCtlInfo.setIsRoot((String) map.get("isRoot"));
            riskCtlInfo.setLat((String) map.get("lat"));
            riskCtlInfo.setLng((String) map.get("lng"));
            riskCtlInfo.setMobNum((String) map.get("mobNum"));
            riskCtlInfo.setPackageName((String) map.get("packageName"));
            riskCtlInfo.setProvince((String) map.get("province"));
            riskCtlInfo.setSrHeight((String) map.get("srHeight"));
            riskCtlInfo.setSsid((String) map.get("ssid"));
            riskCtlInfo.setSysVer((String) map.get("sysVer"));
            riskCtlInfo.setWmac((String) map.get("wmac"));
            riskCtlInfo.setSrWidth((String) map.get("srWidth"));
        }
        params.setRiskCtlInfo(riskCtlInfo);
        // The params bean is serialised once here and then discarded, so the body sent is fixed at
        // this point.
        data = JSONObject.toJSONString(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the inherited headers unchanged.
        Map<String, String> headers = super.getHeaders();
        return headers;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramList = new ArrayList<NameValuePair>();
        // The whole query travels as one form pair named 'data' holding the JSON; if setParams was
        // never called, the value is null.
        paramList.add(new BasicNameValuePair("data", data));
        return paramList;
    }

    @Override
    public SuningNetResult onNetResponse(org.json.JSONObject json) {
        String message = "";
        // json must be non-null, because this check runs before the try block and an exception
        // here would leave onNetResponse.
        if (json.has("resultCode")) {
            message = json.optString("resultCode");
        }
        BasicNetResult result = new BasicNetResult(false);
        Cart2QueryResponse response = null;
        try {
            // Maps the raw reply onto Cart2QueryResponse with fastjson; a mapping failure jumps to
            // the catch with response still null.
            response = JSONObject.parseObject(json.toString(), Cart2QueryResponse.class);
            // Error reporting runs before the result is built and swallows its own exceptions, so
            // statistics problems never change the returned result.
            getErrorListForUom(response);
            // Both branches build a successful result carrying the response. Any reply that parses
            // is therefore reported as success whatever resultCode holds, and callers must inspect
            // the response themselves.
            if (json.has("resultCode") && "0".equals(json.optString("resultCode"))) {
                result = new BasicNetResult(true, response);
            } else {
                result = new BasicNetResult(true, response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when parsing throws, in which case response is still null.
            result = new BasicNetResult(false, response);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport-level errors yield a failed result with no payload, and the error object is
        // not inspected.
        return new BasicNetResult(false);
    }

    /**
     * Walks resultData.errorOriginList in order and sends one statistics event per non-null entry.
     * A null response, a null resultData, or a null or empty list sends nothing. The try wraps the
     * whole loop, so an exception on one entry silently stops reporting for all remaining entries.
     */
    public void getErrorListForUom(Cart2QueryResponse response) {
        try {
            Cart2QueryDataResponse resultData = null;
            if (null != response) {
                resultData = response.getResultData();
                if (null != resultData) {
                    List<Cart2ErrorInfoResponse> errorList = resultData.getErrorOriginList();
                    if (null != errorList && !errorList.isEmpty()) {
                        int errorSize = errorList.size();
                        for (int i = 0; i < errorSize; i++) {
                            Cart2ErrorInfoResponse errorResponse = errorList.get(i);
                            if (null != errorResponse) {
                                uomStatInf(errorResponse.getErrorCode(), errorResponse.getErrorMessage(),
                                        errorResponse.getStoreCode(), resultData, errorResponse.getItemNo());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the code pair for one error and forwards it to StatisticsUtils.uomStat. The call also
     * carries the request URL (empty when no request is attached), the formatted request headers,
     * a fixed module label, and the confirm-order activity's class name as the page.
     */
    public void uomStatInf(String errorCode, String errorMessage, String errorStoreCode, Cart2QueryDataResponse response, String itemNo) {
        String[] errorMsg = getErrorMsg(errorCode, errorMessage, errorStoreCode, response, itemNo);
        // getErrorMsg always returns a new two-slot array, so this check passes on every path
        // shown.
        if (null != errorMsg && errorMsg.length >= 2) {
            StatisticsUtils.uomStat(getRequest() != null ? getRequest().getUrl() : "",
                    errorMsg[0], errorMsg[1], "", "", CartStatistics.formatHeaders(getRequestHeaders()),
                    "苏宁小店&购物车", ConfirmCart2OrderInfoActivity.class.getName());
        }
    }

    /**
     * Returns {statistics code, detail}, where the detail is the prefix
     * '车2展示#cartNo#custNum#poiId#' followed by a code-specific part. For example, code
     * 'O2OCSC-NSGIF-0001' with store 'S1', cart 'C1', customer 'U1' and poi 'P1' gives
     * {'xd-cart2-100006', '车2展示#C1#U1#P1#S1#O2OCSC-NSGIF-0001'}.
     */
    public String[] getErrorMsg(String errorCode, String errorMessage, String errorStoreCode, Cart2QueryDataResponse response, String itemNo) {
        String[] errorMsg = new String[2];
        // Looked up once per error entry, so the router is consulted for every logged error.
        String poiId = getPoiId();
        StringBuilder stringBuilder = new StringBuilder("车2展示");
        // The prefix dereferences the current user info directly. An exception thrown here is
        // caught in getErrorListForUom, which ends reporting for the remaining entries, and a null
        // mCart2No appends the text 'null'.
        stringBuilder.append("#").append(mCart2No).append("#")
                .append(SuningApplication.getInstance().getUserService().getUserInfo().custNum)
                .append("#").append(poiId).append("#");

        // Each known server code maps to its own 'xd-cart2-1000NN' code, numbered in the order of
        // this chain; most details are just the server code itself.
        if ("O2OSYS-00-0001".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100001";
            errorMsg[1] = "O2OSYS-00-0001";
        } else if ("O2OSYS-00-0002".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100002";
            errorMsg[1] = "O2OSYS-00-0002";
        } else if ("O2OSYS-00-0003".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100003";
            errorMsg[1] = "O2OSYS-00-0003";
        } else if ("O2OSYS-00-0004".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100004";
            errorMsg[1] = "O2OSYS-00-0004";
        } else if ("O2OCSC-01-0042".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100005";
            errorMsg[1] = "O2OCSC-01-0042";
        } else if ("O2OCSC-NSGIF-0001".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100006";
            // Store-specific codes put the error entry's storeCode before the server code, for
            // example 'S1#O2OCSC-NSGIF-0001'.
            errorMsg[1] = errorStoreCode + "#" + "O2OCSC-NSGIF-0001";
        } else if ("O2OSYS-01-0032".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100007";
            errorMsg[1] = "O2OSYS-01-0032";
        } else if ("O2OCSC-01-0044".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100008";
            errorMsg[1] = "O2OCSC-01-0044";
        } else if ("O2OCSC-NSGIF-0002".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100009";
            errorMsg[1] = "O2OCSC-NSGIF-0002";
        } else if ("O2OCSC-01-0007".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100010";
            errorMsg[1] = "O2OCSC-01-0007";
        } else if ("O2OCSC-01-0016".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100011";
            errorMsg[1] = "O2OCSC-01-0016";
        } else if ("O2OCSC-01-0017".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100012";
            errorMsg[1] = "O2OCSC-01-0017";
        } else if ("O2OCSC-01-0018".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100013";
            errorMsg[1] = "O2OCSC-01-0018";
        } else if ("O2OCSC-01-0019".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100014";
            errorMsg[1] = "O2OCSC-01-0019";
        } else if ("O2OCSC-90-0001".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100015";
            errorMsg[1] = "O2OCSC-90-0001";
        } else if ("O2OCSC-90-0002".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100016";
            errorMsg[1] = "O2OCSC-90-0002";
        } else if ("O2OCSC-05-0002".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100017";
            errorMsg[1] = "O2OCSC-05-0002";
        } else if ("O2OSYS-01-0021".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100018";
            errorMsg[1] = "O2OSYS-01-0021";
        } else if ("O2OCSC-13-0006".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100019";
            // The three O2OCSC-13 promotion codes look up the activity of the failing item, giving
            // 'activityId#code', or '#code' when no commodity matches itemNo.
            errorMsg[1] = getActivityId(response, itemNo) + "#" + "O2OCSC-13-0006";
        } else if ("O2OCSC-13-0010".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100020";
            errorMsg[1] = getActivityId(response, itemNo) + "#" + "O2OCSC-13-0010";
        } else if ("O2OCSC-13-0009".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100021";
            errorMsg[1] = getActivityId(response, itemNo) + "#" + "O2OCSC-13-0009";
        }else if ("O2OCSC-CAMP-0001".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100022";
            errorMsg[1] = "O2OCSC-CAMP-0001";
        }else if ("O2OCSC-CAMP-0002".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100023";
            errorMsg[1] = "O2OCSC-CAMP-0002";
        } else if ("O2OCSC-CAMP-0003".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100024";
            errorMsg[1] = "O2OCSC-CAMP-0003";
        } else if ("O2OCSC-CAMP-0004".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100025";
            errorMsg[1] = "O2OCSC-CAMP-0004";
        } else if ("O2OCSC-CAMP-0005".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100026";
            errorMsg[1] = "O2OCSC-CAMP-0005";
        } else if ("O2OCSC-CAMP-0006".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100027";
            errorMsg[1] = "O2OCSC-CAMP-0006";
        } else if ("O2OCSC-CAMP-0007".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100028";
            errorMsg[1] = "O2OCSC-CAMP-0007";
        } else if ("O2OCSC-CAMP-0008".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100029";
            errorMsg[1] = "O2OCSC-CAMP-0008";
        } else if ("O2OCSC-CAMP-0009".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100030";
            errorMsg[1] = "O2OCSC-CAMP-0009";
        } else if ("O2OCSC-CAMP-0010".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100031";
            errorMsg[1] = "O2OCSC-CAMP-0010";
        } else if ("O2OCSC-CAMP-0011".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100032";
            errorMsg[1] = "O2OCSC-CAMP-0011";
        }else if ("O2OCSC-SOLP-1116".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100033";
            errorMsg[1] = "O2OCSC-SOLP-1116";
        } else if ("O2OCSC-SOLP-1117".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100034";
            errorMsg[1] = "O2OCSC-SOLP-1117";
        } else if ("O2OCSC-SOLP-1118".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100035";
            errorMsg[1] = "O2OCSC-SOLP-1118";
        } else if ("O2OCSC-SOLP-1119".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100036";
            errorMsg[1] = "O2OCSC-SOLP-1119";
        } else if ("O2OCSC-SOLP-1120".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100037";
            errorMsg[1] = "O2OCSC-SOLP-1120";
        } else if ("O2OCSC-SOLP-1121".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100038";
            errorMsg[1] = "O2OCSC-SOLP-1121";
        } else if ("O2OCSC-SOLP-1122".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100039";
            errorMsg[1] = "O2OCSC-SOLP-1122";
        } else if ("O2OCSC-SOLP-1123".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100040";
            errorMsg[1] = "O2OCSC-SOLP-1123";
        } else if ("O2OCSC-SOLP-1124".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100041";
            // Another store-specific code, so its detail is prefixed with storeCode just like
            // O2OCSC-NSGIF-0001.
            errorMsg[1] = errorStoreCode + "#" + "O2OCSC-SOLP-1124";
        } else if ("O2OCSC-SOLP-1125".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100042";
            errorMsg[1] = "O2OCSC-SOLP-1125";
        } else {
            // Any unlisted code, including a null errorCode, falls back to this generic pair.
            errorMsg[0] = "xd-xq-100000";
            errorMsg[1] = "ALL-O2OCSC-008";
        }
        // The common prefix is prepended last, so every branch, including the fallback, shares it.
        errorMsg[1] = stringBuilder.toString() + errorMsg[1];
        return errorMsg;
    }

    /**
     * Searches every merchant's commodity list in order and returns the activityId from the first
     * commodity header whose itemNo equals the given one. It returns '' when response is null,
     * itemNo is empty, or nothing matches, and it skips null merchants, commodities and headers.
     */
    public String getActivityId(Cart2QueryDataResponse response, String itemNo) {
        if (null != response && !TextUtils.isEmpty(itemNo)) {
            List<Cart2ShopInfosResponse> shopInfos = response.getMerchantInfos();
            if (null != shopInfos && !shopInfos.isEmpty()) {
                int merSize = shopInfos.size();
                for (int i = 0; i < merSize; i++) {
                    Cart2ShopInfosResponse shopResponse = shopInfos.get(i);
                    if (null != shopResponse) {
                        List<Cart2CmmdtyInfoItemsResponse> commodityInfos = shopResponse.getCmmdtyList();
                        if (null != commodityInfos && !commodityInfos.isEmpty()) {
                            int commSize = commodityInfos.size();
                            for (int j = 0; j < commSize; j++) {
                                Cart2CmmdtyInfoItemsResponse commodityResponse = commodityInfos.get(j);
                                if (null != commodityResponse) {
                                    Cart2CmmdtyHeadInfoResponse headInfoResponse = commodityResponse.getSettleCartDisplayCommodityInfoHeader();
                                    if (null != headInfoResponse) {
                                        if (!itemNo.equals(headInfoResponse.getItemNo())) {
                                            continue;
                                        } else {
                                            // The first match wins, so a later duplicate itemNo in
                                            // another shop is never reached.
                                            return headInfoResponse.getActivityId();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }


    public String getPoiId() {
        // IPService is obtained from ARouter by interface type, and a null result gives an empty
        // poiId.
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService == null) {
            return "";
        }
        // Returns the poiId of the current IP info, or '' when no info is available.
        IPInfo ipInfo = ipService.requestIPInfo();
        return null != ipInfo ? ipInfo.getPoiId() : "";
    }

}
