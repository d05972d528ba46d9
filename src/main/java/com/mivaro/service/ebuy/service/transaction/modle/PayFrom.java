package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * The screen a payment is started from.
 */
public enum PayFrom {
    SHOPCART,
    ORDER_DETAIL,
    ORDER_LIST,
    MYEBUY
}
