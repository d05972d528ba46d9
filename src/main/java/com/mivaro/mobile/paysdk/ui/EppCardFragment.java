package com.mivaro.mobile.paysdk.ui;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;

/**
 * Card details of a credit card (card type "2"): holder, reserved phone, validity and CVV2.
 */
public class EppCardFragment extends CardInfoFragment {

    public static final String TAG = EppCardFragment.class.getSimpleName();

    @Override
    int getLayoutId() {
        return R.layout.sdk_fragment_qpaycredit_layout;
    }

    @Override
    NetDataListener createSmsListener() {
        return new QuickPaySmsListener(this);
    }
}
