package com.mivaro.mobile.transfersdk.pay.cashierpay.net;

public class CashierRequestLoader<T> extends PaymentRequester<T> {
}
