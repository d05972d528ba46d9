/*
 * Runs when the password screen's next button is pressed. It first checks the password against
 * PasswordUtils rules, then that the confirmation matches, and only then, if the fragment has
 * arguments, shows a progress dialog and asks the helper to complete the user info. The checks run
 * in that order and the first failure ends the click; the server reply arrives at EppBindCallback.
 */
package com.mivaro.mobile.paysdk.ui;

import android.view.View;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.util.AmountFormatter;
import com.mivaro.mobile.paysdk.util.PasswordUtils;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * Class to deal with EppPassword.next button click
 * 设置密码确认按钮的点击监听
 *
 */
class NextClickListener implements View.OnClickListener {

    /**
     * The owning fragment.
     */
    private final EppPasswordSetFragment fragment;

    /**
     * The Constructor.
     *
     * @param fragment the fragment.
     */
    NextClickListener(EppPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A rejected password clears both inputs, since the confirmation was typed to match the
        // rejected value, and focus returns to the first input.
        if (!PasswordUtils.isPasswordValid(fragment.passwordInput.getText().toString())) {
            ToastUtils.showToast(ResourceUtils.getString4(R.string.sdk_epp_password_style_error));
            fragment.passwordInput.getText().clear();
            fragment.confirmPasswordInput.getText().clear();
            fragment.passwordInput.requestFocus();
        } else if(!fragment.passwordInput.getText().toString().equals(fragment.confirmPasswordInput.getText().toString())){
            // On a mismatch only the confirmation is cleared; the valid first password is kept.
            ToastUtils.showToast(ResourceUtils.getString4(R.string.sdk_epp_password_repet_wrong));
            fragment.confirmPasswordInput.getText().clear();
            fragment.confirmPasswordInput.requestFocus();
        } else if (null != fragment.arguments) {
            // The password is trimmed before it is sent.
            String enterPattern = fragment.passwordInput.getText().toString().trim();

            ProgressDialogManager.getInstance().showProgress(fragment.getActivity(), ResourceUtils.getString4(R.string.sdk_loading));
            // Sends the phone from "cellPhoneNum", the password, the order id from the shared
            // prepare bean, "code" defaulting to an empty string, and "returnAuthPK", which is
            // null if absent.
            fragment.passwordPresenter.completeUserInfo(fragment.arguments.getString("cellPhoneNum")
                    , enterPattern, fragment.prepareBean.getOrderInfo().getPayOrderId()
                    , AmountFormatter.getBundleString(fragment.arguments, "code", ""),
                    fragment.arguments.getString("returnAuthPK"));
        } else {
            // Reached when the fragment has no arguments; no request is sent and no progress
            // dialog is shown.
            ToastUtils.showToast("跳转有误,请重新操作");
        }
    }
}
