/*
 * Holds the header the server returns after an add-to-cart call, nested in WMAddCartResponse.
 * Every field, including the success flag and the total cart quantity, is text with no default, so
 * readers must handle a null value and parse any numbers themselves.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 新增购物车后服务端返回的头部信息
 */
public class WMAddCartHeadInfoResponse implements Serializable {

    private String tempCartId;
    private String cartTotalQty;
    private String isSuccess;
    private String customerNo;

    public String getTempCartId() {
        return tempCartId;
    }

    public void setTempCartId(String tempCartId) {
        this.tempCartId = tempCartId;
    }

    public String getCartTotalQty() {
        return cartTotalQty;
    }

    public void setCartTotalQty(String cartTotalQty) {
        this.cartTotalQty = cartTotalQty;
    }

    public String getIsSuccess() {
        return this.isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCustomerNo() {
        return this.customerNo;
    }
}
