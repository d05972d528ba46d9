/*
 * Wraps one recommended product parsed from a JSON object and exposes its name, price, codes and
 * promotion data for display. Image URLs are built from the goods code and image flag at a size
 * chosen by the image quality setting. The promotion type string drives two checks: whether the
 * name is treated specially and whether a logon is needed. The list position is not in the JSON
 * and has to be set by the caller through setPosition.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;

import org.apache.http.util.TextUtils;
import org.json.JSONObject;

public class Cart1Recommand extends Cart1BaseModel {
    private String sugGoodsCode;
    private String sugGoodsId;
    private String sugGoodsName;
    private String handwork;
    private String vendorId;
    private String sugGoodsDes;
    private String price;
    private String promotionInfo;
    private String promotionType;
    private String promotionId;
    private String persent;
    /**
     * Starts true and is not changed anywhere in this class.
     */
    public boolean isUseable = true;

    // 商品水印扩展标识
    private String imageFlag;

    /**
     * Zero until setPosition is called.
     */
    private int position;

    public Cart1Recommand(JSONObject jsonRecommand) {
        sugGoodsCode = getString(jsonRecommand, "sugGoodsCode");
        sugGoodsId = getString(jsonRecommand, "sugGoodsId");
        sugGoodsName = getString(jsonRecommand, "sugGoodsName");
        handwork = getString(jsonRecommand, "handwork");
        vendorId = getString(jsonRecommand, "vendorId");
        sugGoodsDes = getString(jsonRecommand, "sugGoodsDes");
        price = getString(jsonRecommand, "price");
        promotionInfo = getString(jsonRecommand, "promotionInfo");
        promotionType = getString(jsonRecommand, "promotionType");
        promotionId = getString(jsonRecommand, "promotionId");
        persent = getString(jsonRecommand, "persent");
        imageFlag = getString(jsonRecommand, "imageFlag");
    }

    public String getName() {
        return sugGoodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    /**
     * Requests size "400" when high-quality images are on and "200" otherwise.
     */
    public String getUrl() {

        return SuningFunctionUtils.isGetHighQuality() ? ImageUrlBuilder.buildImgURI(
                sugGoodsCode, 1, "400", CommodityUtils.parseInt(imageFlag)) :
                ImageUrlBuilder.buildImgURI(sugGoodsCode, 1, "200", CommodityUtils.parseInt(imageFlag));
    }

    public String getProductCode() {
        return sugGoodsCode;
    }

    public String getProdcutId() {
        return sugGoodsId;
    }

    /**
     * Returns the fixed ten-zero code instead of vendorId when vendorId is null or empty.
     */
    public String getSupplierCode() {
        return TextUtils.isEmpty(vendorId) ? "0000000000" : vendorId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getHandwork() {
        return handwork;
    }

    /**
     * Only promotion type "6"; every such item also counts as needing logon below.
     */
    public boolean isNameSpecial() {
        return "6".equals(promotionType);
    }

    /**
     * 返回是否需要登录，true需要
     */
    public boolean isNeedLogon() {

        // Types "1" through "6" give true; null or any other value gives false.
        return "1".equals(promotionType) || "2".equals(promotionType)
                || "3".equals(promotionType) || "4".equals(promotionType)
                || "5".equals(promotionType) || "6".equals(promotionType);
    }
}
