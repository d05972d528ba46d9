/*
 * Hosts QPayCardFragment with the intent extras and decides what back navigation does. Back first
 * pops any fragment back stack. At the root, it finishes when the first account in the cashier
 * response is activated. Otherwise it asks the user to confirm leaving and reports ABORT through
 * PayResultNotifier if they do.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.AccountInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

public class QPayFirstActivity extends BaseActivity {
    private CashierResponseInfoBean cashierBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cashierBean = (CashierResponseInfoBean) getIntent().getExtras()
                .getParcelable("cashierBean");
        QPayCardFragment fragment = new QPayCardFragment();
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(fragment, QPayCardFragment.class.getSimpleName(),
                false);
        setBackListener((View.OnClickListener) null);
    }

    @Override
    public void onBackPressed() {
        // Fragments pushed on top of QPayCardFragment are unwound one at a time before any leave
        // logic runs.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            // With no 'cashierBean' extra, back at the root does nothing. The account list must
            // hold at least one entry, or get(0) throws.
            if (cashierBean != null) {
                AccountInfoBean account = cashierBean
                        .getEppAccountUserInfoList().get(0);
                if (account.isIsActivate()) {
                    finish();
                } else {
                    showLeaveDialog();
                }
            }
        }
    }

    private void showLeaveDialog() {
        // The labels are written both under the raw 'leftTxt'/'rightTxt' keys and through the
        // putLeftButtonText/putRightButtonText helpers, with the same no/yes pairing in both.
        Bundle bundle = new Bundle();
        bundle.putString("content",
                ResourceUtil.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt",
                ResourceUtil.getString(R.string.paysdk_no));
        bundle.putString("rightTxt",
                ResourceUtil.getString(R.string.paysdk_yes));
        CustomDialogFragment.putLeftButtonText(bundle,
                ResourceUtil.getString(R.string.paysdk_no));
        CustomDialogFragment.putRightButtonText(bundle,
                ResourceUtil.getString(R.string.paysdk_yes));
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 'No' only closes the dialog and keeps the user on this screen.
                CustomDialogFragment.dismissDialog();
            }
        });
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 'Yes' closes the dialog and reports ABORT; this activity itself is not finished
                // here.
                CustomDialogFragment.dismissDialog();
                PayResultNotifier
                        .notifyResult(SNRechargePay.SDKResult.ABORT);

            }
        });

        CustomDialogFragment.showDialog(getSupportFragmentManager(), bundle);
    }
}
