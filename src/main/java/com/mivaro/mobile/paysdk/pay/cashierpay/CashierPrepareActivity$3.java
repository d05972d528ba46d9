package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

/**
 * Right (confirm) button of the overseas dialog: the account's page opens, and its result comes
 * back with request code 1 (result 1 prepares the cashier again).
 */
class CashierPrepareActivity$3 implements View.OnClickListener {
    final CashierPrepareActivity this$0;
    final String url;

    CashierPrepareActivity$3(CashierPrepareActivity this$0, String url) {
        this.this$0 = this$0;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        CustomDialog.dismissDialog();
        Intent intent = new Intent(this.this$0, WapViewActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("isOverseas", true);
        this.this$0.startActivityForResult(intent, 1);
    }
}
