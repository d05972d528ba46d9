/*
 * Serializable pair of an ad image URL and its click-through URL.
 */
package com.mivaro.mobile.msd.order.evaluate.model;

import java.io.Serializable;

/**
 * 待评论 首页获取的 广告信息model
 *
 */
public class WaitEvaluateAdInfo implements Serializable {
    
    /** 广告图链接地址 */
    public String imgUrl;
    /** 点击跳转链接 */
    public String jumpUrl;
    
    /**
     * Takes the image URL first and the jump URL second.
     */
    public WaitEvaluateAdInfo(String imgUrl, String jumpUrl) {
        this.jumpUrl = jumpUrl;
        this.imgUrl = imgUrl;
    }
}
