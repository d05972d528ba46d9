/*
 * Carries pricing for one item in a delivery response: an item number and two prices.
 * WMCart2DeliveryResponse keeps a list of these.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;

public class WMCart2DeliveryCmmdtyInfos implements Serializable {
    private String itemNo;
    /**
     * Both prices stay unparsed strings, so any comparison or formatting happens outside this
     * class.
     */
    private String earlyPrice;
    private String cmmdtyPrice;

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
