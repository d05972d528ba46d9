/*
 * Click handler for the empty order view's button; it opens the home page through PageNavigator
 * using the owning EvaluateOrderListView's activity.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.View;

import com.mivaro.mobile.msd.PageNavigator;

class EvaluateOrderRecommendClickListener implements View.OnClickListener {

    final EvaluateOrderListView owner;

    EvaluateOrderRecommendClickListener(EvaluateOrderListView listview) {
        this.owner = listview;
    }

    @Override
    public void onClick(View view) {
        new PageNavigator(this.owner.activity).openHome();
    }
}
