package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * One way an order can be delivered.
 */
public class DeliveryInfo {

    public String deliveryCode;

    public String deliveryName;

    public String deliveryFee;
}
