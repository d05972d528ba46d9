/*
 * Serializable per-item price record that links an itemNo to two price strings, cmmdtyPrice and
 * earlyPrice. Prices are held as unparsed text, and every field stays null until it is set.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class Cart2DeliveryCmmdtyInfos implements Serializable {
    private String cmmdtyPrice;
    private String earlyPrice;
    private String itemNo;

    public String getCmmdtyPrice() {
        return cmmdtyPrice;
    }

    public void setCmmdtyPrice(String cmmdtyPrice) {
        this.cmmdtyPrice = cmmdtyPrice;
    }

    public String getEarlyPrice() {
        return earlyPrice;
    }

    public void setEarlyPrice(String earlyPrice) {
        this.earlyPrice = earlyPrice;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }
}
