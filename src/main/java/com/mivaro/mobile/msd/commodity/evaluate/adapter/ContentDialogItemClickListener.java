/*
 * Click handler for an item inside the ProductParamDialog opened by EvaluateContentClickListener;
 * it reads every order field from that parent listener instead of holding its own copies.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

import com.mivaro.mobile.msd.commodity.evaluate.customview.ProductParamDialog;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluatePrepareInfo;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class ContentDialogItemClickListener implements View.OnClickListener {
    final EvaluateContentClickListener parent;
    final ProductParamDialog accessDialog;

    ContentDialogItemClickListener(EvaluateContentClickListener contentDialog, ProductParamDialog dialog) {
        this.parent = contentDialog;
        this.accessDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only an exact "0" reviewFlag acts; null or any other value does nothing and leaves the
        // dialog open.
        if ("0".equals(parent.reviewFlag)) {
            StatisticsTools.setClickEvent("");
            EvaluatePrepareInfo evaluatePrepareInfo = new EvaluatePrepareInfo(parent.orderId, parent.orderItemId, parent.omsOrderId, parent.omsOrderItemId, parent.partNumber, parent.orderOnlineFlag, parent.score, parent.shopId, parent.productName);
            parent.adapter.startEvaluateActivity(evaluatePrepareInfo);
            // The dialog is dismissed only after the adapter has been asked to start the evaluate
            // screen.
            accessDialog.dismiss();
        }
    }


}
