/*
 * Shows a CustomDialogFragment after a failed payment, choosing the buttons and actions by server
 * error code. The user's choice goes to one of four places: PayResultNotifier, which ends the flow
 * with a result; the payment list; PasswordManager's unlock or reset flow; or the DialogCallback
 * set through setCallback. The activity and fragment are held in soft references, so
 * showPayResultDialog does nothing once either has been cleared. The FragmentManager is captured
 * at construction, and responseInfo supplies the pay order id for the password flows.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.password.request.PasswordManager;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.CashierBaseAcitivty;
import com.mivaro.mobile.rechargepaysdk.pay.base.RechargeBaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;

import java.lang.ref.SoftReference;

/**
 * 显示支付过程中的错误提示
 */
public class PayErrorHandler {

    /**
     * Taken once from the fragment in the constructor and used for every dialog this handler shows
     * afterwards.
     */
    private FragmentManager fragmentManager;
    SoftReference<CashierBaseAcitivty> activityRef;
    private SoftReference<RechargeBaseFragment> fragmentRef;
    private CashierResponseInfoBean responseInfo;
    int requestCode;
    /**
     * Optional; only the retry button of the 0214/0216 dialog uses it, and that button checks for
     * null.
     */
    DialogCallback callback;

    /**
     * fragment must be non-null, since getFragmentManager is called on it directly.
     */
    public PayErrorHandler(CashierBaseAcitivty act, RechargeBaseFragment fragment, int requestCode, CashierResponseInfoBean responseInfo) {
        this.activityRef = new SoftReference<CashierBaseAcitivty>(act);
        this.fragmentRef = new SoftReference<RechargeBaseFragment>(fragment);
        this.requestCode = requestCode;
        this.responseInfo = responseInfo;
        this.fragmentManager = fragment.getFragmentManager();
    }

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public void showPayResultDialog(String errorCode, String errorMsg) {

        // Nothing is shown if either the activity or the fragment has been cleared from its soft
        // reference.
        if (activityRef.get() == null || fragmentRef.get() == null) {
            return;
        }

        // Retry clears the password through the callback. Forget-password goes to
        // handlePasswordError, which resets the password for these codes. This dialog is left
        // cancelable.
        if ("0214".equals(errorCode) || "0216".equals(errorCode)) {

            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_retry);
            CustomDialogFragment.putRightButtonText(bundle, R.string.paysdk_forget_pwd);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    if (callback != null) {
                        callback.onClearPassword();
                    }
                }
            });
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 忘记密码
                    CustomDialogFragment.dismissDialog();
                    // 去找回密码
                    handlePasswordError(errorCode);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle);
        } else if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            // Cancel ends the flow with FAILURE and the right button starts unlocking;
            // setCancelable(false) makes the user choose one of the two.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightButtonText(bundle, R.string.paysdk_locked_pwd);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.FAILURE);
                }
            });
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 解锁密码
                    CustomDialogFragment.dismissDialog();
                    // The listeners capture errorCode, so it must stay effectively final;
                    // assigning to it anywhere in this method would stop them compiling. errorMsg
                    // is reassigned below and cannot be captured this way.
                    handlePasswordError(errorCode);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle).setCancelable(false);
        } else if ("0206".equals(errorCode)) {
            // A single confirm button that ends the flow with ABORT; the dialog cannot be
            // dismissed any other way.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ABORT);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle).setCancelable(false);
        } else if ("0220".equals(errorCode)) {
            // Confirm only dismisses: no result is sent, the dialog stays cancelable, and the
            // payment flow remains open.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle);
        } else if ("0234".equals(errorCode)) {
            // Although it arrives through this error path, confirming reports SUCCESS.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle).setCancelable(false);
        } else if ("0235".equals(errorCode) || "0236".equals(errorCode)) {
            // A single confirm button that reports ERROR; the dialog is not cancelable.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.ERROR);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle).setCancelable(false);
        } else {
            // 其它错误码
            if (TextUtils.isEmpty(errorMsg)) {
                // For any other code with an empty message, the generic failure text is used, with
                // the code appended when there is one: code "9999" gives "<failure text>(9999)".
                if (!TextUtils.isEmpty(errorCode)) {
                    errorMsg = ResourceUtil.getString(R.string.paysdk2_pay_failed_tip) + "(" + errorCode + ")";
                } else {
                    errorMsg = ResourceUtil.getString(R.string.paysdk2_pay_failed_tip);
                }
            }
            if (TextUtils.isEmpty(errorCode) && TextUtils.isEmpty(errorMsg)) {
                errorMsg = ResourceUtil.getString(R.string.paysdk2_pay_failed_tip);
            }
            // Cancel ends the flow with FAILURE, and the other button returns to payment selection
            // through the activity and requestCode.
            Bundle bundle = new Bundle();
            CustomDialogFragment.putLeftButtonText(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightButtonText(bundle, R.string.paysdk_select_other_payment);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.notifyResult(SNRechargePay.SDKResult.FAILURE);
                }
            });
            CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultNotifier.backToPayment(activityRef.get(), requestCode);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle);
        }
    }

    public void handlePasswordError(String errorCode) {
        // A new PasswordManager is built for each call. responseInfo and its order info must be
        // non-null, because the pay order id is read from them.
        PasswordManager passwordManager = new PasswordManager();
        // 0215 and 0217 go to unlock. Every other code, including 0214 and 0216, goes to reset.
        if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            // 解锁密码
            passwordManager.unlockPassword(activityRef.get(), responseInfo.getOrderInfo().getPayOrderId(), null);
        } else {
            // 重置密码
            passwordManager.resetPassword(activityRef.get(), responseInfo.getOrderInfo().getPayOrderId(), null);
        }
    }

    /**
     * Takes effect only for dialogs whose retry button is clicked after this call, since the
     * listener reads the field at click time.
     */
    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }
}
