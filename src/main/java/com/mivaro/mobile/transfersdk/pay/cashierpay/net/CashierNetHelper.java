package com.mivaro.mobile.transfersdk.pay.cashierpay.net;

public class CashierNetHelper<T> extends BaseNetHelper<T> {
}
