/*
 * Represents one product line of the cloud cart, built from a server product object, from a
 * ProductInfo, or left at defaults. Server data lives in string fields, and tickStatus and
 * cmmdtyStatus are compared against the "1" and "0" flags to give the ticked, selectable and
 * unavailable states. Quantity is read through modifyQty, which starts equal to the parsed
 * cmmdtyQty and is the field the quantity getters and setters use, while cmmdtyQty keeps the
 * server value. The edit selection is a separate boolean that never touches tickStatus. Equality
 * and hashing go by cmmdtyCode alone.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.model.ProductInfo;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.mobile.sdk.logger.LogX;

import java.util.List;

import org.json.JSONObject;

public class Cart1CloudProductInfo extends Cart1BaseModel {
    public String errorCode;
    public String itemNo;
    public String cmmdtyCode;
    public String cmmdtyName;
    public String commdtySpec;
    public String cmmdtyBrand;
    public String cmmdtyStatus;
    public String cmmdtyGroup;
    /**
     * Quantity as parsed from the server; 0 when missing or not a number.
     */
    public int cmmdtyQty;

    public String firstSalesPrice;
    public String salesPrice;
    public String listPrice;
    public String freightAmount;

    public String arrivalQty;
    public String availableQty;
    public String tickStatus;
    public String addTime;

    public String errorDesc;

    public static final String TRUE_FLG = "1";// 是选中
    public static final String FALSE_FLG = "0";
    public String cityId;
    private String imageFlag;

    public int modifyQty;//修改后商品件数
    /**
     * Local edit selection, false by default and independent of tickStatus.
     */
    public boolean editTickStatus;

    @Override
    public String toString() {
        return "Cart1CloudProductInfo{" +
                "cmmdtyQty=" + cmmdtyQty +
                ", modifyQty=" + modifyQty +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                '}';
    }

    /**
     * errorInfoList may be null; itemNo is read from cmmdtyHeadInfo first and then overwritten
     * from mainCmmdtyDetailInfo when that object exists.
     */
    public Cart1CloudProductInfo(JSONObject jsonProduct, List<Cart1CloudErrorInfo> errorInfoList) {
        JSONObject jsonHead = getJSONObject(jsonProduct, "cmmdtyHeadInfo");
        if (jsonHead != null) {
            itemNo = getString(jsonHead, "itemNo");
        }

        JSONObject jsonMainCmmdtyInfo = getJSONObject(jsonProduct, "mainCmmdtyInfo");
        if (jsonMainCmmdtyInfo != null) {
            JSONObject jsonMainDetailCmmdtyInfo = getJSONObject(jsonMainCmmdtyInfo, "mainCmmdtyDetailInfo");
            if (jsonMainDetailCmmdtyInfo != null) {
                itemNo = getString(jsonMainDetailCmmdtyInfo, "itemNo");
                cmmdtyCode = getString(jsonMainDetailCmmdtyInfo, "cmmdtyCode");
                cmmdtyName = getString(jsonMainDetailCmmdtyInfo, "cmmdtyName");
                cmmdtyStatus = getString(jsonMainDetailCmmdtyInfo, "cmmdtyStatus");
                commdtySpec = getString(jsonMainDetailCmmdtyInfo, "commdtySpec");
                cmmdtyBrand = getString(jsonMainDetailCmmdtyInfo, "cmmdtyBrand");
                cmmdtyGroup = getString(jsonMainDetailCmmdtyInfo, "cmmdtyGroup");
                salesPrice = getString(jsonMainDetailCmmdtyInfo, "salesPrice");
                tickStatus = getString(jsonMainDetailCmmdtyInfo, "tickStatus");// "1", "选中  0:未选中"
                firstSalesPrice = getString(jsonMainDetailCmmdtyInfo, "firstSalesPrice");
                listPrice = getString(jsonMainDetailCmmdtyInfo, "listPrice");
                freightAmount = getString(jsonMainDetailCmmdtyInfo, "freightAmount");
                arrivalQty = getString(jsonMainDetailCmmdtyInfo, "arrivalQty");
                availableQty = getString(jsonMainDetailCmmdtyInfo, "availableQty");
                addTime = getString(jsonMainDetailCmmdtyInfo, "addTime");
                imageFlag = getString(jsonMainDetailCmmdtyInfo, "imageFlag");
                // Both lookups run after itemNo is assigned above, since they match error entries
                // by itemNo; with no match each field is an empty string.
                errorDesc = getErrorDesc(errorInfoList);
                errorCode = getErrorCode(errorInfoList);

                // A missing or non-numeric value such as "abc" makes the parse throw, so the
                // quantity falls back to 0 and the failure is logged.
                try {
                    cmmdtyQty = Integer.valueOf(getString(jsonMainDetailCmmdtyInfo, "cmmdtyQty"));
                } catch (Exception e) {
                    LogX.e("Cart1CloudProductInfo", " cmmdtyQty is Exception");
                    cmmdtyQty = 0;
                }
                // Both quantities start equal, so an unedited product reports the server quantity.
                modifyQty = cmmdtyQty;
            }
        }

    }

    /**
     * 创造一个只使用初始默认值的商品对象
     */
    public Cart1CloudProductInfo() {
    }

    /**
     * Builds a ticked product from detail-page data; code, name and spec become empty strings
     * instead of null, while the price is copied as is. cmmdtyQty is never set here, so it stays 0
     * and modifyQty starts at 0 too.
     */
    public Cart1CloudProductInfo(ProductInfo product) {
        if (product != null) {
            cmmdtyCode = getNotNull(product.goodsCode);
            cmmdtyName = getNotNull(product.goodsName);
            salesPrice = product.sellingPrice;
            commdtySpec = getNotNull(product.commdtySpec);// 详情中商品型号赋值
            tickStatus = TRUE_FLG;
            this.modifyQty = cmmdtyQty;
        }
    }

    public boolean isChecked() {
        return TRUE_FLG.equals(tickStatus);
    }

    /**
     * True only for cmmdtyStatus "0"; getStatus is true only for "1", so any other value makes
     * both false.
     */
    public boolean isCanntCheck() {
        return FALSE_FLG.equals(cmmdtyStatus);
    }

    public boolean isEditChecked() {
        return editTickStatus;
    }

    public String getProductCode() {
        return cmmdtyCode;
    }

    public String getPrice() {
        return salesPrice;
    }

    public void setEditCheck(boolean isCheck) {
        editTickStatus = isCheck;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    /**
     * Writes the same "1"/"0" flags that isChecked reads.
     */
    public void setChecked(boolean isCheck) {
        tickStatus = isCheck ? TRUE_FLG : FALSE_FLG;
    }

    /**
     * Uses size "160" when high-quality images are on and "100" otherwise, with the image flag
     * passed through as an int.
     */
    public String getImageUrl() {
        return SuningFunctionUtils.isGetHighQuality() ? ImageUrlBuilder.buildImgURI(
                cmmdtyCode, 1, "160", CommodityUtils.parseInt(imageFlag)) :
                ImageUrlBuilder.buildImgURI(cmmdtyCode, 1, "100", CommodityUtils.parseInt(imageFlag));
    }

    public void setQuantity(int quantity) {
        this.modifyQty = quantity;
    }

    /**
     * On a parse failure the stack trace is printed and modifyQty keeps its previous value.
     */
    public void setStrQuantity(String strQuantity) {
        try {
            this.modifyQty = Integer.valueOf(strQuantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getStatus() {
        return TRUE_FLG.equals(cmmdtyStatus);
    }

    /**
     * Returns the first matching entry's message, or an empty string when the list is null or
     * nothing matches; null entries are skipped.
     */
    private String getErrorDesc(List<Cart1CloudErrorInfo> errorInfoList) {
        if (errorInfoList != null) {
            for (Cart1CloudErrorInfo errorInfo : errorInfoList) {
                if (errorInfo != null && itemNo.equals(errorInfo.itemNo)) {
                    return errorInfo.errorMessage;
                }
            }
        }
        return "";
    }

    /**
     * Same search as the description lookup but returns the code, so both fields come from the
     * same first matching entry.
     */
    private String getErrorCode(List<Cart1CloudErrorInfo> errorInfoList) {
        if (errorInfoList != null) {
            for (Cart1CloudErrorInfo errorInfo : errorInfoList) {
                if (errorInfo != null && itemNo.equals(errorInfo.itemNo)) {
                    return errorInfo.errorCode;
                }
            }
        }
        return "";
    }

    public int getQuantity() {
        return modifyQty;
    }

    public String getStrQuantity() {
        return String.valueOf(modifyQty);
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getProductName() {
        return cmmdtyName;
    }

    public String getNormal() {
        return listPrice;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCommdtySpec() {
        return commdtySpec;
    }

    /**
     * Null and empty both map to an empty string.
     */
    private String getNotNull(String data) {
        return TextUtils.isEmpty(data) ? "" : data;
    }

    /**
     * Two products are equal when their cmmdtyCode strings match, two null codes included; objects
     * of other types fall back to the superclass check.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        boolean result = false;
        if (object instanceof Cart1CloudProductInfo) {
            Cart1CloudProductInfo info = (Cart1CloudProductInfo) object;
            result = TextUtils.equals(this.cmmdtyCode, info.cmmdtyCode);
        } else {
            result = super.equals(object);
        }
        return result;
    }

    /**
     * Matches equals: equal codes give equal hashes, and a null code hashes to 37.
     */
    @Override
    public int hashCode() {
        return (this.cmmdtyCode == null ? 0 : this.cmmdtyCode.hashCode()) + 37;
    }

}
