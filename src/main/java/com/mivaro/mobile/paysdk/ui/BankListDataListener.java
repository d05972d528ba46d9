/*
 * Turns the bank-list response into the bank-name and icon-URL arrays for credit and debit cards,
 * and tells the fragment which list and which tabs to show. The arrays are stored on the fragment,
 * and the credit arrays decide the outcome. When they are set, the credit list opens with the
 * credit tab pressed and the debit tab enabled. When they are not, the debit arrays are shown.
 */
package com.mivaro.mobile.paysdk.ui;

import android.view.View;

import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.log.Logger;

import java.util.Map;

class BankListDataListener implements NetDataListener {
    final BankListFragment fragment;

    BankListDataListener(BankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object result) {
        handleBankData((CashierBean) result);
    }

    public void handleBankData(CashierBean bean) {
        // Nothing runs once the activity or fragment is invalid, so the page loader is dismissed
        // only while the screen still exists.
        if (!ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            fragment.pageLoader.dismiss();
            if (bean != null) {
                Map map = (Map) bean.getData();
                if (map.containsKey("creditBank")) {
                    String bankName = (String) map.get("creditBank");
                    String logoUrl = (String) map.get("creditCardUrl");
                    Logger.debug("credit" + bankName);
                    // Both values are pipe-separated and are split on an escaped pipe because
                    // split takes a regex, so "A|B" yields two names; showBankList then gets the
                    // name and URL arrays side by side.
                    fragment.creditBankNames = bankName.split("\\|");
                    fragment.creditBankIconUrls = logoUrl.split("\\|");
                }

                if (map.containsKey("depositBank")) {
                    String bankName = (String) map.get("depositBank");
                    String logoUrl = (String) map.get("depositCardUrl");
                    Logger.debug("deposit" + bankName);
                    fragment.debitBankNames = bankName.split("\\|");
                    fragment.debitBankIconUrls = logoUrl.split("\\|");
                    // When there are deposit banks but no credit banks, the two-tab layout gives
                    // way to a single, disabled debit tab.
                    if (fragment.creditBankNames == null) {
                        fragment.debitCreditLayout.setVisibility(View.GONE);
                        fragment.onlyDebitTab.setVisibility(View.VISIBLE);
                        fragment.onlyDebitTab.setEnabled(false);
                        fragment.creditBankNames = null;
                        fragment.creditBankIconUrls = null;
                    }
                }
                if (fragment.creditBankNames != null && fragment.creditBankIconUrls != null) {
                    fragment.showBankList(fragment.creditBankNames,
                            fragment.creditBankIconUrls);
                    fragment.debitCreditLayout.setVisibility(View.VISIBLE);
                    fragment.debitTab.setVisibility(View.VISIBLE);
                    fragment.onlyDebitTab.setVisibility(View.GONE);
                    fragment.debitTab.setEnabled(true);
                    fragment.creditTab.setEnabled(false);
                    fragment.creditTab.setPressed(true);
                } else {
                    fragment.showBankList(fragment.debitBankNames,
                            fragment.debitBankIconUrls);
                }
            } else {
                ToastUtils.showToast("bank error");
            }
        }
    }
}
