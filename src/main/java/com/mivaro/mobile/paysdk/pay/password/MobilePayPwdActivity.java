package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * After a payment: the offer of the six-digit phone password (PwdEntryFragment), then setting it
 * (PwdSetFragment). The extras (payOrderId, uuid ...) go to both. Leaving ends the cashier, the
 * payment being done.
 */
public class MobilePayPwdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(ResUtil.getString(R.string.paysdk_mobile_pwd_title_yfb));
        PwdEntryFragment entry = new PwdEntryFragment();
        entry.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        initFragment(entry);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PwdSetFragment setFragment = (PwdSetFragment) mFragmentManager.findFragmentByTag(PwdSetFragment.class.getSimpleName());
        if (setFragment != null && setFragment.handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
        } else {
            SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
        }
    }
}
