/*
 * Carries the cart head returned after adding items: the temporary cart id, the cart's total
 * quantity, a success flag and the customer number. All four are strings and are kept exactly as
 * they were set.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

public class SXSAddCartHeadInfoResponse implements Serializable {
    private String tempCartId;
    /**
     * The quantity stays a String, so callers must parse it before any arithmetic and must handle
     * null or non-numeric text themselves.
     */
    private String cartTotalQty;
//    是否操作成功
    private String isSuccess;
//    用户编号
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
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }
}
