/*
 * Submits the confirmed cart as an order and, for each error entry listed in the reply, sends a
 * statistic record with a fixed error id. setParams stores the order JSON and the cart query
 * result, and setmCart2No stores the cart number; both must be set before the reply arrives,
 * because onNetResponse passes the parsed reply to getErrorListForUom, which calls uomStatInf for
 * each entry. getErrorMsg turns one error code into a statistic id and a '#'-joined detail string,
 * using getActivityId to look up an item's activity in the stored cart and getPoiId for the
 * location id. Only a resultCode of "0" counts as success.
 */
package moblie.msd.transcart.cart2.task;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.d.CartStatistics;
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

import moblie.msd.transcart.cart2.model.bean.params.Cart2CommitOrderParams;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyHeadInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CmmdtyInfoItemsResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CommitOrderDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2CommitOrderResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ErrorInfoResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryDataResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2QueryResponse;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;
import moblie.msd.transcart.cart2.ui.ConfirmCart2OrderInfoActivity;
import moblie.msd.transcart.cart2.utils.StatisticsUtils;

import org.json.JSONObject;

/**
 * 购物车提交订单
 */

public class Cart2OrderSubmitTask extends SuningJsonTask {
    /**
     * Order JSON produced by the parameter bean's getJsonObject, or an empty string for a null
     * bean; it is the only field sent in the body.
     */
    private String data;

    /**
     * Cart query result used only for error reporting; while it is null, getErrorListForUom sends
     * no statistics.
     */
    private Cart2QueryResponse mCart2Info;

    /**
     * Cart number placed in each statistic's detail prefix; if it is never set, the prefix
     * contains the text null in its place.
     */
    private String mCart2No;

    public static ChangeQuickRedirect changeQuickRedirect;

    public String getUrl() {
        // As in every method here that calls PatchProxy.proxy, an installed hot patch can supply
        // the result, and the normal body is then skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87047, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuffer stringBuffer = new StringBuffer(ServiceHosts.TRANSACTION_HOST);
        stringBuffer.append("nstfs-web/center-repo/cart2/submitOrder.do");
        return stringBuffer.toString();
    }

    public void setParams(Cart2CommitOrderParams cart2CommitOrderParams, Cart2QueryResponse cart2QueryResponse) {
        if (PatchProxy.proxy(new Object[]{cart2CommitOrderParams, cart2QueryResponse}, this, changeQuickRedirect, false, 87048, new Class[]{Cart2CommitOrderParams.class, Cart2QueryResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cart2CommitOrderParams != null) {
            this.data = cart2CommitOrderParams.getJsonObject();
        } else {
            this.data = "";
        }
        // Stored by reference for the later item lookup in getActivityId.
        this.mCart2Info = cart2QueryResponse;
    }

    /**
     * Only needed for the statistic prefix; call this before the reply is handled.
     */
    public void setmCart2No(String cart2No) {
        this.mCart2No = cart2No;
    }

    @Override
    public Map<String, String> getHeaders() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87049, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        return super.getHeaders();
    }

    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87050, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("data", this.data));
        return arrayList;
    }

    public int getMethod() {
        return 1;
    }

    public int getTimeoutMs() {
        // 12000 ms, that is 12 seconds.
        return 12000;
    }

    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        Cart2CommitOrderResponse cart2CommitOrderResponse = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 87051, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Both start empty and are filled only when the reply has a resultMsg key, so a reply with
        // resultCode but no resultMsg keeps resultCode empty here, although the success check
        // below still reads the real value.
        String resultMsg = "";
        String resultCode = "";
        try {
            if (jsonObject.has("resultMsg")) {
                resultMsg = jsonObject.optString("resultMsg");
                resultCode = jsonObject.optString("resultCode");
            }
            // fastjson maps the whole reply onto the bean; a parse exception jumps to the catch,
            // which leaves the bean null and skips the statistics.
            cart2CommitOrderResponse = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), Cart2CommitOrderResponse.class);
            // Statistics are sent before the success check, so they also go out when resultCode is
            // "0" and the reply still lists errors.
            getErrorListForUom(cart2CommitOrderResponse);
            if (jsonObject.has("resultCode")) {
                // For example {"resultCode":"0"} returns success with the parsed bean; any other
                // code, or no code at all, falls through to the failure path.
                if ("0".equals(jsonObject.optString("resultCode"))) {
                    return new BasicNetResult(true, (Object) cart2CommitOrderResponse);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The failure result always carries a bean, so callers can read a message and a code even
        // after a parse exception.
        if (cart2CommitOrderResponse == null) {
            cart2CommitOrderResponse = new Cart2CommitOrderResponse();
        }
        // These overwrite whatever the parse stored with the values read directly; for example
        // {"resultCode":"E1","resultMsg":"m"} yields a failure bean with code E1 and message m,
        // while a reply without resultMsg yields two empty strings.
        cart2CommitOrderResponse.setResultMsg(resultMsg);
        cart2CommitOrderResponse.setResultCode(resultCode);
        return new BasicNetResult(false, (Object) cart2CommitOrderResponse);
    }

    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 87052, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Network errors return only the failure flag with no bean, unlike the server-failure path
        // above.
        return new BasicNetResult(false);
    }

    /**
     * Walks resultData.errorOriginList in list order and reports each non-null entry's code,
     * message, store code and item number together with the stored cart data. Nothing is sent when
     * the bean, its resultData or the list is null or empty, or when mCart2Info is null. Any
     * exception, including one from an element that is not an error-info bean, is caught and
     * dropped here, so reporting cannot change the result onNetResponse returns.
     */
    public void getErrorListForUom(Cart2CommitOrderResponse cart2CommitOrderResponse) {
        List errorOriginList;
        if (PatchProxy.proxy(new Object[]{cart2CommitOrderResponse}, this, changeQuickRedirect, false, 87053, new Class[]{Cart2CommitOrderResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cart2CommitOrderResponse != null) {
            try {
                Cart2CommitOrderDataResponse resultData = cart2CommitOrderResponse.getResultData();
                if (resultData != null && (errorOriginList = resultData.getErrorOriginList()) != null && !errorOriginList.isEmpty()) {
                    // Entries are handled one at a time, so two equal entries produce two
                    // statistics.
                    for (int i = 0; i < errorOriginList.size(); i++) {
                        Cart2ErrorInfoResponse cart2ErrorInfoResponse = (Cart2ErrorInfoResponse) errorOriginList.get(i);
                        if (!(cart2ErrorInfoResponse == null || this.mCart2Info == null)) {
                            uomStatInf(cart2ErrorInfoResponse.getErrorCode(), cart2ErrorInfoResponse.getErrorMessage(), cart2ErrorInfoResponse.getStoreCode(), this.mCart2Info.getResultData(), cart2ErrorInfoResponse.getItemNo());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps one error to its statistic id and detail through getErrorMsg, then sends them with the
     * request URL, the formatted request headers, a fixed module label and the confirm-order
     * screen's class name.
     */
    public void uomStatInf(String errorCode, String errorMessage, String storeCode, Cart2QueryDataResponse cart2QueryDataResponse, String itemNo) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage, storeCode, cart2QueryDataResponse, itemNo}, this, changeQuickRedirect, false, 87054, new Class[]{String.class, String.class, String.class, Cart2QueryDataResponse.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        String[] errorMsg = getErrorMsg(errorCode, errorMessage, storeCode, cart2QueryDataResponse, itemNo);
        // getErrorMsg's own body always returns two entries; this check matters when a patch
        // supplies the array instead.
        if (errorMsg != null && errorMsg.length >= 2) {
            // The URL is empty when no request object exists. Request headers are passed through
            // CartStatistics.formatHeaders before being sent with the statistic.
            StatisticsUtils.uomStat(getRequest() != null ? getRequest().getUrl() : "", errorMsg[0], errorMsg[1], "", "", CartStatistics.formatHeaders(getRequestHeaders()), "示例商铺&购物车", ConfirmCart2OrderInfoActivity.class.getName());
        }
    }

    /**
     * Builds a two-element array in which index 0 is a statistic id chosen by the error code and
     * index 1 is the detail text. Every detail gets the prefix 提交订单#<cart number>#<customer
     * number>#<poiId>#. The codes are compared in order by exact equality and the first equal one
     * decides, while an unknown or null code gets the generic id. The method expects the user
     * service to return a user info object, because custNum is read from it directly.
     */
    public String[] getErrorMsg(String errorCode, String errorMessage, String storeCode, Cart2QueryDataResponse cart2QueryDataResponse, String itemNo) {
        String tag;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage, storeCode, cart2QueryDataResponse, itemNo}, this, changeQuickRedirect, false, 87055, new Class[]{String.class, String.class, String.class, Cart2QueryDataResponse.class, String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        String[] errorMsg = new String[2];
        String poiId = getPoiId();
        StringBuilder prefix = new StringBuilder();
        // Worked example: cart number C1, customer number U1 and poiId P1 give the prefix
        // 提交订单#C1#U1#P1#; a null cart number or customer number appears as the text null.
        prefix.append("提交订单").append("#").append(this.mCart2No).append("#").append(SuningApplication.getInstance().getUserService().getUserInfo().custNum).append("#").append(poiId).append("#");
        // The first eight codes use the bare code as the detail, with no activity or store part.
        if ("[ZXC]O2OCSC-SOLP-0001".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100043";
            errorMsg[1] = "[ZXC]O2OCSC-SOLP-0001";
        } else if ("[ZXC]O2OCSC-SOLP-0002".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100044";
            errorMsg[1] = "[ZXC]O2OCSC-SOLP-0002";
        } else if ("[ZXC]O2OCSC-SOLP-0003".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100045";
            errorMsg[1] = "[ZXC]O2OCSC-SOLP-0003";
        } else if ("[ZXC]O2OCSC-SOLP-0004".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100046";
            errorMsg[1] = "[ZXC]O2OCSC-SOLP-0004";
        } else if ("[ZXC]O2OCSC-SOLP-0005".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100047";
            errorMsg[1] = "[ZXC]O2OCSC-SOLP-0005";
        } else if ("[ZXC]O2OCSC-SOLP-0006".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100048";
            errorMsg[1] = "[ZXC]O2OCSC-SOLP-0006";
        } else if ("[ZXC]O2OCSC-SOLP-0007".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100049";
            errorMsg[1] = "[ZXC]O2OCSC-SOLP-0007";
        } else if ("[ZXC]O2OCSC-SOLP-0008".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100050";
            errorMsg[1] = "[ZXC]O2OCSC-SOLP-0008";
        } else if ("O2OCSC-13-0001".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100051";
            errorMsg[1] = getActivityId(cart2QueryDataResponse, itemNo) + "#" + "O2OCSC-13-0001";
        } else if ("O2OCSC-13-0002".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100052";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0002";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0004".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100053";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0004";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0006".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100054";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0006";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0010".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100055";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0010";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0003".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100056";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0003";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0009".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100057";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0009";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0012".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100058";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0012";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0013".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100059";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0013";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0014".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100060";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0014";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0015".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100061";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0015";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0016".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100062";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0016";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0017".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100063";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0017";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0018".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100064";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0018";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0019".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100065";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0019";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-13-0020".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100066";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-13-0020";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0006".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100067";
            tag = "O2OCSC-01-0006";
            errorMsg[1] = tag;
        } else if ("O2OCSC-01-0007".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100068";
            tag = "O2OCSC-01-0007";
            errorMsg[1] = tag;
        } else if ("O2OCSC-01-0009".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100069";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-01-0009";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0012".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100070";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-01-0012";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0013".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100071";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-01-0013";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0014".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100072";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-01-0014";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0015".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100073";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-01-0015";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0016".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100074";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-01-0016";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0017".equals(errorCode)) {
            // Store-related codes put the error's store code first instead; for example store S1
            // with O2OCSC-01-0017 gives the id xd-cart2-100075 and the detail S1#O2OCSC-01-0017
            // before the prefix is added.
            errorMsg[0] = "xd-cart2-100075";
            StringBuilder builder = new StringBuilder().append(storeCode).append("#");
            tag = "O2OCSC-01-0017";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0018".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100076";
            StringBuilder builder = new StringBuilder().append(storeCode).append("#");
            tag = "O2OCSC-01-0018";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0019".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100077";
            StringBuilder builder = new StringBuilder().append(storeCode).append("#");
            tag = "O2OCSC-01-0019";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0044".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100078";
            StringBuilder builder = new StringBuilder().append(storeCode).append("#");
            tag = "O2OCSC-01-0044";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0042".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100079";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-01-0042";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-NSGIF-0001".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100080";
            StringBuilder builder = new StringBuilder().append(storeCode).append("#");
            tag = "O2OCSC-NSGIF-0001";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-NSGIF-0002".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100081";
            StringBuilder builder = new StringBuilder().append(storeCode).append("#");
            tag = "O2OCSC-NSGIF-0002";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OSYS-01-0032".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100082";
            StringBuilder builder = new StringBuilder().append(storeCode).append("#");
            tag = "O2OSYS-01-0032";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-01-0042".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100083";
            StringBuilder builder = new StringBuilder().append(getActivityId(cart2QueryDataResponse, itemNo)).append("#");
            tag = "O2OCSC-01-0042";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OCSC-NSGIF-0001".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100084";
            StringBuilder builder = new StringBuilder().append(storeCode).append("#");
            tag = "O2OCSC-NSGIF-0001";
            errorMsg[1] = builder.append(tag).toString();
        } else if ("O2OSYS-01-0032".equals(errorCode)) {
            errorMsg[0] = "xd-cart2-100085";
            StringBuilder builder = new StringBuilder().append(storeCode).append("#");
            tag = "O2OSYS-01-0032";
            errorMsg[1] = builder.append(tag).toString();
        } else {
            // Fallback for any code not matched above, including null: the generic id with the raw
            // code as detail, so a null code gives the detail text null.
            errorMsg[0] = "xd-xq-100000";
            tag = errorCode;
            errorMsg[1] = tag;
        }
        // The prefix is joined last so that every branch shares it; continuing the examples, the
        // final detail becomes 提交订单#C1#U1#P1#S1#O2OCSC-01-0017.
        errorMsg[1] = prefix.toString() + errorMsg[1];
        return errorMsg;
    }

    /**
     * Finds the activity id of the first commodity whose display header has the given item number,
     * scanning merchants and then each merchant's commodity list in order. Returns "" when the
     * cart data is null, the item number is null or empty, there are no merchants, or nothing
     * matches. Null merchants, commodities and headers are skipped.
     */
    public String getActivityId(Cart2QueryDataResponse cart2QueryDataResponse, String itemNo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cart2QueryDataResponse, itemNo}, this, changeQuickRedirect, false, 87056, new Class[]{Cart2QueryDataResponse.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (cart2QueryDataResponse == null || TextUtils.isEmpty(itemNo)) {
            return "";
        } else {
            List<Cart2ShopInfosResponse> merchantInfos = cart2QueryDataResponse.getMerchantInfos();
            if (merchantInfos == null || merchantInfos.isEmpty()) {
                return "";
            }
            for (int i = 0; i < merchantInfos.size(); i++) {
                Cart2ShopInfosResponse cart2ShopInfosResponse = merchantInfos.get(i);
                if (cart2ShopInfosResponse != null) {
                    List<Cart2CmmdtyInfoItemsResponse> cmmdtyList = cart2ShopInfosResponse.getCmmdtyList();
                    if (cmmdtyList != null && !cmmdtyList.isEmpty()) {
                        for (int j = 0; j < cmmdtyList.size(); j++) {
                            Cart2CmmdtyInfoItemsResponse cart2CmmdtyInfoItemsResponse = cmmdtyList.get(j);
                            if (cart2CmmdtyInfoItemsResponse != null) {
                                Cart2CmmdtyHeadInfoResponse settleCartDisplayCommodityInfoHeader = cart2CmmdtyInfoItemsResponse.getSettleCartDisplayCommodityInfoHeader();
                                // itemNo is known to be non-empty here, so calling equals on it
                                // cannot fail even when the header's item number is null.
                                if (settleCartDisplayCommodityInfoHeader != null && itemNo.equals(settleCartDisplayCommodityInfoHeader.getItemNo())) {
                                    return settleCartDisplayCommodityInfoHeader.getActivityId();
                                }
                            }
                        }
                    }
                }
            }
            return "";
        }
    }

    /**
     * Gets the location id from the IP service found through ARouter, and returns "" when that
     * service is not registered or returns no IP info.
     */
    public String getPoiId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87057, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        IPService iPService = ARouter.getInstance().navigation(IPService.class);
        if (iPService == null) {
            return "";
        }
        IPInfo requestIPInfo = iPService.requestIPInfo();
        return requestIPInfo != null ? requestIPInfo.getPoiId() : "";
    }
}
