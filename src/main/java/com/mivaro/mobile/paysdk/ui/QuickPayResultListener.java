/*
 * Handles the server reply to the quick-pay request that SmsCheckFragment2 sends after the SMS
 * code is entered. On success it records the first quick payment, then ends the cashier with
 * success if the first account is already activated, or else opens PaySuccessActivity with the
 * fragment's arguments. On failure the error code picks the reaction: a toast only, a
 * single-button dialog that aborts, or a two-button dialog that either fails the cashier or moves
 * to another payment channel. The dialog listeners receive this object so they can reach the
 * fragment.
 */
package com.mivaro.mobile.paysdk.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * Class to deal with QuickPay.短信验证码通过后快捷支付的结果处理
 */
class QuickPayResultListener implements NetDataListener {

    /**
     * The owning fragment.
     */
    final SmsCheckFragment2 fragment;

    /**
     * The Constructor.
     *
     * @param fragment the fragment.
     */
    QuickPayResultListener(SmsCheckFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object object) {
        handleQuickPayResult((CashierBean) object);
    }

    /**
     * On sign quickPay result.
     *
     * @param result the result.
     */
    public void handleQuickPayResult(CashierBean result) {
        // Dismissed before the validity check so the paying dialog closes even when the screen is
        // already gone.
        ProgressDialogManager.getInstance().dismiss();
        if (ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        if (result.isSuccess()) {
            SNPay.getInstance().setFirstQuickPayment(true);
            // 已激活则直接以成功结束收银台
            if (fragment.prepareBean.getEppAccountUserInfoList().get(0).isIsActivate()) {
                // Reached only when the first account in the prepare bean's list is activated; an
                // empty list throws at the check above.
                CashierHelper.finishCashier(SDKResult.SUCCESS);
            } else {
                // 如果未激活是第一次支付显示点击激活
                Intent intent = new Intent(fragment.getActivity(), PaySuccessActivity.class);
                // The fragment's arguments, including the payOrderId and smsValideCode added
                // before the request, go to the success screen as extras.
                intent.putExtras(fragment.arguments);
                fragment.startActivity(intent);
            }
        } else {
            String errorCode = result.getErrorCode();
            String errorMsg = result.getMessage();
            // For these three codes only the server message is shown, and the user stays on the
            // SMS screen to try again.
            if ("PAY007".equals(errorCode) || "PAY009".equals(errorCode)||"70015".equals(errorCode)) {
                //直接提示错误信息
                ToastUtils.showToast(errorMsg);
            } else if ("PAY008".equals(errorCode)) {
                Bundle bundle = new Bundle();
                CustomDialogFragment.setLeftButtonText(bundle, R.string.sdk_confrim);
                CustomDialogFragment.setContent(bundle, errorMsg);
                CustomDialogFragment.setLeftListener(new AbortPaymentListener(this));
                CustomDialogFragment customDialogFragment = CustomDialogFragment.show2(fragment.getFragmentManager(), bundle);
                // The PAY008 dialog cannot be cancelled, so the user must press its button, which
                // ends the cashier with ABORT.
                customDialogFragment.setCancelable(false);
            }
            else if("GW_0030".equals(errorCode)){
                Bundle bundle = new Bundle();
                CustomDialogFragment.setLeftButtonText(bundle, R.string.sdk_confrim);
                CustomDialogFragment.setContent(bundle, errorMsg);
                // The GW_0030 dialog stays cancelable; its button also ends the cashier with
                // ABORT.
                CustomDialogFragment.setLeftListener(new RetryAbortListener(this));
                CustomDialogFragment.show2(fragment.getFragmentManager(), bundle);
            } else {
                //其他情况弹窗出错提示，选择其他支付方式并关闭收银台
                Bundle bundle = new Bundle();
                CustomDialogFragment.setLeftButtonText(bundle, R.string.sdk_cancel);
                CustomDialogFragment.setRightButtonText(bundle, R.string.sdk_select_other_payment);
                CustomDialogFragment.setContent(bundle, errorMsg);
                // For any other code, the left button ends the cashier with FAILURE, and the right
                // one opens the channel screen and finishes this activity.
                CustomDialogFragment.setLeftListener(new FailureDismissListener(this));
                CustomDialogFragment.setRightListener(new ExitActivityListener(this));
                CustomDialogFragment.show2(fragment.getFragmentManager(), bundle);
            }
        }
    }

}
