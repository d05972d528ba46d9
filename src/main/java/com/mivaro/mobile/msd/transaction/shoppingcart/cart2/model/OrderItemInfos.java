package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

/**
 * 订单里的一个商品行
 */
public class OrderItemInfos implements Serializable {

    private String itemNo;
    private String cmmdtyCode;
    private String cmmdtyQty;

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }
}
