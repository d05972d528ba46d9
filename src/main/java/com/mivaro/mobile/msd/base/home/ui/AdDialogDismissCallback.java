/*
 * Forwards an ad-dismiss notification to the home fragment: every onDismiss call makes the
 * fragment show its float popup.
 */
package com.mivaro.mobile.msd.base.home.ui;

class AdDialogDismissCallback implements AdDismissCallback {
    final HomeTabFragment fragment;

    AdDialogDismissCallback(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.showFloatPopup();
    }
}
