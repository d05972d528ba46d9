/*
 * Serializable holder for a scanned product's fields, all kept as strings. Only getSupplierCode
 * normalizes its value; every other getter returns the field as set, null included.
 */
package com.mivaro.mobile.msd.commodity.sxslist.model;

import android.text.TextUtils;

import java.io.Serializable;

public class SXSScanGoodsModel implements Serializable {

    private String supplierCode;//供应商code
    private String cmmdtyCode;
    private String price;
    private String imageUrl;
    private String imageVersionTimestamp;
    private String cmmdtyImageSrc;
    private String cmmdtyUnit;
    private String cmmdtySpec;
    private String cmmdtyName;
    private String eanCode;
    private String supplierName;

    public String getSupplierCode() {
        // A null or empty supplier code reads as "", so callers can concatenate or compare it
        // without a null check.
        return TextUtils.isEmpty(supplierCode) ? "" : supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getCmmdtyCode() {
        // Unlike the supplier code, this may return null.
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getCmmdtyImageSrc() {
        return cmmdtyImageSrc;
    }

    public void setCmmdtyImageSrc(String cmmdtyImageSrc) {
        this.cmmdtyImageSrc = cmmdtyImageSrc;
    }

    public String getCmmdtyUnit() {
        return cmmdtyUnit;
    }

    public void setCmmdtyUnit(String cmmdtyUnit) {
        this.cmmdtyUnit = cmmdtyUnit;
    }

    public String getCmmdtySpec() {
        return cmmdtySpec;
    }

    public void setCmmdtySpec(String cmmdtySpec) {
        this.cmmdtySpec = cmmdtySpec;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getEanCode() {
        return eanCode;
    }

    public void setEanCode(String eanCode) {
        this.eanCode = eanCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
