/*
 * Click handler that opens the home page through PageNavigator, using the activity field of the
 * WaitEvaluateView it was built for.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.View;

import com.mivaro.mobile.msd.PageNavigator;

class WaitEvaluateRecommendClickListener implements View.OnClickListener {
    final WaitEvaluateView owner;

    WaitEvaluateRecommendClickListener(WaitEvaluateView waitevaluateview) {
        this.owner = waitevaluateview;
    }

    @Override
    public void onClick(View view) {
        new PageNavigator(this.owner.activity).openHome();
    }
}
