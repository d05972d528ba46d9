package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel;

import java.io.Serializable;

/**
 * 参与某条优惠的商品行
 */
public class CmmdtyLineInfos implements Serializable {

    private String itemNo;
    private String cmmdtyCode;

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
}
