/*
 * Single callback carrying a chosen pay-mode instalment info together with a pay-mode stamp from
 * the payment SDK models.
 */
package moblie.msd.transcart.newcart3.adapter.listener;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;

public interface RenXinFuStageChoiceListener {
    void onItemChoice(PayModeInstalmentInfo info, PayModeStamp payModeStamp);
}
