/*
 * Serializable holder for one card's details: its number, catalog code and name, use range,
 * balance and a check flag. Each value is a String, with a plain getter and setter and no checks
 * or conversion.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;

public class UseableCardModel implements Serializable {
    private String cardNo;
    private String cardCatalog;
    private String cardCatalogName;
    private String useRange;
    /**
     * Stored as the String it arrives as. Nothing in this class parses it into a number.
     */
    private String cardBalance;
    /**
     * Starts as null, like every other field here, until a setter is called.
     */
    private String checkCardFlag;

    public String getCheckCardFlag() {
        return checkCardFlag;
    }

    public void setCheckCardFlag(String checkCardFlag) {
        this.checkCardFlag = checkCardFlag;
    }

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
