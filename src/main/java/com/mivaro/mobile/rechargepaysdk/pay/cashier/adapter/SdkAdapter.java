package com.mivaro.mobile.rechargepaysdk.pay.cashier.adapter;

public abstract class SdkAdapter<T> {
}
