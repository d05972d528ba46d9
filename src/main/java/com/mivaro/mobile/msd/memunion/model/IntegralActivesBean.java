/*
 * Response holder for the points and member-level activity area. Error code and message default to
 * empty strings, and both activity lists start empty rather than null.
 */
package com.mivaro.mobile.msd.memunion.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述：积分和会员等级区域——活动Bean
 */
public class IntegralActivesBean implements Serializable {
    private static final long serialVersionUID = 4951L;
    /**
     * 错误码
     */
    public String errorCode = "";
    /**
     * 错误提示
     */
    public String errorMsg = "";
    /**
     * 第一行活动 4*1
     */
    public ArrayList<IntegralActiveDomain> activesFirst = new ArrayList<IntegralActiveDomain>(4);
    /**
     * 第二行活动 1*N
     */
    public ArrayList<IntegralActiveDomain> activesSecond = new ArrayList<IntegralActiveDomain>();
}
