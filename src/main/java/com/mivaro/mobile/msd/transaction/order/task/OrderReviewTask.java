/*
 * Submits a review of an order: three satisfaction values and a text, packed into an
 * EvaluateParamModel and sent as one JSON string. setEvaluateParams must be called before the body
 * is built; otherwise the model is serialized with whatever defaults it holds. The body carries
 * the constructor's order id as "orderId" and the serialized model as "data", with no platform tag
 * or app version. The reply only separates success from failure.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.EvaluateParamModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 评价
 */
public class OrderReviewTask extends SuningJsonTask {
    /**
     * Order id from the constructor, sent as the top-level "orderId". It is kept apart from the id
     * stored inside evaluateParam.
     */
    private String orderId = "";
    /**
     * Created once per task and filled by setEvaluateParams; repeated calls overwrite the same
     * instance.
     */
    private EvaluateParamModel evaluateParam = new EvaluateParamModel();

    public OrderReviewTask(String orderId) {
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
     * The orderId passed here goes only into the model. Nothing checks it against the
     * constructor's id, so the two ids may differ.
     */
    public void setEvaluateParams(String orderId, String commdtySatisfaction, String deliverySatisfaction, String customerServiceSatisfaction, String reviewContent) {
        evaluateParam.setOrderId(orderId);
        evaluateParam.setCommdtySatisfaction(commdtySatisfaction);
        evaluateParam.setDeliverySatisfaction(deliverySatisfaction);
        evaluateParam.setCustomerSatisfaction(customerServiceSatisfaction);
        evaluateParam.setReviewContent(reviewContent);
    }

    @Override
    public String getUrl() {
        return UrlConfig.APP_URL + "app/orderReview/review.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("orderId", orderId));

        // Gson writes the model's fields as one JSON text, which the server receives as the single
        // "data" parameter.
        String commReview = new Gson().toJson(evaluateParam);
        nameValuePairs.add(new BasicNameValuePair("data", commReview));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseReviewResult((JSONObject) o);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    /**
     * Only code "1" succeeds. Every other reply fails with an empty message, and any text the
     * server sent is not passed on.
     */
    public SuningNetResult parseReviewResult(JSONObject jsonObject) {
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            return new BasicNetResult(true);
        } else {
            return new BasicNetResult(false, "");
        }
    }
}
