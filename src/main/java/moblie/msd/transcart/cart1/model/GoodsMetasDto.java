package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class GoodsMetasDto implements Serializable {
    private String actCode;
    private String allBizType;
    private String arrivalDate;
    private String balanceEndTime;
    private String balanceStartTime;
    private String businessField1;
    private String goodsCode;
    private String invLocat;
    private String merchantCode;
    private String pgActCode;
    private String pgPrice;
    private String plantCode;
    private String price;
    private String priceType;
    private String purchaseFlag;
    private String storeCode;
    private String supplierCode;
    private String vipPriceType;

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public String getAllBizType() {
        return allBizType;
    }

    public void setAllBizType(String allBizType) {
        this.allBizType = allBizType;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getBalanceEndTime() {
        return balanceEndTime;
    }

    public void setBalanceEndTime(String balanceEndTime) {
        this.balanceEndTime = balanceEndTime;
    }

    public String getBalanceStartTime() {
        return balanceStartTime;
    }

    public void setBalanceStartTime(String balanceStartTime) {
        this.balanceStartTime = balanceStartTime;
    }

    public String getBusinessField1() {
        return businessField1;
    }

    public void setBusinessField1(String businessField1) {
        this.businessField1 = businessField1;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getInvLocat() {
        return invLocat;
    }

    public void setInvLocat(String invLocat) {
        this.invLocat = invLocat;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getPgActCode() {
        return pgActCode;
    }

    public void setPgActCode(String pgActCode) {
        this.pgActCode = pgActCode;
    }

    public String getPgPrice() {
        return pgPrice;
    }

    public void setPgPrice(String pgPrice) {
        this.pgPrice = pgPrice;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public void setPlantCode(String plantCode) {
        this.plantCode = plantCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPurchaseFlag() {
        return purchaseFlag;
    }

    public void setPurchaseFlag(String purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getVipPriceType() {
        return vipPriceType;
    }

    public void setVipPriceType(String vipPriceType) {
        this.vipPriceType = vipPriceType;
    }
}
