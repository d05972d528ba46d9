/*
 * Serializable carrier for editing an existing product review: order item, review and product ids,
 * the review text and time, and picture paths.
 */
package com.mivaro.mobile.msd.order.evaluate.model;

import java.io.Serializable;

/**
 * 评论修改所需参数
 *
 */
public class EvaluateInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    
    public String mOrderItemId;
    public String productReviewId;
    public String productCode;
    public String evaContent;
    public String productReviewTime;// 最小评论的时间
    public String[] evaPicPath;// 图片路径
    
}
