package com.mivaro.mobile.msd.host.setting.ui;

import android.view.View;

/**
 * The clear-cache dialog cancelled: nothing is cleared.
 */
class ClearCacheNegativeListener implements View.OnClickListener {

    ClearCacheNegativeListener(SettingActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
