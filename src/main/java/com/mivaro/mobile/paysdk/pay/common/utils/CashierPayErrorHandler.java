/*
 * Turns error codes from a payment or verification step into user feedback. Depending on the code,
 * the user gets a toast or a modal CustomDialog. Dialog buttons dismiss the dialog, and then
 * either end the SDK with a result through SDKUtils.exitSDK, clear the password field, return to
 * the main payment page, or start a password reset flow. Both public handlers need the activity
 * and the fragment still reachable through their soft references. They return silently otherwise,
 * and every dialog is shown through the fragment's FragmentManager.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowStarter;

import java.lang.ref.SoftReference;

public class CashierPayErrorHandler {

    /**
     * Held softly so the handler does not keep the screen alive. Each handler checks both
     * referents before showing anything, because either may already have been cleared.
     */
    SoftReference<BaseActivity> activity;
    private SoftReference<BaseFragment> fragment;
    /**
     * Only the four-argument constructor sets this. With the two-argument constructor it stays
     * null, and forgetPwd passes it to the password flow starter as is.
     */
    private CashierResponseInfoBean cashierPrepaResponseInfoBean;
    private long feeWithOutTicket;
    int currentCheckedModel;
    private PayErrorHandlerInterface handlerInterface;

    public void setCurrentCheckModel(int currentCheckedModel) {
        this.currentCheckedModel = currentCheckedModel;
    }

    public void setHandlerInterface(PayErrorHandlerInterface handlerInterface) {
        this.handlerInterface = handlerInterface;
    }

    /**
     * Use this constructor when code 0220 may reach handleSmsError, since only it supplies the
     * response bean the password reset flow receives.
     */
    public CashierPayErrorHandler(BaseFragment fragment,
            BaseActivity activity, CashierResponseInfoBean cashierPrepaResponseInfoBean, long feeWithOutTicket){
        this.activity = new SoftReference<>(activity);
        this.fragment = new SoftReference<>(fragment);
        this.cashierPrepaResponseInfoBean = cashierPrepaResponseInfoBean;
        this.feeWithOutTicket = feeWithOutTicket;
    }


    public CashierPayErrorHandler(BaseFragment fragment, BaseActivity activity) {
        this.activity = new SoftReference<>(activity);
        this.fragment = new SoftReference<>(fragment);
    }


    /**
     * Handles errors while a password is being entered. Each recognised code gets a dialog whose
     * button picks the SDK result: 0206 gives ABORT, A9001/A9002/A9009 give FAILURE, 0234 gives
     * SUCCESS, 0235/0236 give ERROR, and unknown codes give FAILURE. errorMessage is shown
     * unchanged, even if empty.
     */
    public void handleWillSmsError(String errorCode, String errorMessage, final EditText password){
        // Bail out before touching either reference, because every branch below dereferences the
        // fragment to get its FragmentManager.
        if(activity.get() == null || fragment.get() == null){
            return;
        }

        // Retry closes the dialog and clears the password field so the user can enter it again.
        // Cancel exits with ABORT.
        if("0218".equals(errorCode)  ||
                "0219".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_cancel);
            CustomDialog.setRightBtnTxt(args, R.string.paysdk_retry);
            CustomDialog.setContent(args, errorMessage);

            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //退出支付
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            });

            CustomDialog.setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //输入密码对话框确认操作
                    CustomDialog.dismissDialog();
                    password.setText("");
                }
            });

            // setCancelable(false) is applied to the shown dialog, so the user leaves it through
            // Cancel or Retry.
            CustomDialog.show(fragment.get().getFragmentManager(), args).setCancelable(false);
        }else if("0206".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //退出支付
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), args).setCancelable(false);
        }else if("A9001".equals(errorCode)
                || "A9002".equals(errorCode)
                || "A9009".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In this branch exitSDK runs before dismissDialog, which is the reverse of
                    // the other branches.
                    SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                    CustomDialog.dismissDialog();
                }
            });
            // Unlike the neighbouring branches, setCancelable(false) is not applied to this
            // dialog.
            CustomDialog.show(fragment.get().getFragmentManager(), args);
        }else if("0234".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.dismissDialog();
                    // This code ends the SDK with SUCCESS even though it arrives through the error
                    // handler.
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), args).setCancelable(false);
        }else if("0235".equals(errorCode)
                || "0236".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), args).setCancelable(false);
        }else{
            // Fallback for any code not matched above, including a null errorCode, because each
            // test calls equals on the literal.
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), args).setCancelable(false);
        }

    }

    // 根据错误码弹出对应的提示框
    public void handleSmsError(String errorCode, String errorMessage) {
        if(activity.get() == null || fragment.get() == null){
            return;
        }

        if("0218".equals(errorCode) ||
                "0219".equals(errorCode)){
            // No dialog and no exit, so the current screen stays active for another attempt.
            ToastUtil.showMessage(errorMessage);
        }else if("0206".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //退出支付
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), args).setCancelable(false);
        } else if("0220".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.dismissDialog();
                    // Dismiss first, then start the flow. forgetPwd receives 0220, which is
                    // neither 0214 nor 0215, so it takes the reset path.
                    forgetPwd("0220");
                }
            });
            // This dialog is left cancelable, so it can close without starting the reset flow.
            CustomDialog.show(fragment.get().getFragmentManager(), args);
        } else if("A9001".equals(errorCode)
                || "A9002".equals(errorCode)
                || "A9009".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                    CustomDialog.dismissDialog();
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), args);
        } else if("0234".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), args).setCancelable(false);
        } else if("0235".equals(errorCode)
                || "0236".equals(errorCode)){
            Bundle args = new Bundle();
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_confrim);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.ERROR);
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), args).setCancelable(false);
        } else {
            // Fill in a message when the server gave none. For example, with errorCode "E1" and an
            // empty message, the content becomes the pay-failed tip string followed by "(E1)".
            // With both empty, it is the tip alone.
            if(TextUtils.isEmpty(errorMessage)) {
                if(!TextUtils.isEmpty(errorCode)){
                    errorMessage = ResUtil.getString(R.string.paysdk2_pay_failed_tip)+"("+errorCode+")";
                }else{
                    errorMessage = ResUtil.getString(R.string.paysdk2_pay_failed_tip);
                }
            }

            if(TextUtils.isEmpty(errorCode) && TextUtils.isEmpty(errorMessage)){
                errorMessage = ResUtil.getString(R.string.paysdk2_pay_failed_tip);
            }

            Bundle args = new Bundle();
            // Two buttons: left quits with FAILURE, right lets the user choose a different payment
            // method.
            CustomDialog.setLeftBtnTxt(args, R.string.paysdk_cancel);
            CustomDialog.setRightBtnTxt(args, R.string.paysdk_select_other_payment);
            CustomDialog.setContent(args, errorMessage);
            CustomDialog.setLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    SDKUtils.exitSDK(SNPay.SDKResult.FAILURE);
                }
            });
            CustomDialog.setRightBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog.dismissDialog();
                    // setModelData runs only when returnToPayMainPage reports true. It receives
                    // the fragment's manager and current tag so the activity can restore the
                    // payment screen model.
                    if(activity.get().returnToPayMainPage()){
                        activity.get().setModelData(fragment.get().getFragmentManager(), fragment.get().getCurrentFragmentTag());
                    }
                }
            });
            CustomDialog.show(fragment.get().getFragmentManager(), args);
        }
    }

    /**
     * Shows a progress view on the activity, then hands the stored response bean to a
     * PwdFlowStarter. Codes 0214 and 0215 start password setup; any other code, such as 0220,
     * starts password reset.
     */
    private void forgetPwd(String error) {
        // The progress view is shown before the flow starts, and nothing here hides it again.
        ProgressView.getInstance().showDilaogProgressView(activity.get(), null);
        PwdFlowStarter pwdFlowStarter = new PwdFlowStarter();
        if ("0214".equals(error) || "0215".equals(error)) {
            pwdFlowStarter.startPwdSetup(activity.get(), cashierPrepaResponseInfoBean);
        } else {
            pwdFlowStarter.startPwdReset(activity.get(), cashierPrepaResponseInfoBean);
        }
    }

    /**
     * Single-method callback that callers can register through setHandlerInterface.
     */
    public interface PayErrorHandlerInterface {
        void onLeftListener();
    }

}
