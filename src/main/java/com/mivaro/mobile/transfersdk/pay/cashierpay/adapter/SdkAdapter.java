package com.mivaro.mobile.transfersdk.pay.cashierpay.adapter;

public abstract class SdkAdapter<T> {
}
