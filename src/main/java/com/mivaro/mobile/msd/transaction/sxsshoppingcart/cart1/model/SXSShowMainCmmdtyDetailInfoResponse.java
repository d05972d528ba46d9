/*
 * Carries one main cart item's details: shop, prices, stock quantities, activity, delivery, status
 * and image fields, all held as server-style strings. A few derived checks sit on top of these
 * strings. Tick state is read and written through tickStatus against
 * TransactionConstants.pushFlags, and cmmdtyStatus is tested against
 * TransactionConstants.expiredFlags. Edit-mode tick state and the quantity chosen on the order
 * page are kept apart, in editTickStatus and modifyQty. Image URLs are derived on request through
 * getUrl, and the stored imageUrl is never rewritten.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.utils.SNImageURIBuilder;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.io.Serializable;

public class SXSShowMainCmmdtyDetailInfoResponse implements Serializable{

    private String shopName;
    private String shopCode;//店铺码
    private String swlFlag;//是否包邮
    private String cmmdtyQty;
    private String cmmdtyBrand;//商品品牌
    private String cmmdtyGroup;//商品分组
    private String firstSalesPrice;
    private String salesPrice;//小计
    private String listPrice;//划线价格
    private String freightAmount;//运费
    private String itemTaxFare;//商品销售税
    private String itemDiscountTaxFare;//商品让价利润
    private String onLineStatus;//商品是否有效
    private String arrivalQty;//可采购数量
    private String availableQty;//可用库存
    private String remanentQty;
    private String addTime;// 添加商品时间
    private String freeActivityId;//主活动id
    private String activityDesc;//店铺活动描述
    private String dispatchMode;// 配送方式
    private String overSeasFlag;// 跨境购商品标识
    private String serviceFlag;// 易购标识
    private String serviceType;// 易购属性
    private String cmmdtyStatus;// 商品状态
    private String imageUrl;// 商品图片URL
    private String cmmdtyCode;//商品编码
    private String cmmdtyName;//商品名称
    private String itemNo;//商品条码
    private String imgFlag;// 图片标识
    private String imageVersionTimestamp;// 图片时间戳

    /**
     * 打勾 : 1
     * 未打勾 : 0
     */
    private String tickStatus;
    /**
     * Public and separate from tickStatus, so the item can be ticked in edit mode without changing
     * its saved tick state. setEditTickStatus and setEditCheck both write this field.
     */
    public boolean editTickStatus;// 编辑完成之前,是否勾上
    /**
     * An int kept separate from the string cmmdtyQty; nothing in this class converts between the
     * two.
     */
    public int modifyQty;      //订单页选择数量;

    /**
     * 互斥选项
     */
    public int[] optType = {-1, 0, 1, 2};

    /**
     * 服务描述
     */
    private String servicesdesc;

    /**
     * 计量单位
     */
    private String cmmdtyUnit;

    /**
     * 商品规格
     */
    private String cmmdtyStandard;
    /**
     * 服务描述
     */
    public String getServicesdesc() {
        return servicesdesc;
    }
    public void setServicesdesc(String servicesdesc) {
        this.servicesdesc = servicesdesc;
    }
    /**
     * 计量单位
     */
    public String getCmmdtyUnit() {
        return cmmdtyUnit;
    }
    public void setCmmdtyUnit(String cmmdtyUnit) {
        this.cmmdtyUnit = cmmdtyUnit;
    }
    /**
     * 商品规格
     */
    public String getCmmdtyStandard() {
        return cmmdtyStandard;
    }
    public void setCmmdtyStandard(String cmmdtyStandard) {
        this.cmmdtyStandard = cmmdtyStandard;
    }
    public String getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(String imgFlag) {
        this.imgFlag = imgFlag;
    }
    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }
    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(String serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getOverSeasFlag() {
        return overSeasFlag;
    }

    public void setOverSeasFlag(String overSeasFlag) {
        this.overSeasFlag = overSeasFlag;
    }

    public String getDispatchMode() {
        return dispatchMode;
    }

    public void setDispatchMode(String dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getFreeActivityId() {
        return freeActivityId;
    }

    public void setFreeActivityId(String freeActivityId) {
        this.freeActivityId = freeActivityId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getRemanentQty() {
        return remanentQty;
    }

    public void setRemanentQty(String remanentQty) {
        this.remanentQty = remanentQty;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getArrivalQty() {
        return arrivalQty;
    }

    public void setArrivalQty(String arrivalQty) {
        this.arrivalQty = arrivalQty;
    }

    public String getOnLineStatus() {
        return onLineStatus;
    }

    public void setOnLineStatus(String onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public String getItemDiscountTaxFare() {
        return itemDiscountTaxFare;
    }

    public void setItemDiscountTaxFare(String itemDiscountTaxFare) {
        this.itemDiscountTaxFare = itemDiscountTaxFare;
    }

    public String getItemTaxFare() {
        return itemTaxFare;
    }

    public void setItemTaxFare(String itemTaxFare) {
        this.itemTaxFare = itemTaxFare;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getFirstSalesPrice() {
        return firstSalesPrice;
    }

    public void setFirstSalesPrice(String firstSalesPrice) {
        this.firstSalesPrice = firstSalesPrice;
    }

    public String getCmmdtyGroup() {
        return cmmdtyGroup;
    }

    public void setCmmdtyGroup(String cmmdtyGroup) {
        this.cmmdtyGroup = cmmdtyGroup;
    }

    public String getCmmdtyBrand() {
        return cmmdtyBrand;
    }

    public void setCmmdtyBrand(String cmmdtyBrand) {
        this.cmmdtyBrand = cmmdtyBrand;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getSwlFlag() {
        return swlFlag;
    }

    public void setSwlFlag(String swlFlag) {
        this.swlFlag = swlFlag;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyStatus() {
        return cmmdtyStatus;
    }

    public void setCmmdtyStatus(String cmmdtyStatus) {
        this.cmmdtyStatus = cmmdtyStatus;
    }

    /**
     * Returns the raw string, which may be null. Use isTickStatus or isChecked when a boolean
     * answer is needed.
     */
    public String getTickStatus() {
        return tickStatus;
    }

    /**
     * True only for the exact string "1". Null and empty give false through the TextUtils check,
     * and values such as "01" or " 1" also give false.
     */
    public boolean isTickStatus() {
        return !TextUtils.isEmpty(tickStatus) && "1".equals(tickStatus);
    }

    public void setTickStatus(String tickStatus) {
        this.tickStatus = tickStatus;
    }

    public boolean isEditTickStatus() {
        return editTickStatus;
    }

    /**
     * Has the same effect as setEditCheck; only the parameter name differs.
     */
    public void setEditTickStatus(boolean tickStatus) {
        this.editTickStatus = tickStatus;
    }

    /**
     * Null-safe because the constant's equals is called, so a null cmmdtyStatus gives false.
     */
    public boolean isCanntCheck() {
        return TransactionConstants.expiredFlags[0].equals(cmmdtyStatus);
    }

    /**
     * Compares against pushFlags[1], whereas isTickStatus compares against the literal "1". The
     * two answers agree only if pushFlags[1] holds that string.
     */
    public boolean isChecked() {
        return TransactionConstants.pushFlags[1].equals(tickStatus);
    }

    /**
     * Despite its name, this returns a boolean. It is true only when cmmdtyStatus equals
     * expiredFlags[1], the other expiredFlags entry from the one isCanntCheck uses.
     */
    public boolean getStatus() {
        return TransactionConstants.expiredFlags[1].equals(cmmdtyStatus);
    }

    /**
     * Writes editTickStatus, not tickStatus, so it does not affect isChecked or isTickStatus.
     */
    public void setEditCheck(boolean editTickStatus) {
        this.editTickStatus = editTickStatus;
    }

    /**
     * Only ever stores pushFlags[1] or pushFlags[0]. Calling setChecked(true) and then isChecked()
     * therefore gives true, because both use the same constant.
     */
    public void setChecked(boolean checked) {
        this.tickStatus = checked ? TransactionConstants.pushFlags[1] : TransactionConstants.pushFlags[0];
    }

    public int getModifyQty() {
        return modifyQty;
    }

    public void setModifyQty(int modifyQty) {
        this.modifyQty = modifyQty;
    }
    /**
     * Recomputes the URL from imageUrl on each call. With a null imageUrl, the result is whatever
     * buildImgURI returns for null.
     */
    public String getNewImageUrl() {
        return getUrl(imageUrl);
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Replaces only the local parameter with buildImgURI's result for the arguments 200 and 200.
     * No field is changed, so the method can be used for any URL.
     */
    public String getUrl(String url) {
        url = SNImageURIBuilder.buildImgURI(url, 200, 200);
        return url;
    }

    /**
     * Plain flag that defaults to false. It is only read and written through its getter and
     * setter; nothing in this class derives it from the item's status.
     */
    private boolean unNormal;
    public boolean isUnNormal() {
        return unNormal;
    }

    public void setUnNormal(boolean unNormal) {
        this.unNormal = unNormal;
    }
}
