/*
 * Handles the bank list reply. While the page is still open it hides the loading view and splits
 * the credit and deposit bank strings into name and icon URL arrays stored on the fragment. It
 * then picks which list and which tabs to show, preferring credit banks when they are present.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

import java.util.Map;

//快捷支付银行卡列表处理
class BankListResponseCallback implements ResultCallback<NetResponse> {
    final BankListFragment fragment;

    BankListResponseCallback(BankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NetResponse result) {
        // Nothing is touched once ResponseChecker reports the page closed, so a late reply does
        // not update views of a finished page.
        if (!ResponseChecker.isPageClosed(fragment.getActivity(), fragment)) {
            //关闭加载动画
            fragment.loadingView.hide();
            if (result != null) {
                //加载数据解析
                Map<String, String> bankMap = (Map<String, String>) result.getData();
                if (bankMap.containsKey("creditBank")) {
                    String creditBanks = bankMap.get("creditBank");
                    String creditBankUrls = bankMap.get("creditCardUrl");
                    LogUtils2.debug("credit" + creditBanks);
                    // split takes a regex, so the pipe is escaped; "A|B|C" gives three names, and
                    // each name lines up by index with the icon URL at the same index in
                    // creditCardUrl.
                    fragment.creditBankNames = creditBanks.split("\\|");
                    fragment.creditBankIconUrls = creditBankUrls.split("\\|");
                }
                if (bankMap.containsKey("depositBank")) {
                    String debitBanks = bankMap.get("depositBank");
                    String debitBankUrls = bankMap.get("depositCardUrl");
                    LogUtils2.debug("deposit" + debitBanks);
                    fragment.debitBankNames = debitBanks.split("\\|");
                    fragment.debitBankIconUrls = debitBankUrls.split("\\|");

                    // Reached when the reply has deposit banks but no credit banks were parsed:
                    // the two-tab layout is hidden and a single, disabled debit tab is shown
                    // instead.
                    if (fragment.creditBankNames == null) {
                        fragment.debitCreditLayout.setVisibility(View.GONE);
                        fragment.onlyDebitTab.setVisibility(View.VISIBLE);
                        fragment.onlyDebitTab.setEnabled(false);
                        fragment.creditBankNames = null;
                        fragment.creditBankIconUrls = null;
                    }
                }

                //如果信用卡银行列表不为空，则信用卡卡银行列表优先
                if (fragment.creditBankNames != null && fragment.creditBankIconUrls != null) {
                    // The credit tab is set disabled and pressed to mark it as the current list,
                    // while the debit tab stays enabled so the other list can be chosen.
                    fragment.showBankList(fragment.creditBankNames, fragment.creditBankIconUrls);
                    fragment.debitCreditLayout.setVisibility(View.VISIBLE);
                    fragment.debitTab.setVisibility(View.VISIBLE);
                    fragment.onlyDebitTab.setVisibility(View.GONE);
                    fragment.debitTab.setEnabled(true);
                    fragment.creditTab.setEnabled(false);
                    fragment.creditTab.setPressed(true);
                } else {
                    fragment.showBankList(fragment.debitBankNames, fragment.debitBankIconUrls);
                }
            } else {
                // A null reply only shows a toast, and no bank list is shown.
                ToastUtils.show("bank error");
            }
        }
    }
}
