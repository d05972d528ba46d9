/*
 * Handles the network result of a password set request and closes the host activity on success.
 * onUpdate casts the raw object to PwdResultBean, so the request must deliver that type.
 * handleResult first dismisses the shared progress view, then acts only if the fragment's activity
 * exists, is not finishing and the fragment is not detached. Response code 0000 shows a success
 * toast and finishes with RESULT_OK and an empty Intent; any other code shows the server message.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.PwdResultBean;

class SetPwdNetListener implements NetDataListener {

    final PwdSetFragment fragment;

    SetPwdNetListener(PwdSetFragment s) {
        fragment = s;
    }

    @Override
    public void onUpdate(Object rawObj) {
        PwdResultBean resultBean = (PwdResultBean) rawObj;
        handleResult(resultBean);
    }

    public void handleResult(PwdResultBean resultBean) {
        ProgressView.getInstance().dismissProgress();
        // A null result still dismisses the progress view but shows nothing.
        if (resultBean != null && fragment.getActivity() != null && !fragment.isDetached() && !fragment.getActivity().isFinishing()) {
            if ("0000".equals(resultBean.getResponseCode())) {
                ToastUtil.showMessage(R.string.paysdk_pay_pwd_new);
                Intent intent = new Intent();
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            } else {
                ToastUtil.showMessage(resultBean.getResponseMsg());
            }
        }
    }
}
