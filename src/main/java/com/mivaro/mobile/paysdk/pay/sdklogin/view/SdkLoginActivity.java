package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SDKLoginBean;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

/**
 * Sign-in to the wallet inside the cashier, when the cashier said the user must sign in first.
 * Once signed in the payment starts again; leaving ends the cashier with ABORT.
 */
public class SdkLoginActivity extends BaseActivity {

    private static final int REQUEST_LONG_TOKEN_LOGIN = 21;

    private SDKLoginBean pendingLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_login_title);
        setHeadLeftBtn(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Signed in: the payment starts again for the signed-in user.
     */
    public void setLoginResult(SDKLoginBean sdkLoginBean) {
        ToastUtil.showMessage(R.string.paysdk_login_success);
        SDKUtils.reCommonPay(this);
    }

    /**
     * The account finishes signing in on the wallet's page with its long token; the page's
     * success (result 1) counts as signed in.
     */
    public void startLongTokenLoginOutWeb(SDKLoginBean sdkLoginBean) {
        pendingLogin = sdkLoginBean;
        Intent intent = new Intent(this, WapViewActivity.class);
        intent.putExtra("url", PayConfig.getInstance().authEntryUrl + "?mode=restrict&sysCode=epp&longToken="
                + sdkLoginBean.getLongToken() + "&targetUrl=" + PayConfig.getInstance().successUrl);
        intent.putExtra("isAuth", true);
        startActivityForResult(intent, REQUEST_LONG_TOKEN_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LONG_TOKEN_LOGIN && resultCode == 1 && pendingLogin != null) {
            setLoginResult(pendingLogin);
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
        }
    }
}
