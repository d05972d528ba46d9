package com.mivaro.mobile.msd.common.constant;

/**
 * 未分类的常量值
 */
public class CommonConstants {

    /**
     * These are not final, so any code can change them at run time.
     */
    public static int MODE_DEFAULT = 0;
    public static int MODE_ALTERNATE = 1;
}
