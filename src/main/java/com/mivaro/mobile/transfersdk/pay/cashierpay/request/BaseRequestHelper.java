package com.mivaro.mobile.transfersdk.pay.cashierpay.request;

public abstract class BaseRequestHelper<T> {
}
