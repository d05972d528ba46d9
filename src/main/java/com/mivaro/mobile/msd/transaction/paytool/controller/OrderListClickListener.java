/*
 * Click listener for the error dialog's single button, which sends the user to the order list
 * through the controller.
 */
package com.mivaro.mobile.msd.transaction.paytool.controller;

import android.view.View;

class OrderListClickListener implements View.OnClickListener {
    final PayController controller;

    OrderListClickListener(PayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.openOrderList();
    }
}
