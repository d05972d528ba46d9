/*
 * Handles the result of a card check started from QPayFirstFragment. On success it writes into the
 * fragment's arguments the card number typed in the fragment plus the bank and card details from
 * the reply. It then opens EppCardFragment for card type "2" and QuickCardFragment for any other
 * type, passing those arguments. On failure it toasts the server message when there is one.
 */
package com.mivaro.mobile.paysdk.ui;

import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.model.quickpay.SignCardCheck;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

class SignCardCheckListener implements NetDataListener {

    final QPayFirstFragment fragment;

    SignCardCheckListener(QPayFirstFragment fragment) {
        this.fragment = fragment;
    }

    public void onUpdate(Object updateData) {
        handleResult((CashierBean) updateData);
    }

    public void handleResult(CashierBean updateData) {
        ProgressDialogManager.getInstance().dismiss();
        // The progress dialog is already dismissed, so returning here on an invalid screen leaves
        // no dialog behind.
        if (ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        if (updateData.isSuccess()) {
            SignCardCheck card = (SignCardCheck) updateData.getData();
            // The card number comes from the fragment's own input; every other value written here
            // comes from the SignCardCheck reply.
            fragment.arguments.putString("cardNum", fragment.getCardNum());
            fragment.arguments.putString("bankRescId", card.getBankRescId());
            fragment.arguments.putString("bankName", card.getBankName());
            fragment.arguments.putString("bankNameAbbr", card.getBankNameAbbr());
            fragment.arguments.putString("cardType", card.getCardType());
            fragment.arguments.putString("cardTypeCn", card.getCardTypeCn());
            fragment.arguments.putString("bankIconUrl", card.getBankIconUrl());
            fragment.arguments.putBoolean("readOnly", card.isReadOnly());
            // The whole SignCardCheck object is stored as well, alongside the single fields copied
            // above.
            fragment.arguments.putSerializable("signCardCheck", card);
            // Compared as a string: "2" selects EppCardFragment, and any other value, null
            // included, selects QuickCardFragment.
            if ("2".equals(card.getCardType())) {
                EppCardFragment fragment2 = new EppCardFragment();
                fragment2.setArguments(fragment.arguments);
                fragment.activity.addFragment(fragment2, EppCardFragment.TAG, true);
            } else {
                QuickCardFragment fragment2 = new QuickCardFragment();
                fragment2.setArguments(fragment.arguments);
                fragment.activity.addFragment(fragment2, QuickCardFragment.TAG, true);
            }
        } else {
            if (updateData.getMessage() != null) {
                ToastUtils.showToast(updateData.getMessage());
            }
        }
    }
}
