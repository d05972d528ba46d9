package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.rechargepaysdk.pay.AppManager;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.RechargeHomeActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;

/**
 * Ends the recharge cashier with a result, or leads back to its home to pay another way.
 */
public class PayResultNotifier {

    /**
     * Closes every SDK screen and hands the result to the host's CashierInterface.
     */
    public static void notifyResult(SNRechargePay.SDKResult result) {
        ProgressDialogHelper.getInstance().dismiss();
        AppManager.getInstance().clearAll();
        SNRechargePay.getInstance().setSdkResult(result);
        SNRechargePay.getInstance().cashierUpdate();
    }

    /**
     * Back to the recharge home, on its pay-mode list; checkedModel is the channel that was chosen
     * (CommonConstants.requestCode: none).
     */
    public static void notifyResult(Activity activity, int checkedModel) {
        Intent intent = new Intent(activity, RechargeHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("checkedModel", checkedModel);
        activity.startActivity(intent);
    }

    public static void notifyResultCode(Activity activity, int checkedModel) {
        notifyResult(activity, checkedModel);
    }

    public static void backToPayment(Activity activity, int checkedModel) {
        notifyResult(activity, checkedModel);
    }
}
