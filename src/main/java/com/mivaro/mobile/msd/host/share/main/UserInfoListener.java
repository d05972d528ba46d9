package com.mivaro.mobile.msd.host.share.main;

import com.mivaro.mobile.msd.BaseFragmentActivity;

/**
 * The member's information arrived: the product's share text is built and the member's cipher link
 * asked for.
 */
class UserInfoListener extends BaseFragmentActivity.UserInvokeListener {

    private final ShareActivity activity;

    UserInfoListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sucess() {
        activity.hideInnerLoadView();
        activity.loadProductShare();
        activity.requestCipherUrl();
    }

    @Override
    public boolean fail() {
        activity.hideInnerLoadView();
        activity.loadProductShare();
        return false;
    }
}
