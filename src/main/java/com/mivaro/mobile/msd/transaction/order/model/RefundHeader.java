/*
 * A serializable record of one refund's service data: status, times, amounts, reason, product and
 * order details, and the list of RefundRecords history entries. The two setParams overloads fill
 * the product and order fields in one step, one from a QueryApplyItem list entry and the other
 * from a GoodsModel plus OrderDetailData. Status, times, audit and apply amounts, reason and phone
 * come only through their own setters. RefundRecords.getMsg reads auditRefundPrice and
 * servicePhone from a header to build its status text. imageUrl has a getter but no setter, so
 * only setParams can fill it.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 服务记录数据
 *
 */
public class RefundHeader implements Serializable {
    private String status;
    private String description;
    private String createTime;
    private String updateTime;
    /**
     * The order line identifier, copied from orderItemId or the goods item number by setParams.
     */
    private String itemNo;
    private String auditRefundPrice;//审核金额
    private String applyRefundPrice;//应退金额
    private String refundReason;

    private String cmmdtyQty;
    private String salesPrice;

    private String cmmdtyName;
    private String orderItemTime;

    private String cmmdtyCode;
    private String imageUrl;
    //图片标识
    private String imgFlag;
    /**
     * History entries shown for this refund; stored as given, with no copy or null check.
     */
    private List<RefundRecords> records;
    /**
     * A separate string from imageUrl; nothing in this class derives one from the other.
     */
    private String imageUrls;

    private String inventoryQty;

    private String imageVersionTimestamp;
    private String orderNo;

    /**
     * Also returned by getMaxApplyRefundPrice; which amount it holds depends on the setParams
     * overload used.
     */
    private String paidPrice;

    /**
     * Read by RefundRecords.getMsg for status "2" messages.
     */
    private String servicePhone;


	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public List<RefundRecords> getRecords() {
        return records;
    }

    public void setRecords(List<RefundRecords> records) {
        this.records = records;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * The item must be non-null, since it is dereferenced at once. Only the product and order
     * fields are overwritten; status, times, amounts other than paidPrice, and records keep their
     * previous values.
     */
    public void setParams(QueryApplyItem item) {
        itemNo = item.getOrderItemId();
        orderNo = item.getOrderId();
        cmmdtyCode = item.getCmmdtyCode();
        cmmdtyName = item.getCmmdtyName();
        orderItemTime = item.getOrderItemTime();
        cmmdtyQty = item.getCmmdtyQty();
        salesPrice = item.getSalesPrice();
        paidPrice = item.getPaidPrice();
        imgFlag = item.getImageFlag();
        // Takes the 200 by 200 derived address from the item, not its raw imageUrl.
        imageUrl = item.getNewImageUrl();
    }

    /**
     * Leaves every field unchanged when either argument is null, so a partial fill never happens.
     */
    public void setParams(GoodsModel goodsModel, OrderDetailData data) {
        if (null == data || null == goodsModel) {
            return;
        }
        imgFlag = goodsModel.getImgFlag();
        itemNo = goodsModel.getItemNo();
        orderNo = data.getOrderId();
        cmmdtyCode = goodsModel.getCommdtyCode();
        cmmdtyName = goodsModel.getCommdtyName();
        orderItemTime = data.getOrderTime();
        // On this path the quantity and paidPrice hold the goods' maximum refundable quantity and
        // amount, not the ordered quantity or paid total.
        cmmdtyQty = goodsModel.getMaxRefundQty();
        salesPrice = goodsModel.getPrice();
        paidPrice = goodsModel.getMaxRefundAmout();
        imageUrl = goodsModel.getNewImageUrl();
    }

    public String getAuditRefundPrice() {
        return auditRefundPrice;
    }

    public void setAuditRefundPrice(String auditRefundPrice) {
        this.auditRefundPrice = auditRefundPrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getImageFlag() {
        return imgFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imgFlag = imageFlag;
    }



    /**
     * Returns paidPrice, so after the goods-based setParams it is the maximum refund amount, and
     * after the list-based one it is the entry's paid price.
     */
    public String getMaxApplyRefundPrice() {
        return paidPrice;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getApplyRefundPrice() {
        return applyRefundPrice;
    }

    public void setApplyRefundPrice(String applyRefundPrice) {
        this.applyRefundPrice = applyRefundPrice;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(String inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getOrderItemTime() {
        return orderItemTime;
    }

    public void setOrderItemTime(String orderItemTime) {
        this.orderItemTime = orderItemTime;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Filled only by the setParams overloads, because the class has no setter for it.
     */
    public String getImageUrl() {
        return imageUrl;
    }

}
