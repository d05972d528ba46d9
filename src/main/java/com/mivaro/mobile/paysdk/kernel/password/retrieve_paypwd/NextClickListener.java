/*
 * Click handler for the card page's next button: it reads the card number, shows the loading
 * overlay, and asks the server to check the card for the order. FindMethodCallback handles the
 * reply and hides the overlay.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.DateUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

class NextClickListener implements View.OnClickListener {
    final FindPwdByCardFragment owner;

    NextClickListener(FindPwdByCardFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        // Spaces are stripped again here, and the field's current text overwrites the value the
        // watcher stored.
        owner.cardNo = owner.cardNoEdit.getText().toString().trim()
                .replaceAll(" ", "");
        // 显示菊花
        ProgressOverlay.getInstance().show(owner.getActivity(),
                ResourceUtils.getString5(R.string.paysdk_loading));
        // syncTime is called before the request is sent.
        DateUtils.syncTime(owner.getActivity());
        // The reply arrives through the FindMethodCallback registered in the fragment's
        // initPresenter.
        owner.presenter.validateQuickCard(owner.cardNo,
                owner.payOrderId);
    }
}
