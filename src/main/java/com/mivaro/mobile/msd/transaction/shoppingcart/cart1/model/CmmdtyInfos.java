/*
 * Holds one cart product's supplier and product codes, link, type, delivering store, image data
 * and names as a serializable bean of plain strings. Each accessor reads or writes its field
 * directly, except the product-type getter. That getter passes the stored code through
 * getSalesType, which rewrites the field to a short sales-type code before returning it.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 产品信息
 *
 */
public class CmmdtyInfos implements Serializable {

    private String supplierCode;
    private String cmmdtyCode;
    private String webLink;
    //商品类型
    private String cmmdtyType;
    // 商品的自营依赖店
    private String deliverStoreCode;
    //商品图片时间戳
    private String imageVersionTimestamp;
    //  图片的数量
    private String cmmdtyImageNum;
    private String cmmdtyImageSrc;

    private String displayName;
    private String cmmdtyName;

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getCmmdtyType() {
        // Reading this value changes the object: the stored raw code is replaced by its mapped
        // value. For example, a stored "11" becomes "1" on the first call, and later calls keep
        // returning "1" because no branch matches it.
        return getSalesType(cmmdtyType);
    }

    public void setCmmdtyType(String cmmdtyType) {
        this.cmmdtyType = cmmdtyType;
    }

    public String getDeliverStoreCode() {
        return deliverStoreCode;
    }

    public void setDeliverStoreCode(String deliverStoreCode) {
        this.deliverStoreCode = deliverStoreCode;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getCmmdtyImageNum() {
        return cmmdtyImageNum;
    }

    public void setCmmdtyImageNum(String cmmdtyImageNum) {
        this.cmmdtyImageNum = cmmdtyImageNum;
    }

    public String getCmmdtyImageSrc() {
        return cmmdtyImageSrc;
    }

    public void setCmmdtyImageSrc(String cmmdtyImageSrc) {
        this.cmmdtyImageSrc = cmmdtyImageSrc;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    /**
     * Writes the mapped code into this object's field as well as returning it. Null or empty gives
     * "0", "10" gives "0", "11" gives "1" and "20" gives "2". Any other argument leaves the field
     * untouched, so the result is the field's current value rather than the argument. For example,
     * with the field at "2" and an argument of "30", the call returns "2".
     */
    public  String getSalesType(String cmmdtyType){
        if(TextUtils.isEmpty(cmmdtyType)){
            this.cmmdtyType = "0";
        }else if("10".equals(cmmdtyType)){
            this.cmmdtyType = "0";
        }else if("11".equals(cmmdtyType)){
            this.cmmdtyType = "1";
        }else if("20".equals(cmmdtyType)){
            this.cmmdtyType = "2";
        }

        return  this.cmmdtyType;
    }
}
