/*
 * Hosts the first-time quick-pay flow: it opens CardNumberFragment with the launch extras and
 * handles back presses. A back press pops one stacked page at a time. On the root page it either
 * closes the activity or shows a confirmation dialog whose yes button ends the SDK call with
 * ABORT.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.AccountInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;

public class QPayFirstActivity extends BaseActivity {

    /**
     * Read from the "cashierBean" extra; when it is null, a back press on the root page does
     * nothing.
     */
    private CashierResponseInfoBean cashierInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cashierInfo = getIntent().getExtras().getParcelable("cashierBean");

        CardNumberFragment cardNumberFragment = new CardNumberFragment();
        // The whole extras Bundle becomes the fragment's arguments, so it sees cashierBean and
        // every other launch value.
        cardNumberFragment.setArguments(getIntent().getExtras());
        replaceFragmentWithTag(cardNumberFragment, CardNumberFragment.class.getSimpleName(),false);
        setBackListener(null);
    }

    @Override
    public void onBackPressed() {
        // Each back press removes one stacked page; the account check below runs only when the
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0 ) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (null != cashierInfo) {
                // Only the first account entry in the list is checked.
                AccountInfoBean accountInfo = cashierInfo.getEppAccountUserInfoList().get(0);
                // not yet activated: ask before leaving; otherwise just close
                if ( !accountInfo.isIsActivate() ) {
                    showIncompleteDialog();
                } else {
                    finish();
                }
            }
        }
    }

    private void showIncompleteDialog() {
        Bundle dialogBundle = new Bundle();
        dialogBundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        dialogBundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        dialogBundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        // The same button texts are also set through the CustomDialogFragment helpers, next to the
        // raw keys above.
        CustomDialogFragment.putLeftBtnText(dialogBundle, ResourceUtils.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightBtnText(dialogBundle, ResourceUtils.getString(R.string.paysdk_yes));
        // Both listeners are set through static calls on CustomDialogFragment before showDialog,
        // so they are in place when the dialog appears.
        CustomDialogFragment.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
            }
        });

        CustomDialogFragment.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                // Yes dismisses the dialog and reports ABORT through PayResultHelper; No only
                // closes the dialog and keeps the current page.
                PayResultHelper.finishWithResult(SNTransferPay.SDKResult.ABORT);
            }
        });

        CustomDialogFragment.showDialog(getSupportFragmentManager(), dialogBundle);
    }
}
