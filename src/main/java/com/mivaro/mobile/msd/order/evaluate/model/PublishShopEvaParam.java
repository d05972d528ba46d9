/*
 * Serializable values for publishing a shop review: order and order-item ids, three star ratings
 * kept as strings, an anonymity flag, the commodity code and the review text.
 */
package com.mivaro.mobile.msd.order.evaluate.model;

import java.io.Serializable;

/**
 * 发表店铺评论所需参数
 *
 */
public class PublishShopEvaParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public String orderItemId;
    public String orderId;
    public String serviceStar;// 服务态度
    public String qualityStar; // 商品质量
    public String logisticStar;// 配送速度
    public String anonFlag;// 是否匿名
    public String commodityCode;  //商品编码
    public String content;  //评论内容

}
