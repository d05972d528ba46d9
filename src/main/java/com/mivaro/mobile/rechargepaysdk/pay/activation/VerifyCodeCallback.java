/*
 * Handles the result of checking the SMS code entered on SmsCheckFragment. On success it adds the
 * entered code and the activation number to the fragment's arguments and replaces the page with
 * PaySetPasswordFragment. On failure it shows the server message, as a dialog when the message is
 * long and as a toast otherwise.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;

/**
 * 校验激活宝短信请求回调
 */
class VerifyCodeCallback implements ResponseCallback<CashierBean> {
    final SmsCheckFragment fragment;

    VerifyCodeCallback(SmsCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CashierBean cashierBean) {
        ProgressDialogHelper.getInstance().dismiss();
        if (!ActivityUtil2.checkActivityState(fragment.getActivity(), fragment)) {
            if (cashierBean.isSuccess()) {// 验证短信验证码成功，进入设置密码页面
                PaySetPasswordFragment setPwdFragment = new PaySetPasswordFragment();
                Bundle args = fragment.getArguments();
                // fragment.code was set by the Next click before the request went out, so it
                // matches the code that was checked.
                args.putString("code", fragment.code);
                args.putString("activateMobileNo", fragment.arguments.getString("activateMobileNo"));
                setPwdFragment.setArguments(args);
                fragment.activity.replaceFragment(setPwdFragment, SmsCheckFragment.TAG, true);
            } else if (cashierBean.getMessage() != null) {
                // Messages over 15 characters go into a dialog with one confirm button. For
                // example, a 20-character message opens the dialog and a 10-character one is
                // toasted. A null message shows nothing.
                if (cashierBean.getMessage().length() > 15) {
                    Bundle commonDialogArgs = new Bundle();
                    CustomDialogFragment.putContent(commonDialogArgs, cashierBean.getMessage());
                    CustomDialogFragment.putRightButtonText(commonDialogArgs, R.string.paysdk_dialog_confirm);
                    CustomDialogFragment.setRightClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomDialogFragment.dismissDialog();
                        }
                    });
                    CustomDialogFragment.showDialog(fragment.getFragmentManager(), commonDialogArgs);
                } else {
                    ToastUtil2.show(cashierBean.getMessage());
                }
            }
        }

    }

}
