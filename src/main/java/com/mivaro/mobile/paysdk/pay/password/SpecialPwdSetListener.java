/*
 * Handles the result of the simple-password reset attached for the PayPwd find type and, on
 * success, returns security info to the host activity's caller. onUpdate casts the raw object to
 * CashierBean. handleResult dismisses the shared progress view before anything else. It ignores
 * the result when it is null or when the fragment's activity is gone, finishing or detached.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SpecialSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

/**
 * description:简单密码重置监听
 */

class SpecialPwdSetListener implements NetDataListener {
    final PwdSetFragment fragment;

    SpecialPwdSetListener(PwdSetFragment s) {
        fragment = s;
    }

    @Override
    public void onUpdate(Object rawObj) {
        CashierBean resultBean = (CashierBean) rawObj;
        handleResult(resultBean);
    }

    public void handleResult(CashierBean resultBean) {
        ProgressView.getInstance().dismissProgress();
        if (resultBean != null && fragment.getActivity() != null
                && !fragment.isDetached() && !fragment.getActivity().isFinishing()) {
            if ("0000".equals(resultBean.getResponseCode())) {
                ToastUtil.showMessage(R.string.paysdk_pay_pwd_new);
                Intent intent = new Intent();
                // On response code 0000 the response data is cast to SpecialSecurityInfoBean and
                // added under specialSecurityInfoBean only when it is non-null. The caller gets
                // RESULT_OK with or without that extra.
                SpecialSecurityInfoBean specialSecurityInfoBean = (SpecialSecurityInfoBean) resultBean.getResponseData();
                if (specialSecurityInfoBean != null) {
                    intent.putExtra("specialSecurityInfoBean", specialSecurityInfoBean);
                }
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            } else {
                ToastUtil.showMessage(resultBean.getResponseMsg());
            }
        }
    }
}
