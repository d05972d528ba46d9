/*
 * Handles the server reply to the password-setting request sent from EppPasswordSetFragment's next
 * button. It closes the progress dialog and stops if the screen is gone. On success it records
 * activation plus the phone, certificate number and holder name from the fragment's arguments,
 * then ends the cashier with success. On failure it shows the server message.
 */
package com.mivaro.mobile.paysdk.ui;

import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * Class to deal with EppPassword.
 */
class EppBindCallback implements NetDataListener {

    /**
     * The owning fragment.
     */
	private final EppPasswordSetFragment fragment;

    /**
     * The Constructor.
     *
     * @param fragment the fragment.
     */
    EppBindCallback(EppPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object object) {
        onBindResult((CashierBean) object);
    }

    /**
     * On bind result.
     *
     * @param result the result.
     */
    public void onBindResult(CashierBean result) {
        // The dialog is dismissed before the validity check so it does not stay on screen when the
        // activity or fragment has already gone.
        ProgressDialogManager.getInstance().dismiss();
        if (ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        if (result.isSuccess()) {
            // 保存激活标记
            SNPay.getInstance().setActivated(true);
            // 保存绑定手机号
            SNPay.getInstance().setBindingCellPhone(fragment.arguments.getString("cellPhoneNum"));
            // These values come from the same arguments bundle the fragment received; a missing
            // key yields null, which is stored as is.
            SNPay.getInstance().setIdCardNum(fragment.arguments.getString("certificateNum"));
            SNPay.getInstance().setUserName(fragment.arguments.getString("cardHolderName"));
            // 关闭收银台
            CashierHelper.finishCashier(SDKResult.SUCCESS);
        } else {
            // A failed reply with no message gives no feedback beyond the dialog closing.
            if (null != result.getMessage()) {
                ToastUtils.showToast(result.getMessage());
            }
        }
    }

}
