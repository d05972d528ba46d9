/*
 * Handles the reply to a card BIN check started from QPayCardFragment. It closes the shared
 * progress dialog and stops if the fragment's page is already destroyed. Only a response code of
 * "0000" moves on: it adds the card number and the returned CardBinCheck to the card fragment's
 * own arguments and opens QPayVerifyFragment with that same Bundle. Any other code only shows the
 * server message, if one was sent.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CardBinCheck;

class CardBinCheckCallback implements ResponseCallback<CashierBean> {
    final QPayCardFragment cardFragment;

    CardBinCheckCallback(QPayCardFragment cardFragment) {
        this.cardFragment = cardFragment;
    }

    @Override
    public void onResult(CashierBean cashierBean) {
        // The dialog is dismissed before the destroyed-page check, so it is closed on every path.
        ProgressDialogHelper.getInstance().dismiss();

        if (ActivityUtil2.isPageDestroyed(cardFragment.getActivity(), cardFragment)) {
            return;
        }

        if ("0000".equals(cashierBean.getResponseCode())) {
            CardBinCheck cardBinCheck = (CardBinCheck) cashierBean.getResponseData();
            cardFragment.arguments.putString("cardNum", cardFragment.getCardNum());
            cardFragment.arguments.putParcelable("cardBinCheck", cardBinCheck);
            QPayVerifyFragment verifyFragment = new QPayVerifyFragment();
            verifyFragment.setArguments(cardFragment.arguments);
            cardFragment.host.addFragment(verifyFragment, QPayVerifyFragment.TAG, true);
        } else {
            if (cashierBean.getResponseMsg() != null) {
                ToastUtil2.showToast(cashierBean.getResponseMsg());
            }
        }
    }
}
