/*
 * Turns the bank-list response into fields on the fragment. The response data maps keys to
 * '|'-separated strings of banks, icon URLs and daily and single limits, which are split into
 * parallel arrays; the bean's other data holds recommended lists by kind. When credit data is
 * present it is shown with the two-tab bar, and otherwise the deposit list is shown.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;

import java.util.ArrayList;
import java.util.Map;

class BankListListener implements NetDataListener<CashierBean> {

    final BankListFragment fragment;

    BankListListener(BankListFragment mBankListFragment) {
        this.fragment = mBankListFragment;
    }

    @Override
    public void onUpdate(CashierBean cashierBean) {
        // The loading view is hidden before the bean is checked, so it also goes away when the
        // toast error is shown.
        if (!ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            fragment.mLoadView.hideLoadView();
            if (cashierBean != null) {
                Map<String, String> channel = (Map<String, String>) cashierBean.getResponseData();
                if (channel.containsKey("creditBank")) {
                    String creditBank = channel.get("creditBank");
                    String creditCardUrl = channel.get("creditCardUrl");
                    String creditDayLimt = channel.get("creditDayLimt");
                    String creditSingleLimit = channel.get("creditSingleLimit");
                    LogUtils.d("credit" + creditBank);
                    // split takes a regex, so the pipe is escaped. For example, "A|Bank1|Bank2"
                    // gives three entries, and any letter entries in it become header rows.
                    // String.split drops trailing empty strings, so the arrays can differ in
                    // length.
                    fragment.mCreditBank = creditBank.split("\\|");
                    fragment.mCreditIconUrl = creditCardUrl.split("\\|");
                    fragment.mCreditDayLimit = creditDayLimt.split("\\|");
                    fragment.mCreditSingleLimit = creditSingleLimit.split("\\|");
                }
                if (channel.containsKey("depositBank")) {
                    String depositBank = channel.get("depositBank");
                    String depositCardLogoUrl = channel.get("depositCardUrl");
                    String depositDayLimt = channel.get("depositDayLimt");
                    String depositSingleLimit = channel.get("depositSingleLimit");
                    LogUtils.d("deposit" + depositBank);
                    fragment.mDepositBank = depositBank.split("\\|");
                    fragment.mDepositIconUrl = depositCardLogoUrl.split("\\|");
                    fragment.mDepositDayLimit = depositDayLimt.split("\\|");
                    fragment.mDepositSingleLimit = depositSingleLimit.split("\\|");
                    // With no credit data, the two-tab bar is replaced by a single, disabled
                    // debit-only label.
                    if (fragment.mCreditBank == null) {
                        fragment.mBankDebitCredit.setVisibility(View.GONE);
                        fragment.mBankOnlyDebit.setVisibility(View.VISIBLE);
                        fragment.mBankOnlyDebit.setEnabled(false);
                        fragment.mCreditBank = null;
                        fragment.mCreditIconUrl = null;
                    }
                }
                // A key that is absent leaves the recommended list from earlier untouched.
                Map<String, ArrayList<BankInfo>> recommond = (Map<String, ArrayList<BankInfo>>) cashierBean.getData();
                if (recommond.containsKey("creditLimit")) {
                    fragment.mCreditRecommond = recommond.get("creditLimit");
                }
                if (recommond.containsKey("depositLimit")) {
                    fragment.mDepositRecommond = recommond.get("depositLimit");
                }
                // Credit is shown first with its tab disabled and pressed, which matches the
                // TAGCRID state set in onCreateView.
                if (fragment.mCreditBank != null && fragment.mCreditIconUrl != null) {
                    fragment.dataChange(fragment.mCreditBank, fragment.mCreditIconUrl, fragment.mCreditDayLimit, fragment.mCreditSingleLimit,
                            fragment.mCreditRecommond);
                    fragment.mBankDebitCredit.setVisibility(View.VISIBLE);
                    fragment.mBankDebit.setVisibility(View.VISIBLE);
                    fragment.mBankOnlyDebit.setVisibility(View.GONE);
                    fragment.mBankDebit.setEnabled(true);
                    fragment.mBankCredit.setEnabled(false);
                    fragment.mBankCredit.setPressed(true);
                } else {
                    // If the deposit arrays are also null, dataChange does nothing.
                    fragment.dataChange(fragment.mDepositBank, fragment.mDepositIconUrl, fragment.mDepositDayLimit, fragment.mDepositSingleLimit,
                            fragment.mDepositRecommond);
                }
            } else {
                ToastUtil.showMessage("bank error");
            }
        }
    }

}
