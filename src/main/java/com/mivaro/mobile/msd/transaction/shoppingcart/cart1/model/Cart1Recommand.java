/*
 * Represents a product recommended in the cart. It is built either from a trade-part set, which
 * fills only the code, name, seller and price, or from a JSON object with the full set of
 * suggestion fields. The getters return the raw values, except for getUrl and getSupplierCode.
 * getUrl builds an image address at 400 or 200 depending on the quality setting, and
 * getSupplierCode substitutes a default when the vendor is empty. The numeric TAG constants
 * classify promotionType: isNeedLogon and isNameSpecial test it, and setPromotionTag uses it to
 * pick the colour of a label view.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.SuningFunctionUtils;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 购物车推荐商品
 *
 */
public class Cart1Recommand extends Cart1BaseModel implements Serializable {
    /**
     * Values compared against promotionType. isNeedLogon and setPromotionTag each use only a
     * subset of them.
     */
    public static final String TAG_BIG_PARTY = "1";
    public static final String TAG_RUSH_BUY = "2";
    public static final String TAG_GROUP_BUY = "3";
    public static final String TAG_FLASH_BUY = "4";
    public static final String TAG_MOBILE_VIP = "5";
    public static final String TAG_FAMOUS_SALE = "6";
    public static final String TAG_COUPLE = "7";
    public static final String TAG_STRAIGHT = "8";
    public static final String TAG_LIMITED_PROMOTION = "9";
    public static final String TAG_EXPLOSION_RUSH_BUY = "10";
    public static final String TAG_GIFT = "101";
    public static final String TAG_FREE_SHIP = "102";
    public static final String TAG_COUPON = "103";
    public static final String TAG_SEA_BUY = "104";//海淘馆
    private String sugGoodsCode;
    private String sugGoodsId;
    private String sugGoodsName;
    private String handwork;
    private String vendorId;
    private String sugGoodsDes;
    private String price;
    private String accPrice;
    private String promotionInfo;
    private String promotionType;
    private String promotionId;
    private String labelCode;
    private String labelName;
    private String labelDesc;
    /**
     * Defaults to true and is not changed by either constructor.
     */
    public boolean isUseable = true;
    private String shopId;
    /**
     * Not set from JSON. It is assigned only through setPosition.
     */
    private int position;
    private String persent;

    /**
     * Fills only the code, name, vendor and accPrice. The other fields stay null, so for example
     * getPrice returns null and getSupplierCode falls back to its default.
     */
    public Cart1Recommand(TradePartSetModel recommendSets) {
        sugGoodsCode = recommendSets.partNumber;
        sugGoodsName = recommendSets.partName;
        vendorId = recommendSets.sellerNo;
        accPrice = recommendSets.tradePartSePrice;
    }

    public Cart1Recommand(JSONObject cmmdtyObject) {
        sugGoodsCode = getString(cmmdtyObject, "sugGoodsCode");
        sugGoodsId = getString(cmmdtyObject, "sugGoodsId");
        sugGoodsName = getString(cmmdtyObject, "sugGoodsName");
        handwork = getString(cmmdtyObject, "handwork");
        vendorId = getString(cmmdtyObject, "vendorId");
        sugGoodsDes = getString(cmmdtyObject, "sugGoodsDes");
        price = getString(cmmdtyObject, "price");
        accPrice = getString(cmmdtyObject, "accPrice");
        promotionInfo = getString(cmmdtyObject, "promotionInfo");
        promotionType = getString(cmmdtyObject, "promotionType");
        promotionId = getString(cmmdtyObject, "promotionId");
        persent = getString(cmmdtyObject, "persent");
        labelCode = getString(cmmdtyObject, "labelCode");
        labelName = getString(cmmdtyObject, "labelName");
        labelDesc = getString(cmmdtyObject, "labelDesc");
        shopId = getString(cmmdtyObject, "shopId");
    }

    public String getName() {
        return sugGoodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getAccPrice() {
        return accPrice;
    }

    public String getUrl() {
        // When high quality is enabled, passes 400 as the last size argument, otherwise 200. Both
        // use the product code and 1.
        return SuningFunctionUtils.isGetHighQuality() ? ImageUrlBuilder.buildImgURI(sugGoodsCode,
                1, 400) : ImageUrlBuilder.buildImgURI(sugGoodsCode, 1, 200);
    }

    public String getLabelCode() {
        return labelCode;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLabelDesc() {
        return labelDesc;
    }

    public String getProductCode() {
        return sugGoodsCode;
    }

    public String getProdcutId() {
        return sugGoodsId;
    }

    public String getSupplierCode() {
        // An empty or null vendorId is replaced by a fixed ten-zero code, so callers always get a
        // non-empty value.
        return TextUtils.isEmpty(vendorId) ? "0000000000" : vendorId;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public String getPromotionInfo() {
        return promotionInfo;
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

    public boolean isNameSpecial() {
        // True only for promotion type "6".
        return TAG_FAMOUS_SALE.equals(promotionType);
    }

    public boolean isNeedLogon() {

        // True for eight of the tags: "1" through "6", "9" and "10". The types "7", "8" and "101"
        // through "104" do not require logon.
        return TAG_BIG_PARTY.equals(promotionType)
                || TAG_RUSH_BUY.equals(promotionType)
                || TAG_GROUP_BUY.equals(promotionType)
                || TAG_FLASH_BUY.equals(promotionType)
                || TAG_MOBILE_VIP.equals(promotionType)
                || TAG_FAMOUS_SALE.equals(promotionType)
                || TAG_LIMITED_PROMOTION.equals(promotionType)
                || TAG_EXPLOSION_RUSH_BUY.equals(promotionType)
        ;
    }

    public void setPromotionTag(TextView tView) {
        // Always shows the view and sets promotionInfo as its text, even when the promotion type
        // is empty.
        tView.setText(promotionInfo);
        tView.setVisibility(View.VISIBLE);
        // 默认红色标签
        int rBgId = R.drawable.public_label_bg_red;
        if (!TextUtils.isEmpty(promotionType)) {
            // "5" selects blue, "101", "7" and "8" select orange, and "104" selects purple. An
            // empty or unlisted type keeps the red default.
            if (TAG_MOBILE_VIP.equals(promotionType)) {
                rBgId = R.drawable.public_label_bg_bule;
            } else if (TAG_GIFT.equals(promotionType) || TAG_COUPLE.equals(promotionType) || TAG_STRAIGHT.equals(promotionType)) {
                rBgId = R.drawable.public_label_bg_orange;
            } else if (TAG_SEA_BUY.equals(promotionType)) {
                rBgId = R.drawable.public_label_bg_purple;
            }
        }
        tView.setBackgroundResource(rBgId);
    }
}
