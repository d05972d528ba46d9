/*
 * Holds one shared request code, starting at 1001; it is static but not final, so any code may
 * reassign it.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common;

public class CommonConstants {

    public static  int requestCode = 1001;
}
