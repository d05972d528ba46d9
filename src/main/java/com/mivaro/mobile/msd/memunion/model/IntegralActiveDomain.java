/*
 * Plain serializable holder for one activity in the points and member-level area: its name,
 * display rule, value and two link URLs.
 */
package com.mivaro.mobile.msd.memunion.model;

import java.io.Serializable;

/**
 * 功能描述：积分和会员等级活动
 */
public class IntegralActiveDomain implements Serializable {
    private static final long serialVersionUID = 9320L;
    /**
     * 活动名称
     */
    public String name;
    /**
     * 显示活动值的规则
     */
    public String va;
    /**
     * 活动值
     */
    public String value;
    /**
     * 跳转URL
     */
    public String skipUrl;
    /**
     * 活动入口
     */
    public String enterUrl;
}
