/*
 * Persistable, serializable record of one cart commodity in the local table table_cart_product:
 * every field is an annotated String column with a plain getter and setter, and the class holds no
 * logic of its own. Every field starts as the empty string, so an object made with the implicit
 * no-argument constructor and only partly filled carries "" rather than null in the columns left
 * unset. Quantities, prices and the add time are all kept as text, so code that compares or sums
 * them must parse them and cope with "" or malformed values itself.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.dao;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 购物车商品本地数据库表实体.<br>
 */
@DatabaseTable(tableName = "table_cart_product")
public class CartData implements Serializable {
    /**
     * A row is one user's commodity: the DAO finds, updates and deletes rows by userId and code
     * together, so the code alone is no key and two users may each hold a row of the same code.
     */
    @DatabaseField
    private String cmmdtyCode = ""; // 商品编号 : String
    /**
     * Defaults to "" rather than null, so a row saved before setUserId is called carries an empty
     * member number, and a query on a real member number would not match it.
     */
    @DatabaseField
    private String userId = ""; // 会员号 : String
    @DatabaseField
    private String itemNo = "";
    @DatabaseField
    private String shopCode = ""; // 店铺编码(非必须) : String
    @DatabaseField
    private String shopName = ""; // 店铺名称(非必须) : String
    /**
     * Kept as free text; this class neither checks nor limits which strings mark a commodity as
     * ticked or unticked.
     */
    @DatabaseField
    private String tickStatus = ""; // 购物车勾选状态 : String
    @DatabaseField
    private String cmmdtyStatus = ""; // 商品状态 : String
    @DatabaseField
    private String cmmdtyName = ""; // 商品名称 : String
    @DatabaseField
    private String commdtySpec = ""; // 商品规格(商品描述) : String
    @DatabaseField
    private String imageFlag = ""; // 商品图片flag : String
    /**
     * Current quantity as text; with modifyQty below the row can hold two different counts, and
     * nothing in this class keeps them equal or checks that either is numeric.
     */
    @DatabaseField
    private String cmmdtyQty = ""; // 商品当前数量 : String
    @DatabaseField
    private String sourceType = ""; // 来源类型 : String
    /**
     * Prices are strings, not decimals, so no rounding or scaling happens here; whatever the
     * caller sets, including "" or a malformed amount, is stored and returned as is.
     */
    @DatabaseField
    private String salesPrice = ""; // 商品销售价格 : String
    @DatabaseField
    private String freightAmount = ""; // 商品快递价格(非必须) : String
    /**
     * Held apart from salesPrice; this class computes no total or difference between the two
     * amounts.
     */
    @DatabaseField
    private String promotPrice = ""; // 商品促销金额 : String
    @DatabaseField
    private String modifyQty = ""; // 用户最后选择数量 : String
    @DatabaseField
    private String addTime = ""; // 加入时间(毫秒时间戳) : String
    @DatabaseField
    private String property0 = ""; // 图片版本 : String
    @DatabaseField
    private String property1 = ""; // 销售类型 : String
    /**
     * Unlike property0 and property1, these last three columns have no stated meaning; the class
     * only stores and returns them, each starting as "".
     */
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

    /**
     * Like every setter here, this assigns without any check, so passing null replaces the ""
     * default with null and a later getter returns null.
     */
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
     * The code is one of the two values that identify a row, so changing it on an object that is
     * already stored makes the object describe a different commodity for the same member.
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

    public String getCommdtySpec() {
        return commdtySpec;
    }

    public void setCommdtySpec(String commdtySpec) {
        this.commdtySpec = commdtySpec;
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

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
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

    /**
     * Takes the timestamp as text; nothing here checks that it is a number, so ordering rows by
     * this column sorts strings, not times, unless the caller parses it.
     */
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

    /**
     * As with all the other accessors, no validation or copying happens, so the stored value is
     * exactly the String reference that was set.
     */
    public void setProperty4(String property4) {
        this.property4 = property4;
    }
}
