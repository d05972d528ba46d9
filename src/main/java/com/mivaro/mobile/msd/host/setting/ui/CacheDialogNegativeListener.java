package com.mivaro.mobile.msd.host.setting.ui;

import android.view.View;

/**
 * The cache dialog of the clear button cancelled: nothing is cleared.
 */
class CacheDialogNegativeListener implements View.OnClickListener {

    CacheDialogNegativeListener(SettingActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
