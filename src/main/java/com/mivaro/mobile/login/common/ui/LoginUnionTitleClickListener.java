/*
 * Tap handler for the union login title that only logs a click event; it changes no activity state
 * and starts no navigation.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginUnionTitleClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginUnionTitleClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsTools.setClickEvent("1140117");
    }
}
