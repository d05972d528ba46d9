/*
 * Sends a request that abandons the review of one order item and reduces the JSON reply to a
 * success or failure result. The four ids must be stored through setOrderIds before getRequestBody
 * builds the form pairs; otherwise each pair carries a null value. Success requires the reply's
 * returnCode to be "1". Any other reply, and any network error, gives a result built from -1 and
 * an empty string.
 */
package com.mivaro.mobile.msd.commodity.evaluate.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AbandonReviewTask extends SuningJsonTask {

    private String orderId;
    private String omsOrderId;
    private String orderItemId;
    private String omsOrderItemId;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject)json);
    }

    /**
     * The parameter order is item id, order id, OMS item id, OMS order id, which differs from the
     * field order. All four are Strings, so swapped arguments still compile and are sent under the
     * wrong keys.
     */
    public void setOrderIds(String orderItemId, String orderId, String omsOrderItemId,String omsOrderId) {
        this.orderItemId = orderItemId;
        this.orderId = orderId;
        this.omsOrderItemId = omsOrderItemId;
        this.omsOrderId = omsOrderId;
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
    public String getUrl() {
        // The URL is the review host constant plus a fixed path with no query part; the ids travel
        // only in getRequestBody.
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(SuningUrl.REVIEW_SUNING_COM).append(
                "mobile/abandon_review.do");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> values = new ArrayList<NameValuePair>();
        // Key spelling is sent exactly as written: "OrderItemId" and "OrderId" are capitalised,
        // while the two OMS keys start in lower case.
        values.add(new BasicNameValuePair("OrderItemId", orderItemId));
        values.add(new BasicNameValuePair("OrderId", orderId));
        values.add(new BasicNameValuePair("omsOrderItemId", omsOrderItemId));
        values.add(new BasicNameValuePair("omsOrderId", omsOrderId));
        // The callback parameter is always sent, always as an empty string.
        values.add(new BasicNameValuePair("callback", ""));
        return values;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        // optString returns "" when returnCode is absent, so such a reply fails. A numeric 1 is
        // converted to "1" and still counts as success.
        if("1".equals(json.optString("returnCode"))){
            return new BasicNetResult(true, null);
        }
        // A refusal from the server gets the same -1 and empty-message shape as
        // onNetErrorResponse, so callers cannot tell the two apart from this result.
        return new BasicNetResult(-1, "");
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(-1, "");
    }
}
