/*
 * Handles the reply to a LoginFragment's login request. It hides the progress view and then either
 * moves on to a password-entry fragment or shows the server message as a toast. It reads and
 * writes the fragment's fields accountInput, nextFragment and activity directly. nextFragment is
 * read just after selectPwdFragment has been given the password type from the response.
 */
package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.sdklogin.SDKLogin;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

class LoginResponseListener implements NetDataListener {
    final LoginFragment fragment;

    LoginResponseListener(LoginFragment login) {
        fragment = login;
    }

    @Override
    public void onUpdate(Object response) {
        CashierBean cashierBean = (CashierBean) response;
        handleLoginResponse(cashierBean);
    }

    public void handleLoginResponse(CashierBean cashierBeans) {
        ProgressView.getInstance().dismissProgress();
        // All screen work is skipped once the fragment or its activity is gone. The progress view
        // is dismissed before this check, so it is closed in that case too.
        if (!ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {

            SDKLogin sdkLogin = (SDKLogin) cashierBeans.getResponseData();

            // Only "0000" takes the success path. Any other code, null included, shows the
            // response message as a toast.
            if ("0000".equals(cashierBeans.getResponseCode())) {
                fragment.selectPwdFragment(sdkLogin.getPwdType());

                Bundle mBundle = new Bundle();
                // The trimmed account text goes to the next fragment under "memberID".
                // SimplePwdFragment reads this key to show the account, and the same bundle is
                // later sent with its request.
                mBundle.putString("memberID", fragment.accountInput.getText().toString().trim());
                fragment.nextFragment.setArguments(mBundle);
                fragment.activity.addFragment(fragment.nextFragment, fragment.nextFragment.getClass().getSimpleName(),
                        true);
            } else {
                ToastUtil.showMessage(fragment.getActivity(),
                        cashierBeans.getResponseMsg());
            }
        }
    }
}
