/*
 * Holds delivery and fare values for one commodity at one store as plain mutable strings. There is
 * no constructor beyond the default, so every field starts null until set. There is no logic,
 * parsing or validation, and unlike CommdtyPriceInfo and GiftInfo it implements neither
 * Serializable nor Parcelable.
 */
package com.mivaro.mobile.msd.commodity.detail.model;

public class LogisticsAndFareInfo {

    /**
     * storeCode and cmmdtyCode together name the record, but nothing here requires either to be
     * set.
     */
    private String storeCode;
    private String cmmdtyCode;

    private String earliestServiceDate;
    /**
     * Fares and dates are strings; any arithmetic or date handling needs parsing by the caller.
     */
    private String freightFare;
    private String snslt;
    private String postAge;
    private String saleType;
    private String bookHint;
    /**
     * bookHint and bookStatus are set independently, and nothing here keeps them consistent.
     */
    private String bookStatus;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getEarliestServiceDate() {
        return earliestServiceDate;
    }

    public void setEarliestServiceDate(String earliestServiceDate) {
        this.earliestServiceDate = earliestServiceDate;
    }

    public String getFreightFare() {
        return freightFare;
    }

    public void setFreightFare(String freightFare) {
        this.freightFare = freightFare;
    }

    public String getSnslt() {
        return snslt;
    }

    public void setSnslt(String snslt) {
        this.snslt = snslt;
    }

    public String getPostAge() {
        return postAge;
    }

    public void setPostAge(String postAge) {
        this.postAge = postAge;
    }

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }


    public String getBookHint() {
        return bookHint;
    }

    public void setBookHint(String bookHint) {
        this.bookHint = bookHint;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }
}
