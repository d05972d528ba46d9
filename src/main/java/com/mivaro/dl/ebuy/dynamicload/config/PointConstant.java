package com.mivaro.dl.ebuy.dynamicload.config;

/**
 * 公共变量设置
 */
public final class PointConstant {

    /**
     * 未登录，登陆过期
     */
    public static String REPONSE_NEEDlOGON_ERROR = "5015";

}
