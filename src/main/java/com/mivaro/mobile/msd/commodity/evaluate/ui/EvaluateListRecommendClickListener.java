/*
 * Click handler that opens the home page through PageNavigator, using the activity field of the
 * EvaluateListView2 it was built for.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.View;

import com.mivaro.mobile.msd.PageNavigator;

class EvaluateListRecommendClickListener implements View.OnClickListener {

    final EvaluateListView2 owner;

    EvaluateListRecommendClickListener(EvaluateListView2 listview) {
        this.owner = listview;
    }

    @Override
    public void onClick(View view) {
        new PageNavigator(this.owner.activity).openHome();
    }
}
