/*
 * Confirms the error popup by resubmitting each item it reported. Each error's item number becomes
 * an update operation, and the batch goes to the shopping service, whose reply triggers a
 * settlement retry.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import android.view.View;

import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.transaction.constants.PaymentConstants;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSUpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

class ErrorPopupConfirmClickListener implements android.view.View.OnClickListener {

    final SXSCartFragment owner;

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, and its error list is still read from it afterwards.
        owner.errorPopup.dismiss();
        List<SXSShowErrorInfosResponse> errors = owner.errorPopup.getErrorInfos();
        // With a null or empty list nothing is sent, so no settlement retry follows.
        if (errors != null && !errors.isEmpty()) {
            List<SXSUpdateOperationInfo> infos = new ArrayList<SXSUpdateOperationInfo>();
            for (int i = 0; i < errors.size(); i++) {
                SXSUpdateOperationInfo info = new SXSUpdateOperationInfo();
                info.setItemNo(errors.get(i).getItemNo());
                // Each entry gets delete flag "N", the first visibility flag as its tick status,
                // and a requested quantity of 1, parsed from "1" and turned back into a string.
                info.setDeleteFlag("N");
                info.setTickStatus(PaymentConstants.visibilityFlags[0]);
                info.setRequestQty(String.valueOf(StringUtils.parseIntByString("1")));
                infos.add(info);
            }
            owner.shoppingService.updateCartItems(new ErrorItemsUpdateResultListener(this), infos);
        }
    }

    ErrorPopupConfirmClickListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
