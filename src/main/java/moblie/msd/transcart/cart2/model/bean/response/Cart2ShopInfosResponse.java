package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cart2ShopInfosResponse implements Serializable {
    private String[] availableInvoiceType;
    private String billSupport;
    private String bizMode;
    private String boxFee;
    private String brandTag;
    private String buyVipFlag;
    private String cmmdtyCount;
    private List<Cart2CmmdtyInfoItemsResponse> cmmdtyList;
    private String continuedFare;
    private String cutOffTimePrompt;
    private String deliveryTime;
    private String deliveryType;
    private String deliveryTypeDesc;
    private Cart2InvoiceResponse invoiceInfo;
    private String invoiceShowMsg;
    private String isImmediately;
    private String isToday;
    private String logoUrl;
    private String merchantCode;
    private String selfPickTimeTag;
    private String shopServiceType;
    private String storeAdd;
    private String storeCode;
    private String storeDeliveryFare;
    private String storeFormat;
    private String storeName;
    private String storeOrigin;
    private String storeType;
    private String totalAmount;
    private int typeHolder;
    private String vipDiffPrice;
    private String vipToDeliveryFreeFareDesc;
    private String vipToSavePriceDesc;

    public String[] getAvailableInvoiceType() {
        return availableInvoiceType;
    }

    public void setAvailableInvoiceType(String[] availableInvoiceType) {
        this.availableInvoiceType = availableInvoiceType;
    }

    public String getBillSupport() {
        return billSupport;
    }

    public void setBillSupport(String billSupport) {
        this.billSupport = billSupport;
    }

    public String getBizMode() {
        return bizMode;
    }

    public void setBizMode(String bizMode) {
        this.bizMode = bizMode;
    }

    public String getBoxFee() {
        return boxFee;
    }

    public void setBoxFee(String boxFee) {
        this.boxFee = boxFee;
    }

    public String getBrandTag() {
        return brandTag;
    }

    public void setBrandTag(String brandTag) {
        this.brandTag = brandTag;
    }

    public String getBuyVipFlag() {
        return buyVipFlag;
    }

    public void setBuyVipFlag(String buyVipFlag) {
        this.buyVipFlag = buyVipFlag;
    }

    public String getCmmdtyCount() {
        return cmmdtyCount;
    }

    public void setCmmdtyCount(String cmmdtyCount) {
        this.cmmdtyCount = cmmdtyCount;
    }

    public List<Cart2CmmdtyInfoItemsResponse> getCmmdtyList() {
        return cmmdtyList;
    }

    public void setCmmdtyList(List<Cart2CmmdtyInfoItemsResponse> cmmdtyList) {
        this.cmmdtyList = cmmdtyList;
    }
    // CONFLICT setter type ArrayList<Cart2CmmdtyInfoItemsResponse>

    public String getContinuedFare() {
        return continuedFare;
    }

    public void setContinuedFare(String continuedFare) {
        this.continuedFare = continuedFare;
    }

    public String getCutOffTimePrompt() {
        return cutOffTimePrompt;
    }

    public void setCutOffTimePrompt(String cutOffTimePrompt) {
        this.cutOffTimePrompt = cutOffTimePrompt;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryTypeDesc() {
        return deliveryTypeDesc;
    }

    public void setDeliveryTypeDesc(String deliveryTypeDesc) {
        this.deliveryTypeDesc = deliveryTypeDesc;
    }

    public Cart2InvoiceResponse getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(Cart2InvoiceResponse invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getInvoiceShowMsg() {
        return invoiceShowMsg;
    }

    public void setInvoiceShowMsg(String invoiceShowMsg) {
        this.invoiceShowMsg = invoiceShowMsg;
    }

    public String getIsImmediately() {
        return isImmediately;
    }

    public void setIsImmediately(String isImmediately) {
        this.isImmediately = isImmediately;
    }

    public String getIsToday() {
        return isToday;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getSelfPickTimeTag() {
        return selfPickTimeTag;
    }

    public void setSelfPickTimeTag(String selfPickTimeTag) {
        this.selfPickTimeTag = selfPickTimeTag;
    }

    public String getShopServiceType() {
        return shopServiceType;
    }

    public void setShopServiceType(String shopServiceType) {
        this.shopServiceType = shopServiceType;
    }

    public String getStoreAdd() {
        return storeAdd;
    }

    public void setStoreAdd(String storeAdd) {
        this.storeAdd = storeAdd;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreDeliveryFare() {
        return storeDeliveryFare;
    }

    public void setStoreDeliveryFare(String storeDeliveryFare) {
        this.storeDeliveryFare = storeDeliveryFare;
    }

    public String getStoreFormat() {
        return storeFormat;
    }

    public void setStoreFormat(String storeFormat) {
        this.storeFormat = storeFormat;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreOrigin() {
        return storeOrigin;
    }

    public void setStoreOrigin(String storeOrigin) {
        this.storeOrigin = storeOrigin;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTypeHolder() {
        return typeHolder;
    }

    public void setTypeHolder(int typeHolder) {
        this.typeHolder = typeHolder;
    }

    public String getVipDiffPrice() {
        return vipDiffPrice;
    }

    public void setVipDiffPrice(String vipDiffPrice) {
        this.vipDiffPrice = vipDiffPrice;
    }

    public String getVipToDeliveryFreeFareDesc() {
        return vipToDeliveryFreeFareDesc;
    }

    public void setVipToDeliveryFreeFareDesc(String vipToDeliveryFreeFareDesc) {
        this.vipToDeliveryFreeFareDesc = vipToDeliveryFreeFareDesc;
    }

    public String getVipToSavePriceDesc() {
        return vipToSavePriceDesc;
    }

    public void setVipToSavePriceDesc(String vipToSavePriceDesc) {
        this.vipToSavePriceDesc = vipToSavePriceDesc;
    }
}
