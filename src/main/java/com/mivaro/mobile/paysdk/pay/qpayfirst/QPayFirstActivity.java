/*
 * Hosts the first quick-pay flow. On creation it shows QPayAddCardFragment, passing on the
 * launching intent's extras as that fragment's arguments. Back first pops the fragment back stack.
 * At the root, Back either finishes the activity or asks the user to confirm before aborting the
 * SDK, depending on whether the first account user is activated.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

public class QPayFirstActivity extends BaseActivity {
    /**
     * Read once in onCreate from the "cashierBean" extra and used only to decide what Back does at
     * the root.
     */
    CashierResponseInfoBean cashierResponseInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, since getExtras() is dereferenced directly.
        cashierResponseInfoBean = getIntent().getExtras().getParcelable("cashierBean");
        QPayAddCardFragment fragment = new QPayAddCardFragment();
        // The whole extras bundle is forwarded, so the fragment sees the same keys, including
        // "cashierBean".
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(fragment,
                QPayAddCardFragment.class.getSimpleName(), false);
        setHeadLeftBtn(null);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {

            // When no bean was passed, Back at the root does nothing and the activity stays open.
            if (cashierResponseInfoBean != null) {
                // Only the first entry of the user list is checked, so the list must be non-empty.
                // A user who is not activated gets the confirmation dialog.
                if (!cashierResponseInfoBean.getEppAccountUserInfoList().get(0).isIsActivate()) {
                    showQuitSDKDialog();
                } else {
                    finish();
                }
            }
        }

    }

    /**
     * Builds a two-button dialog. The left button only dismisses it and keeps the user here, while
     * the right button dismisses it and exits the SDK with ABORT.
     */
    private void showQuitSDKDialog() {
        Bundle data = new Bundle();
        data.putString("content", ResUtil.getString(R.string.paysdk_pay_not_complete));
        data.putString("leftTxt", ResUtil.getString(R.string.paysdk_no));
        data.putString("rightTxt", ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnTxt(data, ResUtil.getString(R.string.paysdk_no));
        CustomDialog.setRightBtnTxt(data, ResUtil.getString(R.string.paysdk_yes));
        CustomDialog.setLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
            }
        });
        CustomDialog.setRightBtnListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialog.dismissDialog();
                SDKUtils.exitSDK(SDKResult.ABORT);
            }
        });
        CustomDialog.show(getSupportFragmentManager(), data);

    }
}
