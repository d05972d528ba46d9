package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * How an order is paid.
 */
public enum PayType {
    /** the wallet cashier */
    EPP,
    ALIPAY,
    /** a deposit-and-balance order */
    PREPARE_PAY
}
