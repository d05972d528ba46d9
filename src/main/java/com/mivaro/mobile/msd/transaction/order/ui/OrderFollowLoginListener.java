/*
 * Resumes the logistics page after login. A result of 1 runs loadOrderFollow again, which reads
 * the order id and queries; any other result does nothing.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import com.mivaro.service.ebuy.service.user.LoginListener;

class OrderFollowLoginListener implements LoginListener {
    final OrderFollowFragment3 fragment;
    
    OrderFollowLoginListener(OrderFollowFragment3 orderFollowFragment3) {
        fragment = orderFollowFragment3;
    }
    
    @Override
    public void onLoginResult(int result) {
        if (result == 1) {
            fragment.loadOrderFollow();
        }
    }
    
}
