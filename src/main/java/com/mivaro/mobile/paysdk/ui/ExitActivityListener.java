package com.mivaro.mobile.paysdk.ui;

import android.view.View;

import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.util.CashierHelper;

/**
 * Class to deal with quick pay.
 */
class ExitActivityListener implements View.OnClickListener {
    /**
     * The owning result listener.
     */
    private final QuickPayResultListener owner;

    /**
     * The Constructor.
     *
     * @param owner the result listener.
     */
    ExitActivityListener(QuickPayResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CustomDialogFragment.dismissDialog();
        // Starts channel selection before finishing the current activity. The fragment must still
        // be attached, or getActivity returns null.
        CashierHelper.startChannelActivity(owner.fragment.getActivity());
        owner.fragment.getActivity().finish();
    }

}
