/*
 * Holds one product line shown in an order list, with its image, quantity, code, price and name
 * kept as strings. The image flag has two accessor pairs, getImgFlag/setImgFlag and
 * getImageFlag/setImageFlag, that share the single imgFlag field. getNewImageUrl derives an image
 * address from imageUrl each time it is called.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;

import java.io.Serializable;

/**
 * 订单商品列表实体类
 *
 */
public class OrderListGoods implements Serializable {
    private String imageUrl;
    private String quantity;
    private String commdtyCode;
    private String itemNo;
    private String price;
    private String commdtyName;
    private String imgFlag;
    /**
     * Kept on its own; getNewImageUrl uses neither this nor imgFlag.
     */
    private String imageVersionTimestamp;
    private String omsItemId;
    private String supplierCode;

    private String cloudDiamond;  //云钻抵扣

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getCloudDiamond() {
        return cloudDiamond;
    }

    public void setCloudDiamond(String cloudDiamond) {
        this.cloudDiamond = cloudDiamond;
    }

    public String getCommdtyName() {
        return commdtyName;
    }

    public void setCommdtyName(String commdtyName) {
        this.commdtyName = commdtyName;
    }

    public String getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(String imgFlag) {
        this.imgFlag = imgFlag;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCommdtyCode() {
        return commdtyCode;
    }

    public void setCommdtyCode(String commdtyCode) {
        this.commdtyCode = commdtyCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * An alias of getImgFlag: both pairs read and write imgFlag, so a value set through either
     * pair is seen by both.
     */
    public String getImageFlag() {
        return imgFlag;
    }

    public void setImageFlag(String imgFlag) {
        this.imgFlag = imgFlag;
    }

    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getOmsItemId() {
        return omsItemId;
    }

    public void setOmsItemId(String omsItemId) {
        this.omsItemId = omsItemId;
    }

    /**
     * Not cached. Each call passes the current imageUrl, with the two size arguments 200 and 200,
     * to SNImageURIBuilder.buildImgURI, so changing imageUrl changes the result.
     */
    public String getNewImageUrl() {
        return SNImageURIBuilder.buildImgURI(imageUrl, 200, 200);
    }
}
