/*
 * A serializable holder for one refund-list entry, with every value kept as a string exactly as
 * set, and getter/setter pairs to read and write them. Several accessor names differ from their
 * fields: getPaidPrice uses omsPaidPrice, getCmmdtyQty uses commdtyQty and getImageFlag uses
 * imgFlag. getNewImageUrl is the only derived value: it builds a sized image address from
 * imageUrl. RefundHeader.setParams(QueryApplyItem) reads an entry through these accessors,
 * including the sized image address rather than the raw one.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;

import java.io.Serializable;

/**
 * 退款列表实体
 *
 */
public class QueryApplyItem implements Serializable {
    //售后单号
    private String applyRefundId;
    //订单号
    private String orderId;
    //订单行号
    private String orderItemId;
    //订单金额
    private String omsPaidPrice;
    //状态值
    private String status;
    //是否过期
    private String isExpired;
    //商品销售价
    private String salesPrice;
    //商品数量
    private String commdtyQty;
    //库存数量
    private String inventoryQty;

    /**
     * Only stored and returned; getNewImageUrl does not use it when building the image address.
     */
    private String imageVersionTimestamp;
    //图片标识
    private String imgFlag;
    //商品名
    private String commdtyName;

    //下单时间
    private String orderItemTime;

    //商品编码
    private String commdtyCode;
    //商品图片
    private String imageUrl;

	/**
	 * Held and returned as given; nothing else in this class reads it.
	 */
	private String refundApplyTime;

	public String getRefundApplyTime() {
		return refundApplyTime;
	}

	public void setRefundApplyTime(String refundApplyTime) {
		this.refundApplyTime = refundApplyTime;
	}

	public String getApplyRefundId() {
        return applyRefundId;
    }

    public void setApplyRefundId(String applyRefundId) {
        this.applyRefundId = applyRefundId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    /**
     * Reads omsPaidPrice; the setter below writes the same field, so the accessor pair and the
     * field name differ only in spelling.
     */
    public String getPaidPrice() {
        return omsPaidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.omsPaidPrice = paidPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    /**
     * Accessor spelled cmmdty while the field is commdtyQty; callers such as RefundHeader use this
     * spelling.
     */
    public String getCmmdtyQty() {
        return commdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.commdtyQty = cmmdtyQty;
    }

    public String getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(String inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    /**
     * Maps to imgFlag; RefundHeader.setParams copies it through this name.
     */
    public String getImageFlag() {
        return imgFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imgFlag = imageFlag;
    }

    public String getCmmdtyName() {
        return commdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.commdtyName = cmmdtyName;
    }

    public String getOrderItemTime() {
        return orderItemTime;
    }

    public void setOrderItemTime(String orderItemTime) {
        this.orderItemTime = orderItemTime;
    }

    public String getCmmdtyCode() {
        return commdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.commdtyCode = cmmdtyCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Recomputed on every call from the current imageUrl with a 200 by 200 size; imageUrl itself
     * keeps the unsized value.
     */
    public String getNewImageUrl() {
        return SNImageURIBuilder.buildImgURI(imageUrl, 200, 200);
    }

}
