package moblie.msd.transcart.newcart3.view;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;

/**
 * The new pay page (cart3), as its list and presenter drive it.
 */
public interface INewCart3ToPayView {

    /**
     * The pay button for the row type chosen (a NewCart3RecAdapter TYPE_ value, or 10 for credit
     * pay with its agreement, with its pay mode); -1 when the time to pay has run out.
     */
    void setPayButton(int type, PayModeStamp payModeStamp);

    /** The rows changed (added, removed or chosen): the list is drawn again. */
    void refreshPayList();

    /** The head of the list follows the chosen row. */
    void setScrollHeadView();
}
