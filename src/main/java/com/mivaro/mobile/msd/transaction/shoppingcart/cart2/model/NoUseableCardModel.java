/*
 * Describes one card that cannot be used for the current order: its number, category code and
 * name, usable range and balance. All of these are plain Strings with getters and setters, and
 * Serializable lets the object be passed between screens.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class NoUseableCardModel implements Serializable{
    private String cardNo;
    private String cardCatalog;//卡类别
    private String cardCatalogName;//卡类别名称
    private String useRange;//可用范围
    /**
     * The balance is stored as received text; no numeric conversion happens here.
     */
    private String cardBalance;//卡余额

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardCatalog() {
        return cardCatalog;
    }

    public void setCardCatalog(String cardCatalog) {
        this.cardCatalog = cardCatalog;
    }

    public String getCardCatalogName() {
        return cardCatalogName;
    }

    public void setCardCatalogName(String cardCatalogName) {
        this.cardCatalogName = cardCatalogName;
    }

    public String getUseRange() {
        return useRange;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }
}
