/*
 * Click handler for the cancel choice of the adapter's shared confirm popup; it only dismisses
 * popupWindow and submits nothing.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {
    final WaitEvaOrderAdapter adapter;

    ConfirmCancelClickListener(WaitEvaOrderAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
    }
}
