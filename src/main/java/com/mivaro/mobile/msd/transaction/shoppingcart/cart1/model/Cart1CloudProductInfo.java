/*
 * Models one shopping-cart line item that can be built three ways: from a product picked in the
 * app, from a locally stored CartData row, or from a cloud JSON object together with the cloud's
 * error list. The item keeps two quantities. cmmdtyQty is what was loaded, and modifyQty is what
 * the user is editing; the quantity getters and setters use only modifyQty. Tick and sale status
 * are kept as "1"/"0" strings and read through the boolean helpers. Promotion prices, limits and
 * remaining counts come from productActivity. Only the JSON constructor creates productActivity,
 * so on items built any other way those accessors fall back to "" or 0.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudErrorInfo;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.dao.CartData;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 购物车
 *
 */
public class Cart1CloudProductInfo extends Cart1BaseModel {
    /**
     * Flag values used for both tickStatus (ticked or not) and cmmdtyStatus (sellable or not).
     */
    public static final String TRUE_FLG = "1";
    public static final String FALSE_FLG = "0";
    /**
     * Marks stock that has not been synced. It is the default for inventoryQty and the fallback
     * argument used when parsing it from JSON.
     */
    public static final int NO_SYN_QTY = -1;// 未同步库存
    public static final int MAX_LOCAl_PRODUCT_NUM = 99;//最多商品数量
    /**
     * 商品编码
     */
    public String cmmdtyCode;
    /**
     * 名称
     */
    public String cmmdtyName;
    /**
     * 规格
     */
    public String commdtySpec;
    /**
     * 店铺编码
     */
    public String shopCode;
    /**
     * 商品来源类型
     */
    public String sourceType;
    /**
     * 售价
     */
    public String salesPrice;
    /**
     * 加入时间
     */
    public String addTime;
    /**
     * 选中标志位
     */
    public String tickStatus;
    /**
     * 商品数量
     */
    public int cmmdtyQty;

    /**
     * 修改数量
     */
    public int modifyQty;
    /**
     * 商品状态0不可售，1可售
     */
    public String cmmdtyStatus;
    /**
     * 商品图片更新时间
     */
    public String imageVersionTimestamp;
    /**
     * 商品图片url
     */
    public String imageUrl;

    /**
     * 错误信息描述
     */
    public String errorDesc;

    /**
     * Error code matched to this item by itemNo from the cloud error list. It is "" when no entry
     * matches.
     */
    public String errorCode;
    /**
     * 图片标识，无图：0，有图：1
     */
    public String imageFlag;

    /**
     * 库存来源
     */
    public String inventorySource;

    public String deliverStoreCode;

    /**
     * Starts at NO_SYN_QTY, so items not built from JSON report unsynced stock.
     */
    public int inventoryQty = -1;
    //商品类型
    public String salesType;
    /**
     * Not assigned by any constructor here.
     */
    public PreferentialActivity preferentialActivity;
    /**
     * Non-null only for items built from JSON. Every activity accessor below checks it for null
     * first.
     */
    public ProductActivity productActivity;
    //会员价
    public String vipPrice;
    //用户在多选框中的选择状态
    public boolean editTickStatus;
    //店铺信息
    public String shopName;
    public String itemNo;
    public String freightAmount;

    /**
     * Creates an empty item; every field keeps its Java default.
     */
    public Cart1CloudProductInfo() {
    }

    /**
     * A null product leaves every field at its default. Otherwise the item starts ticked and
     * sellable, and empty text fields are normalised to "".
     */
    public Cart1CloudProductInfo(ProductInfo product) {
        if (product != null) {
            cmmdtyCode = getNotNull(product.commdtyCode);
            cmmdtyName = getNotNull(product.commdtyName);
            commdtySpec = getNotNull(product.commdtySpec);
            shopCode = getNotNull(product.shopCode);
            sourceType = getNotNull(product.sourceType);
            salesPrice = product.commdtyPrice;
            vipPrice = product.vipPrice;
            tickStatus = TRUE_FLG;
            // cmmdtyQty has not been assigned yet at this point, so both quantities stay 0.
            modifyQty = cmmdtyQty;
            cmmdtyStatus = "1";
            imageFlag = getNotNull(product.imageFlag);
            imageVersionTimestamp = getNotNull(product.imageVersionTimestamp);
            salesType = getNotNull(product.salesType);
            // An empty sales type defaults to "0", the same as in the other two constructors, so
            // getCmmdtyType has a value to compare against.
            salesType = TextUtils.isEmpty(salesType) ? "0" : salesType;
            imageUrl = getNotNull(product.getImageUrl());
        }
    }

    /**
     * 由云端下载转换而来，不存在错误信息
     *
     * @param cartData cartData
     */
    public Cart1CloudProductInfo(CartData cartData) {
        // Copies the stored row field by field. The generic property columns carry the image
        // timestamp (0), sales type (1), image URL (2) and VIP price (3).
        itemNo = cartData.getItemNo();
        shopCode = cartData.getShopCode();
        shopName = cartData.getShopName();
        tickStatus = cartData.getTickStatus();
        sourceType = cartData.getSourceType();
        cmmdtyCode = cartData.getCmmdtyCode();
        cmmdtyName = cartData.getCmmdtyName();
        cmmdtyStatus = cartData.getCmmdtyStatus();
        commdtySpec = cartData.getCommdtySpec();
        sourceType = cartData.getSourceType();
        salesPrice = cartData.getSalesPrice();
        freightAmount = cartData.getFreightAmount();
        imageFlag = cartData.getImageFlag();
        addTime = cartData.getAddTime();
        imageVersionTimestamp = cartData.getProperty0();
        salesType = getNotNull(cartData.getProperty1());
        imageUrl = getNotNull(cartData.getProperty2());
        vipPrice = getNotNull(cartData.getProperty3());
        salesType = TextUtils.isEmpty(salesType) ? "0" : salesType;
        try {
            // Integer.valueOf throws on null or non-numeric text. If the first parse fails, the
            // second is skipped and both quantities stay 0. If only the second fails, cmmdtyQty
            // keeps its parsed value and modifyQty stays 0.
            cmmdtyQty = Integer.valueOf(cartData.getCmmdtyQty());
            modifyQty = Integer.valueOf(cartData.getModifyQty());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sourceType and deliverStoreCode parameters are not stored. this.sourceType is taken from
     * the JSON instead.
     */
    public Cart1CloudProductInfo(JSONObject cmmdtyObject, String sourceType, String
            deliverStoreCode, List<Cart1CloudErrorInfo> errorInfolist) {
        itemNo = getString(cmmdtyObject, "itemNo");
        cmmdtyCode = getString(cmmdtyObject, "cmmdtyCode");
        cmmdtyName = getString(cmmdtyObject, "cmmdtyName");
        cmmdtyStatus = getString(cmmdtyObject, "cmmdtyStatus");
        commdtySpec = getString(cmmdtyObject, "commdtySpec");
        salesType = getString(cmmdtyObject, "salesType");
        salesType = TextUtils.isEmpty(salesType) ? "0" : salesType;
        salesPrice = getString(cmmdtyObject, "salesPrice");
        vipPrice = getString(cmmdtyObject, "vipPrice");
        tickStatus = getString(cmmdtyObject, "tickStatus");
        this.sourceType = getString(cmmdtyObject, "sourceType");
        freightAmount = getString(cmmdtyObject, "freightAmount");
        addTime = getString(cmmdtyObject, "addTime");
        imageFlag = getString(cmmdtyObject, "imageFlag");

        imageVersionTimestamp = getString(cmmdtyObject, "imageVersionTimestamp");
        // itemNo has to be read before these lookups, because both match error entries against
        // this.itemNo.
        errorDesc = getErrorDesc(errorInfolist);
        errorCode = getErrorCode(errorInfolist);
        cmmdtyQty = StringUtil.stringToInt(getString(cmmdtyObject, "cmmdtyQty"), 0);
        // The editable quantity starts equal to the loaded one. For example, "3" in the JSON gives
        // cmmdtyQty 3 and modifyQty 3.
        modifyQty = cmmdtyQty;
        inventoryQty = StringUtil.stringToInt(getString(cmmdtyObject, "inventoryQty"), NO_SYN_QTY);
        productActivity = new ProductActivity(cmmdtyObject);
        imageUrl = getString(cmmdtyObject, "imageUrl");
    }

    @Override
    public String toString() {
        return "Cart1CloudProductInfo{" +
                "cmmdtyQty=" + cmmdtyQty +
                "cmmdtyStatus=" + cmmdtyStatus +
                ", inventoryQty=" + inventoryQty +
                ", modifyQty=" + modifyQty +
                ", salesType=" + salesType +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                '}';
    }

    /**
     * True only for exactly "1". A null or any other value counts as unticked.
     */
    public boolean isChecked() {
        return TRUE_FLG.equals(tickStatus);
    }

    /**
     * 不可售
     *
     * @return true or false
     */
    public boolean isCanntCheck() {
        // True only for status "0". A null status is neither unsellable here nor sellable in
        // getStatus.
        return FALSE_FLG.equals(cmmdtyStatus);
    }

    /**
     * 编辑时选中
     *
     * @return true or false
     */
    public boolean isEditChecked() {
        // A separate selection used in edit mode. It is independent of tickStatus.
        return editTickStatus;
    }

    public String getProductCode() {
        return cmmdtyCode;
    }

    public String getPrice() {
        return salesPrice;
    }

    public void setEditCheck(boolean editTickStatus) {
        this.editTickStatus = editTickStatus;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public void setChecked(boolean isChecked) {
        // Writes the shared flag strings, so isChecked reads back the same boolean that was set.
        tickStatus = isChecked ? TRUE_FLG : FALSE_FLG;
    }
    public String getNewImageUrl(){
        // Builds a resized image address from imageUrl with 200 and 200 as the size arguments.
        return SNImageURIBuilder.buildImgURI(imageUrl,200,200);
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setQuantity(int quantity) {
        // Changes only the edited quantity. cmmdtyQty keeps the value that was loaded.
        modifyQty = quantity;
    }

    /**
     * Text that is not a valid integer is logged and leaves modifyQty unchanged. For example, "5"
     * sets 5, while "abc" keeps the previous value.
     */
    public void setStrQuantity(String quantity) {
        try {
            modifyQty = Integer.valueOf(quantity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getStatus() {
        return "1".equals(cmmdtyStatus);
    }

    /**
     * An empty filter matches every item. Otherwise the match is exact, so "0" matches an item
     * whose salesType is "0".
     */
    public boolean getCmmdtyType(String salesType) {
        return TextUtils.isEmpty(salesType) || salesType.equals(this.salesType);
    }

    /**
     * Returns the message of the first non-null entry whose itemNo equals this item's. It returns
     * "" for a null list or when nothing matches.
     */
    private String getErrorDesc(List<Cart1CloudErrorInfo> errorInfolist) {
        if (errorInfolist != null) {
            for (Cart1CloudErrorInfo errorInfo : errorInfolist) {
                if (errorInfo != null && this.itemNo.equals(errorInfo.itemNo)) {
                    return errorInfo.errorMessage;
                }
            }
        }
        return "";
    }

    /**
     * Same first-match rule as getErrorDesc, but it returns the entry's error code.
     */
    private String getErrorCode(List<Cart1CloudErrorInfo> errorInfolist) {
        String errorCodet = "";
        if (errorInfolist != null) {
            for (Cart1CloudErrorInfo errorInfo : errorInfolist) {
                if (errorInfo != null && this.itemNo.equals(errorInfo.itemNo)) {
                    errorCodet = errorInfo.errorCode;
                    return errorCodet;
                }
            }
        }
        return errorCodet;
    }

    /**
     * Returns the edited quantity, not the loaded cmmdtyQty.
     */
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

    public String getCommdtySpec() {
        return commdtySpec;
    }

    /**
     * Turns both null and "" into "".
     */
    private String getNotNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public boolean isInventory() {
        // An empty description gives false. Otherwise the description is checked against the
        // pattern, which a text like "cmwstps-12-0001" fits.
        return TextUtils.isEmpty(errorDesc) ? false : StringUtil.stringToType(errorDesc, "^cmwstps-[0-9]{2}-0001$");
    }

    public boolean isLimitType(String skuCode) {
        return productActivity == null ? false : productActivity.matchLimit(skuCode);
    }

    public boolean isActivityType(String skuCode, String promotionCode) {
        return productActivity == null ? false : productActivity.matchActivity(skuCode,
                promotionCode);
    }

    public boolean isActivityType(String skuCode) {
        return productActivity == null ? false : productActivity.matchActivity(skuCode);
    }

    /**
     * The limit-activity accessors read limitActivity, and the activity accessors read
     * centerActivity. Each returns "" when either object is missing.
     */
    public String getPromotionPrice() {
        return productActivity == null || productActivity.limitActivity == null ? "" :
                productActivity.limitActivity.promotPrice;
    }

    public String getActivityPrice() {
        return productActivity == null || productActivity.centerActivity == null ? "" :
                productActivity.centerActivity.promotPrice;
    }

    public String getLimitQty() {
        return productActivity == null || productActivity.limitActivity == null ? "" :
                productActivity.limitActivity.limitQty;
    }

    public String getActivityQty() {
        return productActivity == null || productActivity.centerActivity == null ? "" :
                productActivity.centerActivity.limitQty;
    }

    /**
     * The remaining-count accessors return 0 when the activity is missing. Otherwise the count
     * text is parsed to an int.
     */
    public int getGoodsLeftCounts() {
        return productActivity == null || productActivity.limitActivity == null ? 0 : StringUtil
                .parseIntByString(productActivity.limitActivity.goodsLeftCounts);
    }

    public int getActivityLeftCounts() {
        return productActivity == null || productActivity.centerActivity == null ? 0 : StringUtil
                .parseIntByString(productActivity.centerActivity.goodsLeftCounts);
    }

    /**
     * Two cart items are equal when their product codes are equal, with TextUtils.equals treating
     * two nulls as equal. Objects of other types fall back to the superclass check.
     */
    @Override
    public boolean equals(Object object) {
        boolean bRet = false;
        if (object == null) {
            bRet = false;
        } else if (object instanceof Cart1CloudProductInfo) {
            Cart1CloudProductInfo pInfo = (Cart1CloudProductInfo) object;
            bRet = TextUtils.equals(this.cmmdtyCode, pInfo.cmmdtyCode);
        } else {
            bRet = super.equals(object);
        }
        return bRet;
    }

    /**
     * Hashes only cmmdtyCode, matching equals. A null code hashes to 37.
     */
    @Override
    public int hashCode() {
        return (cmmdtyCode == null ? 0 : cmmdtyCode.hashCode()) + 37;
    }
}
