/*
 * Click handler for a row's evaluate button: it captures one row's order, product and score fields
 * when built, and on click, if reviewFlag allows, bundles them into an EvaluatePrepareInfo for the
 * adapter's startEvaluateActivity.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluatePrepareInfo;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class EvaluateButtonClickListener implements View.OnClickListener {
    final WaitEvaOrderAdapter adapter;
    final String reviewFlag;
    final String orderId;
    final String orderItemId;
    final String omsOrderId;
    final String omsOrderItemId;
    final String partNumber;
    final String orderOnlineFlag;
    final int score;
    final String shopId;
    final String productName;


    EvaluateButtonClickListener(WaitEvaOrderAdapter adapter, String reviewFlag, String orderId, String orderItemId, String omsOrderId, String omsOrderItemId, String partNumber, String orderOnlineFlag, int score, String shopId, String productName) {
        this.adapter = adapter;
        this.reviewFlag = reviewFlag;
        this.orderId = orderId;
        this.orderItemId = orderItemId;
        this.omsOrderId = omsOrderId;
        this.omsOrderItemId = omsOrderItemId;
        this.partNumber = partNumber;
        this.orderOnlineFlag = orderOnlineFlag;
        this.score = score;
        this.shopId = shopId;
        this.productName = productName;
    }


    @Override
    public void onClick(View v) {
        // Comparing from the literal side makes a null reviewFlag simply fail the check; only "0"
        // records the click statistic and opens the evaluate screen, and any other value ignores
        // the click.
        if ("0".equals(reviewFlag)) {
            StatisticsTools.setClickEvent("");
            // Arguments go in the same order ContentDialogItemClickListener uses for this
            // constructor.
            EvaluatePrepareInfo evaluatePrepareInfo = new EvaluatePrepareInfo(orderId, orderItemId, omsOrderId, omsOrderItemId, partNumber, orderOnlineFlag, score, shopId, productName);
            adapter.startEvaluateActivity(evaluatePrepareInfo);
        }
    }


}
