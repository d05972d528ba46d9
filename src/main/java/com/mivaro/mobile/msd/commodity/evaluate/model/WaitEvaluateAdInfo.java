/*
 * Serializable pair of an ad image URL and its jump link.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.io.Serializable;

/**
 * 待评价广告信息
 *
 */
public class WaitEvaluateAdInfo implements Serializable{

    /**跳转链接*/
    public String jumpUrl;
    /**图片URL*/
    public String imgUrl;

    /**
     * The image URL comes first here, the reverse of the field declaration order.
     */
    public WaitEvaluateAdInfo(String imgUrl,String jumpUrl){
        this.jumpUrl = jumpUrl;
        this.imgUrl = imgUrl;
    }
}
