package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 清空购物车的结果（data.result）
 */
public class ClearModel implements Serializable {

    private String isSuccess;
    private String customerNo;
    private String cartId;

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

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
