/*
 * Back-button handler that closes the hosting activity and then reports ABORT to AuthManager as
 * the result of the authentication flow.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

class AbortClickListener implements View.OnClickListener {
    private final CardValidityFragment outer;

    AbortClickListener(CardValidityFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.getActivity().finish();
        AuthManager.getInstance().onAuthResult(KernelConfig.SDKResult.ABORT);
    }
}
