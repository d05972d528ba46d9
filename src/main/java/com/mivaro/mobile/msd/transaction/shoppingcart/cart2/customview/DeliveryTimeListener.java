package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

/**
 *   时间配送选择回调接口
 */
public interface DeliveryTimeListener {
    /**
     * 选中配送时间时回调
     */
    void onTimeSelected(String desc, String date, String shipTimeFlag, String flag, String isFull, String descTime);

    /**
     * 配送时间类型变化时回调
     */
    void onTimeTypeChanged(int deliveryType, String typeKey);
}
