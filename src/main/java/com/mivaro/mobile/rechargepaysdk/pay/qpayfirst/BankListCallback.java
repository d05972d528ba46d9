/*
 * Handles the bank list query response for BankListFragment by writing straight into the
 * fragment's fields. Each list in the response arrives as a '|'-joined string and is split into
 * four parallel arrays per card kind: names, icon URLs, day limits and single limits. When a
 * credit list is present, it is shown first with both tabs. With only a deposit list, the single
 * debit tab replaces the pair. The loading overlay that the fragment created in onActivityCreated
 * is hidden before anything is drawn.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

import java.util.Map;

class BankListCallback implements ResponseCallback<CashierBean> {

    final BankListFragment fragment;

    BankListCallback(BankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CashierBean bean) {
        // Stops before touching any views once ActivityUtil2 reports the fragment or its activity
        // as destroyed.
        if (ActivityUtil2.isDestroyed(fragment.getActivity(), fragment)) {
            return;
        }
        fragment.loadingOverlay.hideLoading();
        if (bean == null) {
            ToastUtil2.show("bank error");
        } else {
            Map<String, Object> result = (Map<String, Object>) bean.getResponseData();
            // 借贷都有显示
            if (result.containsKey("creditBank")) {
                String credit = (String) result.get("creditBank");
                String creditIcon = (String) result.get("creditCardUrl");
                String creditDayLimit = (String) result.get("creditDayLimt");
                String creditSingleLimit = (String) result.get("creditSingleLimit");
                Logger.debug("credit" + credit);
                // split takes a regex, so the bar is escaped, because an unescaped '|' would match
                // the empty string. Example: "A|Bank1|B|Bank2" gives four entries, and the letters
                // become section headers in the list.
                fragment.creditBanks = credit.split("\\|");
                fragment.creditBankIconUrls = creditIcon.split("\\|");
                fragment.creditDayLimits = creditDayLimit.split("\\|");
                fragment.creditSingleLimits = creditSingleLimit.split("\\|");
            }
            if (result.containsKey("depositBank")) {
                String depositBank = (String) result.get("depositBank");
                String depositBankIcon = (String) result.get("depositCardUrl");
                String depositBankDayLimit = (String) result.get("depositDayLimt");
                String depositBankSingleLimit = (String) result.get("depositSingleLimit");
                fragment.debitBanks = depositBank.split("\\|");
                fragment.debitBankIconUrls = depositBankIcon.split("\\|");
                fragment.debitDayLimits = depositBankDayLimit.split("\\|");
                fragment.debitSingleLimits = depositBankSingleLimit.split("\\|");
                // 仅支持借记卡
                if (fragment.creditBanks == null) {
                    fragment.debitCreditLayout.setVisibility(View.GONE);
                    fragment.onlyDebitTab.setVisibility(View.VISIBLE);
                    fragment.onlyDebitTab.setEnabled(false);
                    fragment.creditBanks = null;
                    fragment.creditBankIconUrls = null;
                }
            }
            // Credit takes priority: its list is shown, and the credit tab is disabled and pressed
            // to mark it selected, while the debit tab stays enabled for switching.
            if (fragment.creditBanks != null && fragment.creditBankIconUrls != null) {
                fragment.showBankList(fragment.creditBanks, fragment.creditBankIconUrls, fragment.creditDayLimits, fragment.creditSingleLimits);
                fragment.debitCreditLayout.setVisibility(View.VISIBLE);
                fragment.debitTab.setVisibility(View.VISIBLE);
                fragment.onlyDebitTab.setVisibility(View.GONE);
                fragment.debitTab.setEnabled(true);
                fragment.creditTab.setEnabled(false);
                fragment.creditTab.setPressed(true);
            } else {
                // If neither key was present, the debit arrays are null and showBankList leaves
                // the list as it is.
                fragment.showBankList(fragment.debitBanks, fragment.debitBankIconUrls, fragment.debitDayLimits, fragment.debitSingleLimits);
            }

        }

    }

}
