package com.mivaro.mobile.rechargepaysdk.pay.common.util.back;

public class BackPressHelper {
}
