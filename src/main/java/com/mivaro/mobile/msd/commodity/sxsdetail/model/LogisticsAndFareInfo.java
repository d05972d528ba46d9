/*
 * Bean for the logistics and fare data that CommodityInfoSet keeps in mLogisticsInfo and drops in
 * clearDataAttache. Every field is a string stored as given, with no parsing or checks.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.model;

public class LogisticsAndFareInfo {

    private String storeCode;
    private String cmmdtyCode;
    /**
     * The date is stored as raw text; nothing here parses it or fixes its format.
     */
    private String earliestServiceDate;
    /**
     * Freight fare and postage stay as text as well, so any sum or comparison needs parsing by the
     * caller.
     */
    private String freightFare;
    /**
     * Shares its name with the snslt field in Fareinfo, but the two classes are not linked in this
     * code.
     */
    private String snslt;
    private String postAge;
    private String saleType;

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
}
