/*
 * Click handler for the empty already-evaluated view's button; it opens the home page through
 * PageNavigator using the owning HasEvaluatedView's activity.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.View;

import com.mivaro.mobile.msd.PageNavigator;

class HasEvaluatedRecommendClickListener implements View.OnClickListener {

    final HasEvaluatedView owner;

    HasEvaluatedRecommendClickListener(HasEvaluatedView hasevaluatedview) {
        this.owner = hasevaluatedview;
    }

    @Override
    public void onClick(View view) {
        new PageNavigator(this.owner.activity).openHome();
    }
}
