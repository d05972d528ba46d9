package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;

/**
 * The answer to the identity check of a certificate install: once the ID number fits the account
 * ("0000"), the SMS step (ScapSmsActivity) follows with the same arguments and the ID number.
 */
class ScapIdentityListener implements ResultCallback<NetResponse> {

    final ScapIdentityFragment fragment;

    ScapIdentityListener(ScapIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NetResponse response) {
        if (response == null || ResponseChecker.check(fragment.getActivity(), fragment)) {
            return;
        }
        if ("0000".equals(response.getCode())) {
            Bundle extras = fragment.getArguments() == null ? new Bundle() : new Bundle(fragment.getArguments());
            extras.putAll(fragment.buildParams());
            Intent intent = new Intent(fragment.getActivity(), ScapSmsActivity.class);
            intent.putExtras(extras);
            fragment.startActivity(intent);
        } else {
            ToastUtils.show(response.getMessage());
        }
    }
}
