package com.mivaro.mobile.transfersdk.pay.common.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.password.request.PasswordManager;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;

import java.lang.ref.SoftReference;

/**
 * 显示支付过程中的错误提示: by the server's error code, a wrong or locked password (try again, or
 * find / unlock it), an order that can no longer be paid, or any other failure (pay another way).
 */
public class PayDialogPresenter {

    private final FragmentManager fragmentManager;
    private final SoftReference<FragmentActivity> activityRef;
    private final CashierResponseInfoBean cashierBean;
    private final int checkedModel;
    private Callback2 listener;

    /**
     * The fragment must be attached; checkedModel is the channel paid with, to return to.
     */
    public PayDialogPresenter(FragmentActivity activity, Fragment fragment, int checkedModel, CashierResponseInfoBean cashierBean) {
        this.activityRef = new SoftReference<FragmentActivity>(activity);
        this.fragmentManager = fragment.getFragmentManager();
        this.checkedModel = checkedModel;
        this.cashierBean = cashierBean;
    }

    /** Runs when the user chooses to type the password again. */
    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public void showResultDialog(final String errorCode, String errorMsg) {
        if (activityRef.get() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if ("0214".equals(errorCode) || "0216".equals(errorCode)) {
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_retry);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_forget_pwd);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    if (listener != null) {
                        listener.run();
                    }
                }
            });
            CustomDialogFragment.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    handlePasswordError(errorCode);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle);
        } else if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_locked_pwd);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SNTransferPay.SDKResult.FAILURE);
                }
            });
            CustomDialogFragment.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    handlePasswordError(errorCode);
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle).setCancelable(false);
        } else if ("0206".equals(errorCode)) {
            finishDialog(bundle, errorMsg, SNTransferPay.SDKResult.ABORT);
        } else if ("0234".equals(errorCode)) {
            finishDialog(bundle, errorMsg, SNTransferPay.SDKResult.SUCCESS);
        } else if ("0235".equals(errorCode) || "0236".equals(errorCode)) {
            finishDialog(bundle, errorMsg, SNTransferPay.SDKResult.ERROR);
        } else {
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = ResourceUtils.getString(R.string.paysdk2_pay_failed_tip)
                        + (TextUtils.isEmpty(errorCode) ? "" : "(" + errorCode + ")");
            }
            CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_select_other_payment);
            CustomDialogFragment.putContent(bundle, errorMsg);
            CustomDialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    PayResultHelper.finishWithResult(SNTransferPay.SDKResult.FAILURE);
                }
            });
            CustomDialogFragment.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    if (activityRef.get() != null) {
                        PayResultHelper.startTransferEntry(activityRef.get(), checkedModel);
                    }
                }
            });
            CustomDialogFragment.showDialog(fragmentManager, bundle);
        }
    }

    /** One button that ends the cashier with result. */
    private void finishDialog(Bundle bundle, String errorMsg, final SNTransferPay.SDKResult result) {
        CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
        CustomDialogFragment.putContent(bundle, errorMsg);
        CustomDialogFragment.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultHelper.finishWithResult(result);
            }
        });
        CustomDialogFragment.showDialog(fragmentManager, bundle).setCancelable(false);
    }

    /** 0215 and 0217 unlock the password, the others reset it (the pay kernel's pages). */
    private void handlePasswordError(String errorCode) {
        PasswordManager passwordManager = new PasswordManager();
        String payOrderId = cashierBean.getOrderInfo().getPayOrderId();
        if ("0215".equals(errorCode) || "0217".equals(errorCode)) {
            passwordManager.unlockPassword(activityRef.get(), payOrderId, null);
        } else {
            passwordManager.resetPassword(activityRef.get(), payOrderId, null);
        }
    }
}
