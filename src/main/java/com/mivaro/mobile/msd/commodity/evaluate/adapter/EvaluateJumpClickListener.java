/*
 * Click handler for a row's jump button: it copies the review text, time, picture path and ids
 * from one WaitHasEvaInfo into a new EvaluateInfo and starts an activity carrying it.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaInfo;

class EvaluateJumpClickListener implements View.OnClickListener {
    final WaitHasEvaAdapter adapter;
    final WaitHasEvaInfo info;

    EvaluateJumpClickListener(WaitHasEvaAdapter adapter, WaitHasEvaInfo item) {
        this.adapter = adapter;
        this.info = item;
    }

    @Override
    public void onClick(View v) {
        EvaluateInfo item = new EvaluateInfo();
        item.evaContent = info.contentStr;
        item.productReviewTime = info.publishTime;
        item.evaPicPath = info.evaPicPath;
        // Field names differ between the two models: contentStr becomes evaContent, publishTime
        // becomes productReviewTime and commodityReviewId becomes productReviewId.
        item.productReviewId = info.commodityReviewId;
        item.omsOrderItemId = info.omsOrderItemId;
        Intent jumpIntent = new Intent();
        // The copy is sent under the key "mEvaluateInfo", with the boolean extra "isHasList" set
        // to true beside it.
        jumpIntent.putExtra("mEvaluateInfo", item);
        jumpIntent.putExtra("isHasList", true);
        adapter.context.startActivity(jumpIntent);
    }
}
