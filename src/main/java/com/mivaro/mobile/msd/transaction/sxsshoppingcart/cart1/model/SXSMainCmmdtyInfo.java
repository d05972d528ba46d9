/*
 * Main product line for an add-to-cart entry, with every value held as a String, quantity
 * included. The no-arg constructor leaves only itemNo at its default. The seven-argument
 * constructor sets every field and replaces that default with whatever is passed.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import java.io.Serializable;

public class SXSMainCmmdtyInfo implements Serializable {
    /**
     * This default holds only on the no-arg path. The full constructor overwrites it, so passing
     * null there leaves itemNo null.
     */
    private String itemNo = "2";//商品行类型，默认2
    private String tickStatus;//勾选状态
    private String cmmdtyCode;//商品编码
    private String shopCode;//商品所属店铺code
    /**
     * Quantity is text, such as "3". Nothing here checks that it is numeric or positive.
     */
    private String cmmdtyQty;//加购数量
    private String servicesdesc;//服务信息
    private String sourcePageType;//来源页面类型

    public SXSMainCmmdtyInfo() {

    }

    /**
     * Arguments follow field order. All seven are Strings, so swapping two of them, for example
     * cmmdtyCode and shopCode, still compiles without any warning.
     */
    public SXSMainCmmdtyInfo(String itemNo, String tickStatus, String cmmdtyCode, String shopCode, String cmmdtyQty, String servicesdesc, String sourcePageType) {
        this.itemNo = itemNo;
        this.tickStatus = tickStatus;
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
        this.cmmdtyQty = cmmdtyQty;
        this.servicesdesc = servicesdesc;
        this.sourcePageType = sourcePageType;
    }

    public String getSourcePageType() {
        return sourcePageType;
    }

    public void setSourcePageType(String sourcePageType) {
        this.sourcePageType = sourcePageType;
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

    public String getServicesdesc() {
        return servicesdesc;
    }

    public void setServicesdesc(String servicesdesc) {
        this.servicesdesc = servicesdesc;
    }
}
