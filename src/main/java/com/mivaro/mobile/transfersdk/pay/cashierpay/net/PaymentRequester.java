package com.mivaro.mobile.transfersdk.pay.cashierpay.net;

public abstract class PaymentRequester<T> {
}
