package com.mivaro.mobile.msd.buscps.tcode.bean;

import java.io.Serializable;

/**
 * One sub-code of a goods (a size, weight or packing of the same goods) with its name and price.
 */
public class TCodeGoods implements Serializable {
    private static final long serialVersionUID = 1L;

    private String subCode;
    private String subName;
    private String price;
    private String stockStatus;

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /** "0" when it is out of stock. */
    public String getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }

    public boolean isInStock() {
        return !"0".equals(stockStatus);
    }
}
