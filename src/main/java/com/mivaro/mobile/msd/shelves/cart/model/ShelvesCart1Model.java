/*
 * Represents one product line in the shelves cart, built either from a product search result item
 * or from a stored CartData record. It answers the weight and grade questions that request
 * builders such as SaveCouponParams use to group lines. Weighed products are those whose
 * weightFlag is "01", and grade products are those with a non-empty gradeCode; getWeightGradeKey
 * combines code and grade into a key that separates them. Several fields are public and can be
 * written directly, bypassing the setters. The two constructors fill different subsets of fields,
 * so which answers are meaningful depends on how the object was built.
 */
package com.mivaro.mobile.msd.shelves.cart.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.shelves.cart.dao.CartData;

import java.io.Serializable;

public class ShelvesCart1Model implements Serializable{

    public String cmmdtyCode = "";
    private String cmmdtyName;
    public int cmmdtyQty;
    private String commdtySpec;
    /**
     * 1接入的传过来的是哈哈图的数据 其它
     */
    private String sourceType;
    private String salesPrice;
    public String addTime;

    /**
     * Kept only when no source is given. Both constructors replace it with the source's value,
     * which may be null.
     */
    private String supplierCode = "0000000000";

    public String imageFlag = "0";

    /**
     * 图片地址
     */
    private String imageUrl;
    private String imageVersionTimestamp;
    private String totalPrice;//总价
    private String weightFlag; // 是否是称重商品 01：是；00:不是称重
    private String weight; // 单个称重商品的总重量
    public String scanCode = ""; // 扫码购/spy等
    private String cmmdtyNum; // 称重商品识别数量，称重数量，即重量；无称重数量时，由订货数量乘以称重数量得出

    private String gradeCode = "";// 分档码（用于区分同为称重商品的不同分档）
    private String gradeName;// 分档名，用于界面显示区分
    private String cmmdtyMark;// 分档商品标签


    /**
     * Fields keep their declared defaults when item is null. The spec text is the standard when
     * sourceType is "1", otherwise the spec, followed by "/" and the unit; for example "500g" and
     * "bag" give "500g/bag". It becomes empty when either part is empty or the literal text null,
     * in any letter case.
     */
    public ShelvesCart1Model(SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem item, String sourceType) {
        if (item != null){
            this.cmmdtyCode = item.getCmmdtyCode();
            this.cmmdtyName = item.getCmmdtyName();
            this.cmmdtyQty = item.getShopcartNum();
            StringBuilder standard = new StringBuilder();
            // A null value appended to a StringBuilder becomes the text "null", which the check
            // below treats the same as empty.
            standard.append("1".equals(sourceType) ? item.getCmmdtyStandard() : item.getCmmdtySpec());
            if (!TextUtils.isEmpty(standard.toString()) && !standard.toString().equalsIgnoreCase("null")){
                if (!TextUtils.isEmpty(item.getCmmdtyUnit()) && !item.getCmmdtyUnit().equalsIgnoreCase("null")) {
                    standard = standard.append("/").append(item.getCmmdtyUnit());
                    this.commdtySpec = standard.toString();
                } else {
                    this.commdtySpec = "";
                }
            }else{
                this.commdtySpec = "";
            }
            this.sourceType = sourceType;
            // Records when this line was created from the item, as milliseconds since the epoch in
            // text form.
            this.addTime = String.valueOf(System.currentTimeMillis());
            this.imageUrl = item.getImageUrl();
            this.imageVersionTimestamp = item.getImageVersionTimestamp();
            this.supplierCode = item.getSupplierCode();
            this.scanCode = item.getScanCode();
            this.weightFlag = item.getWeightFlag();
            this.cmmdtyNum = item.getCmmdtyNum();
            this.weight = item.getWeight();
            this.gradeCode = item.getGradeCode();
            this.gradeName = item.getGradeName();
            this.cmmdtyMark = item.getCmmdtyMark();
            // Must run after weightFlag is assigned, since isWeightProduct reads it. Source "1"
            // takes the price from the inventory data, or "-1" when there is none. Other sources
            // use the total price for weighed items and the unit price otherwise.
            if("1".equals(sourceType)) {
                this.salesPrice = item.getInvData() != null ? item.getInvData().getPrice() : "-1";
            } else {
                this.salesPrice = isWeightProduct() ? item.getTotalPrice() : item.getPrice();
            }
        }
    }

    /**
     * Copies a stored record but not imageUrl, scanCode, cmmdtyNum or the grade fields, so those
     * keep their defaults. As a result, isGradeProduct is false because gradeCode stays empty, and
     * isWeightUnitProduct is false because cmmdtyNum stays null.
     */
    public ShelvesCart1Model(CartData cartData) {
        if (cartData != null){
            this.cmmdtyCode = cartData.getCmmdtyCode();
            this.cmmdtyName = cartData.getCmmdtyName();
            // A quantity that is null or not an integer leaves cmmdtyQty at 0, because the
            // exception is swallowed.
            try {
                this.cmmdtyQty = Integer.valueOf(cartData.getCmmdtyQty());
            }catch(Exception e){
            }
            this.commdtySpec = cartData.getCommdtySpec();
            this.sourceType = cartData.getSourceType();
            this.salesPrice = cartData.getSalesPrice();
            this.addTime = cartData.getAddTime();
            this.imageFlag = cartData.getImageFlag();
            this.imageVersionTimestamp = cartData.getImageVersionTimestamp();
            this.supplierCode = cartData.getSupplierCode();
            this.totalPrice = cartData.getTotalPrice();
            this.weightFlag = cartData.getWeightFlag();
            this.weight = cartData.getWeight();
        }
    }

    public boolean isWeightProduct() {
        return "01".equals(weightFlag);
    }

    public boolean isWeightUnitProduct() {
        return isWeightProduct() && !TextUtils.isEmpty(cmmdtyNum);
    }

    /**
     * Both this line and the given flag must be "01". Scan codes are compared with
     * TextUtils.equals, so two null scan codes count as equal; this.cmmdtyCode must be non-null
     * for the equals call.
     */
    public boolean isSameWeightProduct(String weightFlag, String cmmdtyCode, String scanCode) {
        return isWeightProduct() && "01".equals(weightFlag) && this.cmmdtyCode.equals(cmmdtyCode) && TextUtils.equals(this.scanCode, scanCode);
    }

    public boolean isGradeProduct() {
        return !TextUtils.isEmpty(gradeCode);
    }

    /**
     * Needs a grade on this line and a non-empty gradeCode argument, so two lines with no grade
     * are never treated as the same grade product.
     */
    public boolean isSameGradeProduct(String cmmdtyCode, String gradeCode) {
        return isGradeProduct() && !TextUtils.isEmpty(gradeCode) && this.cmmdtyCode.equals(cmmdtyCode) && this.gradeCode.equals(gradeCode);
    }

    /**
     * Joins code and grade with no separator: code "A1" with grade "G2" gives "A1G2", and a line
     * without a grade is keyed by its code alone.
     */
    public String getWeightGradeKey() {
        return isGradeProduct() ? cmmdtyCode + gradeCode : cmmdtyCode;
    }

    @Override
    public String toString() {
        return "ShelvesCart1Model{" +
                "cmmdtyQty=" + cmmdtyQty +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                '}';
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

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

    public String getCmmdtyNum() {
        return cmmdtyNum;
    }

    public void setCmmdtyNum(String cmmdtyNum) {
        this.cmmdtyNum = cmmdtyNum;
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

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getCommdtySpec() {
        return commdtySpec;
    }

    public void setCommdtySpec(String commdtySpec) {
        this.commdtySpec = commdtySpec;
    }

    public int getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(int cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    /**
     * Returns the result of SNImageURIBuilder.buildImgURI with 200 and 200 rather than the stored
     * field. There is no setter for imageUrl, so only the search-item constructor sets it.
     */
    public String getImageUrl() {
        return SNImageURIBuilder.buildImgURI(imageUrl, 200, 200);
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getCmmdtyMark() {
        return cmmdtyMark;
    }

    public void setCmmdtyMark(String cmmdtyMark) {
        this.cmmdtyMark = cmmdtyMark;
    }
}
