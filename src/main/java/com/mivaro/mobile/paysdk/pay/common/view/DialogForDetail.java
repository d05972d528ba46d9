package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.InitCheckOutFinishedListener;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

/**
 * The terms of a promoted instalment plan: the user confirms them before the plan is chosen.
 */
public class DialogForDetail {

    public static Dialog createInstallDescribeDialog(Activity activity, InstallmentItem item,
                                                     final InitCheckOutFinishedListener listener) {
        String periods = item.getInstalments();
        String message = TextUtils.isEmpty(item.getServiceDescription())
                ? ResUtil.getString(R.string.paysdk2_num_installment, periods) : item.getServiceDescription();
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.paysdk2_installment_title)
                .setMessage(message)
                .setPositiveButton(R.string.paysdk_confrim, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.finishInitCheckOut(ResUtil.getString(R.string.paysdk2_installment_agreed));
                    }
                })
                .setNegativeButton(R.string.paysdk_cancel, null)
                .create();
    }
}
