/*
 * Holds one self-checkout cart item, filled from a product search item plus a source type that
 * decides which price and spec fields are read. The constructor copies the product's fields,
 * stamps the add time and picks the prices. The predicates then classify the item as weighed,
 * weighed with a unit measure, or graded, and compare it with another item's codes so a caller can
 * find the matching cart line. Prices, weights and quantities stay as strings, and getWeightSum
 * rebuilds the total weight from quantity times weight each time it is called.
 */
package com.mivaro.mobile.msd.selfshopping.cart.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.commodity.sxslist.model.SXSProductSearchResult.ProductSearchResultBean.ProductListBean.ProductItem;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;

import java.io.Serializable;

/**
 * 商品实体，兼容扫码枪扫到的商品和基地商品
 */
public class SelfCart1Model implements Serializable {

    public int cmmdtyQty;
    private String totalPrice; //称重商品购物车商祥总价
    private String weightSum;
    public String cmmdtyCode;
    private String salesPrice;
    private String vipPrice;
    private String sourceType;      //订单类型
    private String commdtySpec;     //规格/单位
    private String cmmdtyName;
    private String imageUrl;
    public String addTime;
    public String imageFlag = "0";
    private String supplierCode = "0000000000";
    private String imageVersionTimestamp;

    private String gradeCode = ""; //分档码（商品标识）
    private String gradeName; //分档名称
    private String cmmdtyMark; //商品标识(商品:00,赠品:10)

    public String scanCode; //商品扫码枪码
    private String weightFlag; //称重标识（00 -> 不称重，01 -> 称重）
    private String cmmdtyNum; //计量单位（斤：0.5、1.0、1.5、2.0...,匹数：2.0、4.0、6.0...）
    private String weight; //称重商品重量
    private int availableQty; //保存库存数量

    public SelfCart1Model(ProductItem productItem, String sourceType) {
        // A null product leaves every field at its default: qty 0, imageFlag "0", the preset
        // supplierCode, gradeCode "", and the rest null.
        if (productItem != null) {
            cmmdtyCode = productItem.getCmmdtyCode();
            cmmdtyName = productItem.getCmmdtyName();
            cmmdtyQty = productItem.getShopcartNum();
            // With sourceType "1" the standard is used, otherwise the spec; a standard of "500g"
            // and unit "bag" gives "500g/bag", and a null part is written as the text "null".
            commdtySpec = new StringBuffer().append("1".equals(sourceType) ? productItem.getCmmdtyStandard() : productItem.getCmmdtySpec())
                    .append("/").append(productItem.getCmmdtyUnit()).toString();
            this.sourceType = sourceType;
            // The creation time in epoch milliseconds, kept as a decimal string.
            this.addTime = String.valueOf(System.currentTimeMillis());
            imageUrl = productItem.getImageUrl();

            imageVersionTimestamp = productItem.getImageVersionTimestamp();
            supplierCode = productItem.getSupplierCode();

            this.scanCode = productItem.getScanCode();
            this.weightFlag = productItem.getWeightFlag();
            this.cmmdtyNum = productItem.getCmmdtyNum();
            this.weight = productItem.getWeight();
            this.gradeCode = productItem.getGradeCode();
            this.gradeName = productItem.getGradeName();
            this.cmmdtyMark = productItem.getCmmdtyMark();
            this.availableQty = productItem.getAvailableQty();
            // For sourceType "1", prices come from the nested inventory data; when that is absent,
            // salesPrice falls back to "-1" and vipPrice to "".
            if ("1".equals(sourceType)) {
                salesPrice = productItem.getInvData() != null ? productItem.getInvData().getPrice() : "-1";
                vipPrice = productItem.getInvData() != null ? productItem.getInvData().getVipPrice() : "";
            } else {
                // This relies on weightFlag having been set above: weighed items take the
                // product's total price as their sales price, and other items take the unit price.
                salesPrice = isWeightProduct() ? productItem.getTotalPrice() : productItem.getPrice();
                vipPrice = productItem.getVipPrice();
            }
        }
    }

    /**
     * 保存库存数量属性值的构造函数
     */
    public SelfCart1Model(ProductItem productListBean, String itemSaleType, int availableQty) {
        // The delegated constructor first sets availableQty from the product, and the argument
        // then overwrites it, so the explicit stock count wins.
        this(productListBean, itemSaleType);
        this.availableQty = availableQty;
    }

    public boolean isWeightProduct() {
        return "01".equals(weightFlag);
    }

    public boolean isWeightUnitProduct() {
        // Weighed items that also carry a measuring step (for example "0.5") in cmmdtyNum.
        return "01".equals(weightFlag) && !TextUtils.isEmpty(cmmdtyNum);
    }

    public String getWeightGradeKey() {
        // Graded items group by their grade code; all others group by their commodity code.
        return isGradeProduct() ? gradeCode : cmmdtyCode;
    }

    //是否是分档商品
    public boolean isGradeProduct() {
        return !TextUtils.isEmpty(gradeCode);
    }

    public boolean isSameGradeProduct(String cmmdtyCode, String gradeCode) {
        // This is false whenever either grade code is empty, so two ungraded items never match
        // here even if their commodity codes are equal.
        return isGradeProduct() && !TextUtils.isEmpty(gradeCode) && this.cmmdtyCode.equals(cmmdtyCode) && this.gradeCode.equals(gradeCode);
    }

    /**
     * The scan codes are compared with TextUtils.equals, so two null scan codes count as equal.
     */
    public boolean isSameWeightProduct(String weightFlag, String cmmdtyCode, String scanCode) {
        // Both sides must be flagged "01"; this item's cmmdtyCode must be non-null.
        return isWeightProduct() && "01".equals(weightFlag) && this.cmmdtyCode.equals(cmmdtyCode) && TextUtils.equals(this.scanCode, scanCode);
    }

    @Override
    public String toString() {
        return "SelfCart1Model{" +
                "cmmdtyQty=" + cmmdtyQty +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                '}';
    }

    public int getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(int availableQty) {
        this.availableQty = availableQty;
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

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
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

    public String getImageUrl() {
        // The raw URL is stored, and each call passes it to SNImageURIBuilder with 200 by 200, so
        // callers always get the sized form.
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

    public String getWeightSum() {
        if (isWeightProduct()) {
            // A quantity of 3 and a weight of "0.5" give 1.5, stored as "1.5"; an unparseable
            // weight uses the 0.0 fallback, giving "0.0".
            double sum = getCmmdtyQty() * StringUtil.stringToDouble(getWeight(), 0.0);
            weightSum = String.valueOf(sum);
        }
        // For items that are not weighed, no sum is computed and the field is returned as it
        // stands.
        return weightSum;
    }
}
