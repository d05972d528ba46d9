/*
 * Single callback passing a pay-mode stamp so the choice UI can update.
 */
package moblie.msd.transcart.newcart3.adapter.listener;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;

public interface RenXinFuStageChoiceUiUpdateListener {
    void onChoiceUiUpdate(PayModeStamp payModeStamp);
}
