/*
 * Handles the login result for OtherOrderFragment. Result 1 reloads the orders through loadOrders,
 * result 3 closes the host activity if it is still attached, and any other result leaves the page
 * as it is.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import com.mivaro.service.ebuy.service.user.LoginListener;

class OtherOrderLoginListener implements LoginListener {
    final OtherOrderFragment fragment;
    
    OtherOrderLoginListener(OtherOrderFragment otherOrderFragment) {
        fragment = otherOrderFragment;
    }
    
    @Override
    public void onLoginResult(int result) {
        if (result == 1) {
            fragment.loadOrders();
        } else if (result == 3 && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
