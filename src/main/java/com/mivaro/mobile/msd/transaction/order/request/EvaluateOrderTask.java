/*
 * Submits a review of an order. Three satisfaction values and free text are packed into an
 * EvaluateParamModel, serialized to JSON by Gson and sent as one "data" parameter next to the
 * order id. Callers construct the task with the order id, call setReviewParams, and then run it.
 * The body is built from whatever the model holds when getRequestBody runs. The reply only signals
 * success or failure and carries no data.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.EvaluateParamModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 评价订单
 *
 */
public class EvaluateOrderTask extends SuningJsonTask {

    /**
     * The "" default is overwritten by the constructor with whatever id is passed in, including
     * null.
     */
    private String orderId = "";
    /**
     * Created together with the task and filled by setReviewParams. It is serialized as it stands
     * when the body is built.
     */
    private EvaluateParamModel evaluateParam = new EvaluateParamModel();

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseReviewResult((JSONObject) result);
    }

    public EvaluateOrderTask(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    /**
     * Call this before the request body is built. The orderId here goes inside the JSON payload
     * and is separate from the constructor's orderId, which is sent as its own parameter; the two
     * are not compared.
     */
    public void setReviewParams(String orderId, String commdtySatisfaction, String deliverySatisfaction,
                                String customerSatisfaction, String reviewContent) {
        evaluateParam.setOrderId(orderId);
        evaluateParam.setCommdtySatisfaction(commdtySatisfaction);
        evaluateParam.setDeliverySatisfaction(deliverySatisfaction);
        evaluateParam.setCustomerSatisfaction(customerSatisfaction);
        evaluateParam.setReviewContent(reviewContent);
    }

    @Override
    public String getUrl() {
        return UrlConfig.APP_ORDER_URL + "app/orderReview/review.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("orderId", orderId));
        // For example, values "5", "4", "5" and "good" become one JSON string holding those values
        // under the keys Gson derives from the model's fields. That whole string is sent as the
        // value of "data".
        String data = new Gson().toJson(evaluateParam);
        parameter.add(new BasicNameValuePair("data", data));
        return parameter;
    }

    public SuningNetResult parseReviewResult(JSONObject result) {
        BasicNetResult netResult = null;
        if ("1".equals(result.optString("code"))) {
            netResult = new BasicNetResult(true);
        } else {
            // Failure always carries "" as its message, because the server's msg is not read.
            netResult = new BasicNetResult(false, "");
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors keep the network layer's error type and message.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
