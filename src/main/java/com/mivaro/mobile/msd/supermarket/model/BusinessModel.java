/*
 * Holds a store's business status and its opening and closing times as plain strings, with one
 * getter and setter per field and no checking or conversion of any value.
 */
package com.mivaro.mobile.msd.supermarket.model;

public class BusinessModel {
    private String isBusiness;

    private String doBusinessTime;

    private String outBusinessTime;

    public String getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(String isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getDoBusinessTime() {
        return doBusinessTime;
    }

    public void setDoBusinessTime(String doBusinessTime) {
        this.doBusinessTime = doBusinessTime;
    }

    public String getOutBusinessTime() {
        return outBusinessTime;
    }

    public void setOutBusinessTime(String outBusinessTime) {
        this.outBusinessTime = outBusinessTime;
    }
}
