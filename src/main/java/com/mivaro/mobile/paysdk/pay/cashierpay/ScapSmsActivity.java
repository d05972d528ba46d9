/*
 * Hosts ScapSmsFragment and passes it the launch parameters, kept in the saved state under
 * "paramBundle" so re-creation supplies the same arguments. The header's left button and the
 * system back key both open a quit confirmation. Its right button exits the SDK with ABORT, and
 * its left button only dismisses it.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * 分期 短信验证
 *
 */
public class ScapSmsActivity extends BaseActivity {
    /**
     * Fragment arguments; written to the saved state in onSaveInstanceState.
     */
    private Bundle paramBundle;
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        ScapSmsFragment scapsmsFragment = new ScapSmsFragment();

        // First creation uses the Intent extras and re-creation the bundle kept in the saved
        // state. Either way, the bundle becomes the fragment arguments.
        if(null == paramBundle){
            this.paramBundle = getIntent().getExtras();
        }else{
            // Reads the key written in onSaveInstanceState, not the top-level saved values.
            this.paramBundle = paramBundle.getBundle("paramBundle");
        }
        scapsmsFragment.setArguments(this.paramBundle);
        initFragment(scapsmsFragment);
        setHeadLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button and the system back key share one path to the dialog.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this page never closes on back alone.
        showQuitSDKDialog();
    }

    /**
     * 退出signPay提示框
     */
    final void showQuitSDKDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("content", ResUtil.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResUtil.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnTxt(bundle, ResUtil.getString(R.string.paysdk_no));
        CustomDialog.setRightBtnTxt(bundle, ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                CustomDialog.dismissDialog();
                // Dismissing first takes the dialog down before exitSDK ends the flow with ABORT.
                SDKUtils.exitSDK(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialog.show(getSupportFragmentManager(), bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole parameter bundle is nested under one key, the one onCreate reads back.
        outState.putBundle("paramBundle", paramBundle);
    }
}
