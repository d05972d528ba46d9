/*
 * Listener that opens the home page through PageNavigator when the selected index becomes 3.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.ui;

import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.OnIndexChangedListener;

class ConfirmPayCallback implements OnIndexChangedListener {
   final ConfirmPayActivity activity;

   ConfirmPayCallback(ConfirmPayActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onIndexChanged(int newIndex) {
      // Every other index is ignored, so only this value leaves the confirm-pay screen.
      if(3 == newIndex) {
         (new PageNavigator(this.activity)).openHome();
      }

   }
}
