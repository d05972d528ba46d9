package com.mivaro.mobile.rechargepaysdk.pay.common.net.callback;

public class RequestManager<T> {
}
