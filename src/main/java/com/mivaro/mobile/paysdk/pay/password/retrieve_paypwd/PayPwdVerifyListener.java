/*
 * Handles the result of checking the ID number and SMS code entered in RetrievePaySmsFragment.
 * onUpdate casts the response to PwdResultBean for handleResult, which hides the progress dialog
 * and ignores null results or a fragment whose activity is gone. On "0000" it passes the
 * fragment's arguments, with the entered ID number and flow type added, to PwdFlowNavigator to
 * show the password setup step; any other code shows the server message.
 */
package com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.PwdResultBean;
import com.mivaro.mobile.paysdk.pay.password.forgetpwd.PwdFlowNavigator;

class PayPwdVerifyListener implements NetDataListener {

    final RetrievePaySmsFragment fragment;

    PayPwdVerifyListener(RetrievePaySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object obj) {
        PwdResultBean mResultBean = (PwdResultBean) obj;
        handleResult(mResultBean);
    }

    public void handleResult(PwdResultBean mResultBean) {
        ProgressView.getInstance().dismissProgress();
        if (mResultBean == null || fragment.getActivity() == null ||
                fragment.isDetached() || fragment.getActivity().isFinishing() ) {
            return;
        }
        if ("0000".equals(mResultBean.getResponseCode())) {
            // The fragment's own argument bundle is changed in place, so the added idNo also stays
            // on that fragment.
            Bundle bundle = fragment.getArguments();
            fragment.findType = bundle.getString("findType");
            bundle.putString("idNo", fragment.getIdNo());
            bundle.putString("findType", fragment.findType);
            FunctionUtils.hideSoftInputFromWindow(fragment.getActivity());
            new PwdFlowNavigator().showSetupFragment(bundle, fragment.getActivity());
        } else {
            ToastUtil.showMessage(mResultBean.getResponseMsg());
            ProgressView.getInstance().dismissProgress();
        }
    }
}
