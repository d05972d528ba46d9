/*
 * Receives the result of the bank-card check started from RetrieveBankFragment and, on success,
 * opens the SMS step. The network layer calls onUpdate with a PwdResultBean, and handleResult
 * hides the progress dialog and stops if the fragment is gone. On code "0000" it pushes a
 * RetrievePaySmsFragment carrying the card number, flow type, order id and SMS flag; on any other
 * code it shows the server's message.
 */
package com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.PwdResultBean;

class BankQueryListener implements NetDataListener{

    final RetrieveBankFragment fragment;

    BankQueryListener(RetrieveBankFragment fragment){
        this.fragment = fragment;

    }

    @Override
    public void onUpdate(Object obj) {
        PwdResultBean resultBean = (PwdResultBean) obj;
        handleResult(resultBean);
    }

    public void handleResult(PwdResultBean resultBean){
        // The spinner is dismissed before the lifecycle check, so it is never left showing after
        // the fragment has gone.
        ProgressView.getInstance().dismissProgress();
        if(ActivityUtil.isFragmentDestory(fragment.getActivity(),fragment)){
            return;
        }
        if ("0000".equals(resultBean.getResponseCode())) {
            Bundle bundle = new Bundle();
            // Spaces in the field are removed, so "6222 0212" is passed on as "62220212".
            String quickCardNo = fragment.idCardEdit.getText().toString().trim().replaceAll(" ", "");
            bundle.putString("quickCardNo",quickCardNo);
            bundle.putString("method", "quickCard");
            bundle.putString("findType",fragment.findType );
            bundle.putString("payOrderId",fragment.payOrderId);
            bundle.putBoolean("isSendSMS",resultBean.isSendSms());
            RetrievePaySmsFragment fragment1 = new RetrievePaySmsFragment();
            fragment1.setArguments(bundle);
            ((BaseActivity) fragment.getActivity()).addFragment(fragment1, true);

        } else {
            // A failure with an empty message shows nothing.
            if(!TextUtils.isEmpty(resultBean.getResponseMsg())){
                ToastUtil.showMessage(resultBean.getResponseMsg());
            }
        }

    }


}
