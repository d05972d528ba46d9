/*
 * On a tap, logs a click event whose code depends on the active tab, then opens a fixed URL
 * through LoginNavigator.openBackgroundPage.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.LoginNavigator;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginQuestionnaireClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginQuestionnaireClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When accountTabActive is true the first code is logged, otherwise the second.
        if (activity.accountTabActive) {
            StatisticsTools.setClickEvent("1140120");
        } else {
            StatisticsTools.setClickEvent("1040312");
        }
        new LoginNavigator(activity).openBackgroundPage("http://survey.example/express/d29va1Nr");
    }
}
