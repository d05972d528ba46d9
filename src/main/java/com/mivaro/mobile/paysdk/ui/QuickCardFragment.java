package com.mivaro.mobile.paysdk.ui;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;

/**
 * Card details of a debit card: holder and reserved phone.
 */
public class QuickCardFragment extends CardInfoFragment {

    public static final String TAG = QuickCardFragment.class.getSimpleName();

    @Override
    int getLayoutId() {
        return R.layout.sdk_fragment_qpaydebit_layout;
    }

    @Override
    NetDataListener createSmsListener() {
        return new SmsSendResultListener2(this);
    }
}
