package com.mivaro.mobile.msd.host.share.main;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.wxapi.WXEntryActivity;

/**
 * The outcome of a WeChat share from a web page: told, and the share page closes.
 */
class OperationShareListener implements WXEntryActivity.WXShareLisener {

    private final ShareActivity activity;

    OperationShareListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWXshareSuccess() {
        activity.displayToast(R.string.act_share_send_success);
        activity.finish();
    }

    @Override
    public void onWXShareFailed() {
        activity.displayToast(R.string.share_fail);
        activity.finish();
    }
}
