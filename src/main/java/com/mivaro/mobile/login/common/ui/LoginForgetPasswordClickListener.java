/*
 * On a tap of the forgot-password entry, logs a click event, stores an empty string under the
 * logonAccount preference key and opens the forgot-password web page through the activity's
 * openWebUrl.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginForgetPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgetPasswordClickListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatisticsTools.setClickEvent("1140118");
        SuningSP.getInstance().putPreferencesVal("logonAccount", "");
        activity.openWebUrl(SuningUrl.AQ_SUNING_COM + "asc/wap/forgetpsw/show_1.do");
    }
}
