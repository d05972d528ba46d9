/*
 * Defines int codes used as handler message identifiers: hex values for switch, login, quick-buy,
 * version and navigation events, -1000 for a JSON parse error, and counting numbers from ONE to
 * HUNDRED. All the hex codes lie above 100, so none equals a counting constant; e.g. SWITCH is
 * 0x103, which is 259.
 */
package com.mivaro.dl.ebuy.dynamicload.config;

public final class SuningEbuyHandleMessage {

    /**
     * 切换开关
     */
    public static final int SWITCH = 0x00000103;

    public static final int ONE = 1;

    public static final int TWO = 2;

    public static final int THREE = 3;

    public static final int FOUR = 4;

    public static final int FIVE = 5;

    public static final int SIX = 6;

    public static final int SEVEN = 7;

    public static final int EIGHT = 8;

    public static final int NINE = 9;

    public static final int TEN = 10;

    public static final int ELEVEN = 11;

    public static final int TWELVE = 12;

    public static final int TWENTY = 20;

    public static final int THIRTY = 30;

    public static final int FORTY = 40;

    public static final int FIFTY = 50;

    public static final int SIXTY = 60;

    public static final int SEVENTY = 70;

    public static final int HUNDRED = 100;

    
    /**
     * 单次请求跳转到登陆页面  (取消登陆取消跳转)
     */
    public static final int CANCEL_LOGIN_UNJUMP = 0x00000123 ;
    
    /**
     * 快速购买请求成功
     */
    public static final int GET_QUICK_BUY_SUCCESS = 0x00000100;
    /**
     * JSON解析错误时，handler返回的消息
     */
    public static final int NUMBER_PARSERJSON_ERROR = -1000;

    /**
     * 0x10d is 269, in the same 0x100 block as GET_QUICK_BUY_SUCCESS at 256 and SWITCH at 259.
     */
    public static final int SEND_LOGON = 0x0000010d;
    
    /**
     * 触发获取版本切换开关
     */
    public static final int MSG_GET_VERSION_SUCCESS = 0x00001500;
    
    /**
     * 转到另一个Activity
     */
    public static final int MSG_JUMPACTIVITY = 0x0000011d;
    
    /**
     * 版本更新切换开关ONE
     */
    public static final int MSG_GET_SWITCH_ONE_SUCCESS = 0x00001502;
    
    /**
     * 版本切换开关请求失败
     */
    public static final int MSG_GET_VERSION_SWITCH_FAIL = 0x00001504 ;
}
