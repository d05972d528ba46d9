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

    /** The tab that the POI change list opens on when the home asks the user to switch: the second. */
    public static final int POI_CHANGE_TAB_INDEX = 1;
}
