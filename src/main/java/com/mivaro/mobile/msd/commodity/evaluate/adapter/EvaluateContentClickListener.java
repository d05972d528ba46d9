/*
 * Click handler for a row's evaluation content: it opens a ProductParamDialog showing firstContent
 * and otherContents, and gives the dialog a ContentDialogItemClickListener that points back at
 * this object. The order fields are stored here only so that child listener can read them and
 * build the evaluate request under the same reviewFlag rule as the evaluate button.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

import com.mivaro.mobile.msd.commodity.evaluate.customview.ProductParamDialog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;

class EvaluateContentClickListener implements View.OnClickListener {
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
    /**
     * Raw ArrayList handed as is to ProductParamDialog.setParams; its element type is not fixed
     * here.
     */
    final ArrayList otherContents;
    final String firstContent;

    EvaluateContentClickListener(WaitEvaOrderAdapter adapter, String firstContent, ArrayList otherContents, String reviewFlag, String orderId, String orderItemId, String omsOrderId, String omsOrderItemId, String partNumber, String orderOnlineFlag, int score, String shopId, String productName) {
        this.adapter = adapter;
        this.firstContent = firstContent;
        this.otherContents = otherContents;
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
        // The click statistic is recorded on every click, even when no dialog follows.
        StatisticsTools.setClickEvent("");
        // With a null firstContent nothing is shown; otherwise a new dialog is built on each
        // click.
        if (firstContent != null) {
            ProductParamDialog pd = new ProductParamDialog(adapter.context);
            pd.setParams(firstContent, otherContents, new ContentDialogItemClickListener(this, pd));
            pd.show();
        }
    }
}
