/*
 * Maps one cart product to a row of the table table_wmcart_product through ORM annotations, with
 * each column a String field behind a plain getter and setter. Every field starts as an empty
 * string, so a newly built entity writes no null columns unless a setter is handed null.
 * Quantities, prices and the add time are kept as text, so any arithmetic or ordering on them
 * needs the caller to parse them first.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.dao;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 购物车商品的数据库实体类
 */
@DatabaseTable(tableName = "table_wmcart_product")
public class WMCartData implements Serializable {
    /**
     * The commodity code is the only primary key, so rows are keyed by it alone and two entries
     * with the same code collide even when userId or shopCode differ.
     */
    @DatabaseField(id = true)
    private String cmmdtyCode = "";
    /**
     * The owner of the row is an ordinary column, not part of the key, so keeping users apart is
     * up to the queries that read this table.
     */
    @DatabaseField
    private String userId = "";
    @DatabaseField
    private String itemNo = "";
    @DatabaseField
    private String shopCode = "";
    @DatabaseField
    private String shopName = "";
    @DatabaseField
    private String tickStatus = "";
    @DatabaseField
    private String cmmdtyStatus = "";
    @DatabaseField
    private String cmmdtyName = "";
    @DatabaseField
    private String imageFlag = "";
    /**
     * Stored as text like every other column, so a value such as "3" must be parsed before it is
     * added to or compared with other quantities.
     */
    @DatabaseField
    private String cmmdtyQty = "";//商品数量
    @DatabaseField
    private String salesPrice = "";
    @DatabaseField
    private String freightAmount = "";
    @DatabaseField
    private String promotPrice = "";
    /**
     * Kept as its own column apart from cmmdtyQty; nothing in this class keeps the two in step.
     */
    @DatabaseField
    private String modifyQty = "";
    /**
     * A text column, so ordering by it in the database compares strings rather than times unless
     * the stored format happens to sort the same way.
     */
    @DatabaseField
    private String addTime = "";
    /**
     * property0 to property4 are five generic text columns with no meaning fixed here; whatever a
     * caller stores in them is persisted as is.
     */
    @DatabaseField
    private String property0 = "";
    @DatabaseField
    private String property1 = "";
    @DatabaseField
    private String property2 = "";
    @DatabaseField
    private String property3 = "";
    @DatabaseField
    private String property4 = "";

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTickStatus() {
        return tickStatus;
    }

    public void setTickStatus(String tickStatus) {
        this.tickStatus = tickStatus;
    }

    public String getCmmdtyStatus() {
        return cmmdtyStatus;
    }

    public void setCmmdtyStatus(String cmmdtyStatus) {
        this.cmmdtyStatus = cmmdtyStatus;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    /**
     * Changing the code on an entity that is already saved changes its key, so a later save
     * addresses a different row rather than updating the old one.
     */
    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getPromotPrice() {
        return promotPrice;
    }

    public void setPromotPrice(String promotPrice) {
        this.promotPrice = promotPrice;
    }

    public String getModifyQty() {
        return modifyQty;
    }

    public void setModifyQty(String modifyQty) {
        this.modifyQty = modifyQty;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getProperty0() {
        return property0;
    }

    public void setProperty0(String property0) {
        this.property0 = property0;
    }

    public String getProperty1() {
        return property1;
    }

    public void setProperty1(String property1) {
        this.property1 = property1;
    }

    public String getProperty2() {
        return property2;
    }

    public void setProperty2(String property2) {
        this.property2 = property2;
    }

    public String getProperty3() {
        return property3;
    }

    public void setProperty3(String property3) {
        this.property3 = property3;
    }

    public String getProperty4() {
        return property4;
    }

    public void setProperty4(String property4) {
        this.property4 = property4;
    }

}
