package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

/**
 * 购物车修改操作：商品行、数量、勾选与删除标记
 */
public class UpdateOperationInfo implements Serializable {

    private String itemNo;
    private String shopCode;
    private String requestQty;
    private String tickStatus;
    private String deleteFlag;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getRequestQty() {
        return requestQty;
    }

    public void setRequestQty(String requestQty) {
        this.requestQty = requestQty;
    }

    public String getTickStatus() {
        return tickStatus;
    }

    public void setTickStatus(String tickStatus) {
        this.tickStatus = tickStatus;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
