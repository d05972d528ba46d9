/*
 * Receives the card BIN check reply for CardNumberFragment. On code "0000" it stores the card
 * number and the check result in the fragment's shared arguments and opens CardConfirmFragment
 * with them.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CardBinCheck;

class CardBinCheckCallback implements ResultCallback<NetResponse> {
    final CardNumberFragment fragment;

    CardBinCheckCallback(CardNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NetResponse result) {
        // The progress dialog is dismissed first, even when the page has since closed.
        TransferProgressDialog.getInstance().dismiss();

        if (!ResponseChecker.isPageClosed(fragment.getActivity(), fragment)) {

            if ("0000".equals(result.getCode())) {

                CardBinCheck cardBinCheck = (CardBinCheck) result.getData();
                // The same args Bundle is handed on, so the confirm page sees every value already
                // in it plus these two.
                fragment.args.putString("cardNum", fragment.getCardNumber());
                fragment.args.putParcelable("cardBinCheck", cardBinCheck);

                CardConfirmFragment cardConfirmFragment = new CardConfirmFragment();
                cardConfirmFragment.setArguments(fragment.args);
                fragment.activity.addFragment(cardConfirmFragment, CardConfirmFragment.TAG, true);

            } else if (result.getErrorMessage() != null) {
                ToastUtils.show(result.getErrorMessage());
            }
        }

    }
}
