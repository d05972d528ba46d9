/*
 * Serializable value object for one product, with public fields that carry defaults (empty
 * strings, count 0, selection indexes -1 or 0) and matching getters and setters. Three
 * constructors fill the code, name, spec, price and image fields. The eight- and nine-argument
 * constructors also pass the raw sales type through getSalesType, which maps it to an internal
 * code and stores it. The seven-argument constructor leaves salesType at its default empty string.
 * Fields no constructor takes, such as shopCode, commdtyCount and sourceType, keep their defaults
 * until a setter or a direct field write changes them.
 */
package com.mivaro.mobile.msd.common.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 商品类
 */
public class ProductInfo implements Serializable {

    /**
     * Fixed at 1 so that existing serialized instances stay readable; changing it makes streams
     * written with the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /** 商家编号 */
    public String shopCode = "";

    /** 商品编码 */
    public String commdtyCode = "";
    /** 商品名称 */
    public String commdtyName = "";
    /** 商品规格(主要是颜色信息) */
    public String commdtySpec = "";
    /** 商品单价 */
    public String commdtyPrice = "";
    /** 商品数量 */
    public int commdtyCount = 0;
    /** 商品图片是否有效标记(0有效，1无效) */
    public String imageFlag;
    /** 商品图片版本时间戳 */
    public String imageVersionTimestamp;
    /** 商品图片Url */
    public String imageUrl;
    /** 商品列表来源类型 */
    public String sourceType = "";
    /** 销售类型（0普通，1秒杀，2团购，3预售，1.1 代表宝全券*/
    public String salesType = "";
    /** 评论几个标签选中 */
    public int selectedEvaluateLablenum = -1;
    /** 评论哪个tab页选中 */
    public int selectedEvaluateTabNum = 0;
    /** 商品数量编辑框默认状态 */
    public int selectedPotion = -1;
    /** 门店列表自提先付*/
    public int selectedTreaty = -1;

    /**
     * Defaults to null; only the nine-argument constructor or a direct write to this public field
     * sets it.
     */
    public String vipPrice;
    /**
     * Defaults to null; no constructor takes it, so only setServiceDesc or direct field access
     * sets it.
     */
    public String serviceDesc;

    /**
     * No sales type is passed here, so salesType stays "" instead of a mapped code, and vipPrice
     * and serviceDesc stay null.
     */
    public ProductInfo(String commdtyCode, String commdtyName, String commdtySpec,
            String commdtyPrice, String imageFlag, String imageVersionTimestamp, String imageUrl) {
        this.commdtyCode = commdtyCode;
        this.commdtyName = commdtyName;
        this.commdtySpec = commdtySpec;
        this.commdtyPrice = commdtyPrice;
        this.imageFlag = imageFlag;
        this.imageVersionTimestamp = imageVersionTimestamp;
        this.imageUrl = imageUrl;
    }

    public ProductInfo(String commdtyCode, String commdtyName, String commdtySpec,
                       String commdtyPrice, String imageFlag, String imageVersionTimestamp, String salesType, String imageUrl) {
        this.commdtyCode = commdtyCode;
        this.commdtyName = commdtyName;
        this.commdtySpec = commdtySpec;
        this.commdtyPrice = commdtyPrice;
        this.imageFlag = imageFlag;
        this.imageVersionTimestamp = imageVersionTimestamp;
        // The call has already written this.salesType; this assignment stores the same returned
        // value again.
        this.salesType = getSalesType(salesType);
        this.imageUrl = imageUrl;
    }
    /**
     * Same as the eight-argument constructor, plus vipPrice.
     */
    public ProductInfo(String commdtyCode, String commdtyName, String commdtySpec,
                       String commdtyPrice, String imageFlag, String imageVersionTimestamp, String salesType, String imageUrl, String vipPrice) {
        this.commdtyCode = commdtyCode;
        this.commdtyName = commdtyName;
        this.commdtySpec = commdtySpec;
        this.commdtyPrice = commdtyPrice;
        this.imageFlag = imageFlag;
        this.imageVersionTimestamp = imageVersionTimestamp;
        this.salesType = getSalesType(salesType);
        this.imageUrl = imageUrl;
        this.vipPrice = vipPrice;

    }

    /**
     * Maps a raw sales type code to the stored one and returns the field: null, empty and "10"
     * become "0", "11" becomes "1", and "20" becomes "2". Any other value leaves the field
     * untouched, so during construction an input such as "30" yields the default "" rather than
     * "30". Example: getSalesType("11") sets salesType to "1" and returns "1". Because it writes
     * the field, calling it on an already built object also changes that object's state.
     */
    public String getSalesType(String salesType){
        // TextUtils.isEmpty is true for both null and "", so a missing code falls back to "0".
        if(TextUtils.isEmpty(salesType)){
            this.salesType = "0";
        }else if("10".equals(salesType)){
            this.salesType = "0";
        }else if("11".equals(salesType)){
            this.salesType = "1";
        }else if("20".equals(salesType)){
            this.salesType = "2";
        }
        return this.salesType;
    }

    /**
     * Static, so the fixed serialization version can be read without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public String getCommdtySpec() {
        return commdtySpec;
    }

    public void setCommdtySpec(String commdtySpec) {
        this.commdtySpec = commdtySpec;
    }

    public String getCommdtyPrice() {
        return commdtyPrice;
    }

    public void setCommdtyPrice(String commdtyPrice) {
        this.commdtyPrice = commdtyPrice;
    }

    public int getCommdtyCount() {
        return commdtyCount;
    }

    public void setCommdtyCount(int commdtyCount) {
        this.commdtyCount = commdtyCount;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns the stored code as it is; unlike getSalesType(String), it applies no mapping.
     */
    public String getSalesType() {
        return salesType;
    }

    /**
     * Stores the value unmapped, so a raw code such as "11" stays "11" here, whereas the
     * constructors would store "1".
     */
    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public int getSelectedEvaluateLablenum() {
        return selectedEvaluateLablenum;
    }

    public void setSelectedEvaluateLablenum(int selectedEvaluateLablenum) {
        this.selectedEvaluateLablenum = selectedEvaluateLablenum;
    }

    public int getSelectedEvaluateTabNum() {
        return selectedEvaluateTabNum;
    }

    public void setSelectedEvaluateTabNum(int selectedEvaluateTabNum) {
        this.selectedEvaluateTabNum = selectedEvaluateTabNum;
    }

    public int getSelectedPotion() {
        return selectedPotion;
    }

    public void setSelectedPotion(int selectedPotion) {
        this.selectedPotion = selectedPotion;
    }

    public int getSelectedTreaty() {
        return selectedTreaty;
    }

    public void setSelectedTreaty(int selectedTreaty) {
        this.selectedTreaty = selectedTreaty;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
