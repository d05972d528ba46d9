/*
 * Maps one row of table_self_shopping_cart_product through ORMLite annotations, and every column
 * is held as a String, so quantities, prices and times are stored as text. CartDataDao fills it
 * from a cart model, rebuilds models from it, and filters or updates columns by the names
 * "userId", "cmmdtyCode", "cmmdtyQty" and "addTime". Because no columnName is given, those field
 * names are the column names, and renaming one breaks those queries.
 */
package com.mivaro.mobile.msd.shelves.cart.dao;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 小店购物车表
 *
 */
@DatabaseTable(tableName = "table_self_shopping_cart_product")
public class CartData implements Serializable {
    /**
     * A row is one user's commodity: the DAO finds, updates and deletes rows by userId and code
     * together, so the code alone is no key and two users may each hold a row of the same code.
     */
    @DatabaseField
    private String cmmdtyCode = "";//商品编号

    @DatabaseField
    private String userId = "";//用户名

    @DatabaseField
    private String cmmdtyName = "";//商品名称

    /**
     * Quantity is kept as text: on insert the DAO stores String.valueOf of the model's quantity,
     * and on update it passes the model's value as it is.
     */
    @DatabaseField
    private String cmmdtyQty = "";//商品数量

    @DatabaseField
    private String commdtySpec = "";//商品规格

    @DatabaseField
    private String sourceType = "";//来源类型

    @DatabaseField
    private String salesPrice = "";//单位售价

    /**
     * Set by the DAO to the insert time in milliseconds, written as text. queryCartData sorts on
     * this column with the newest first.
     */
    @DatabaseField
    public String addTime = "";//商品添加时间

    /**
     * Unlike most fields this starts at "0" rather than empty, so a row that never had the flag
     * set stores "0".
     */
    @DatabaseField
    private String imageFlag = "0";//是否有图

    @DatabaseField
    private String imageVersionTimestamp = "";//时间参数

    /**
     * This fixed default is kept whenever no supplier code is copied in.
     */
    @DatabaseField
    private String supplierCode = "0000000000";//供应商编号

    /**
     * 称重
     */
    @DatabaseField
    private String totalPrice = "";//sku商品总金额
    /**
     * These weighing columns are not filled by CartDataDao's copy from the model, so rows it
     * inserts keep the empty defaults unless something else sets them.
     */
    @DatabaseField
    private String weightFlag = "";
    @DatabaseField
    private String weight = "";

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeightFlag() {
        return weightFlag;
    }

    public void setWeightFlag(String weightFlag) {
        this.weightFlag = weightFlag;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getCommdtySpec() {
        return commdtySpec;
    }

    public void setCommdtySpec(String commdtySpec) {
        this.commdtySpec = commdtySpec;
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

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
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

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }
}
