/*
 * Hosts ScapIdentityFragment and passes it the launching intent's extras as its arguments. The
 * toolbar back button and the system back key both open the same confirmation dialog. Its left
 * button only closes the dialog and keeps the page open. Its right button closes the dialog and
 * ends the payment flow with ABORT.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay.SDKResult;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;

public class ScapInstallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScapIdentityFragment fragment = new ScapIdentityFragment();
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(fragment);
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen is left only through the dialog's
        // confirm button.
        showExitDialog();
    }

    void showExitDialog() {
        // Button texts are stored under plain keys and again through CustomDialogFragment's
        // helpers. The click listeners go through static setters, and they are set before
        // showDialog so the dialog has them when it opens.
        Bundle bundle = new Bundle();
        bundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));

        CustomDialogFragment.putLeftBtnText(bundle, ResourceUtils.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightBtnText(bundle, ResourceUtils.getString(R.string.paysdk_yes));
        CustomDialogFragment.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
            }
        });
        // The confirm side reports ABORT to the caller through PayResultHelper after closing the
        // dialog.
        CustomDialogFragment.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultHelper.finishWithResult(SDKResult.ABORT);
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), bundle);
    }

}
