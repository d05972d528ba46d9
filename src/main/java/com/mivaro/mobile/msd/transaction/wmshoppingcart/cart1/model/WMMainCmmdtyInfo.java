/*
 * Holds the details of one product being added to the cart: commodity code, tick status, quantity,
 * service description and shop code, all as text. It is the mainCmmdtyInfo part of a WMCmmdtyInfos
 * entry.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model;

import java.io.Serializable;

/**
 * 新增购物车的商品明细信息
 */
public class WMMainCmmdtyInfo implements Serializable {

    private String cmmdtyCode;
    private String tickStatus;
    private String cmmdtyQty;
    /**
     * This is the only preset field: every new instance sends item number "2" unless setItemNo
     * replaces it, while the other fields stay null until they are set.
     */
    private String itemNo = "2";
    private String servicesdesc;
    private String shopCode;

    public String getServicesdesc() {
        return servicesdesc;
    }

    public void setServicesdesc(String servicesdesc) {
        this.servicesdesc = servicesdesc;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getTickStatus() {
        return tickStatus;
    }

    public void setTickStatus(String tickStatus) {
        this.tickStatus = tickStatus;
    }

}
