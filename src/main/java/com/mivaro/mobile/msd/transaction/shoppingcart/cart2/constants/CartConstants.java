/*
 * Code tables kept as String arrays and read by index, so reordering elements changes meaning at
 * every call site. SelectTimes reads timeSlotLabels by slot code and compares the stored fullness
 * value with fullFlags[1].
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.constants;

/**
 *  购物车 常量信息
 */

public class CartConstants {
    public static final String[] flagValues = new String[]{"0", "1", "2"};

    public static final String[] sourceCodes = new String[]{"02", "04", "05"};

    public static final String[] typeCodes = new String[]{"0", "1", "2", "3"};
    /**
     * 送达时间段名称
     */
    public static final String[] timeSlotLabels = new String[]{"白天", "上午", "下午", "晚上"};

    /**
     * 是否满时间段，1--满
     */
    public static final String[] fullFlags = new String[]{"0", "1"};

    public static final String[] stateFlags = new String[]{"0", "1"};

    public static final String[] levelCodes = new String[]{"0", "1", "2"};

    public static final String[] toggleFlags = new String[]{"0", "1"};

    public static final String[] channelCodes = new String[]{"01", "04"};
}
