package com.mivaro.mobile.msd.host.setting.ui;

import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.DialogUtils;

/**
 * The clear button asks with the page's cache dialog before the caches are cleared.
 */
class ClearCacheClickListener implements View.OnClickListener {

    private final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirmDialog(activity, activity.cacheHelper, null, activity.getString(R.string.clear_cache_message),
                activity.getString(R.string.clear_cache_yes), activity.getString(R.string.sdk_cancel));
    }
}
