/*
 * Serializable values for publishing a product review: plain and oms order and order-item ids,
 * part number, three star ratings held as strings, tags, text, picture resource ids and an
 * anonymity flag.
 */
package com.mivaro.mobile.msd.order.evaluate.model;

import java.io.Serializable;
import java.util.List;

/**
 * 发表评论所需参数
 *
 */
public class PublishEvaluateParam implements Serializable {

    private static final long serialVersionUID = 1L;

    public String orderItemId;
    public String orderId;
    public String omsOrderItemId;
    public String omsOrderId;

    public String partNumber;
    public String qualityStar;// 商品质量
    public String attitudeStar;// 服务态度
    public String dlvrSpeedStar;// 配送速度
    public List<String> tagList;// 标签列表

    public String content;// 评论内容
    public List<String> mResIdList;// 图片id 列表
    public String anonFlag;// 是否匿名

    public String orderOnlineFlag;
}
