package com.mivaro.mobile.transfersdk.pay.cashierpay.net;

/**
 * The cashier's requests (see CashierRequestLoader).
 */
public class CashierNetHelper<T> extends CashierRequestLoader<T> {
}
