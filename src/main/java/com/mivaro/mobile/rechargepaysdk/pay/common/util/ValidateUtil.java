package com.mivaro.mobile.rechargepaysdk.pay.common.util;

public class ValidateUtil {
}
