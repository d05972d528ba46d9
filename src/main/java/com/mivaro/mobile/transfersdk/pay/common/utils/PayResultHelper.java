package com.mivaro.mobile.transfersdk.pay.common.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.SdkSessionManager;
import com.mivaro.mobile.transfersdk.pay.cashierpay.CashierChannelActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity.NewTransferEnteryActivity;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;

/**
 * Ends the transfer cashier with a result, or leads back into it to pay another way.
 */
public class PayResultHelper {

    /**
     * Closes every SDK screen and hands the result to the host's CashierInterface.
     */
    public static void finishWithResult(SNTransferPay.SDKResult result) {
        TransferProgressDialog.getInstance().dismiss();
        SdkSessionManager.getInstance().clearAll();
        SNTransferPay.getInstance().setSdkResult(result);
        SNTransferPay.getInstance().cashierUpdate();
    }

    /**
     * Back to the cashier's entry, on its pay-mode list; checkedModel is the channel that was
     * chosen (1001: none).
     */
    public static void startTransferEntry(FragmentActivity activity, int checkedModel) {
        Intent intent = new Intent(activity, NewTransferEnteryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("checkedModel", checkedModel);
        activity.startActivity(intent);
    }

    /**
     * Back to the channel list of the cashier.
     */
    public static void startCashierChannel(FragmentActivity activity) {
        Intent intent = new Intent(activity, CashierChannelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * The host app finds the payment password again: it is told by broadcast, the cashier ends.
     */
    public static void onForgetPayPassword() {
        CashierApplication.getInstance().sendBroadcast(
                new Intent("com.mivaro.mobile.transfersdk.intent.action.FORGETPAYPWD"));
        finishWithResult(SNTransferPay.SDKResult.ABORT);
    }

    /**
     * Like onForgetPayPassword, for the phone (simple) password.
     */
    public static void onForgetMobilePassword() {
        CashierApplication.getInstance().sendBroadcast(
                new Intent("com.mivaro.mobile.transfersdk.intent.action.FORGETMOBILEPWD"));
        finishWithResult(SNTransferPay.SDKResult.ABORT);
    }
}
