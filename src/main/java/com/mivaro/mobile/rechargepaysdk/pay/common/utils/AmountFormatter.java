package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

public class AmountFormatter {
}
