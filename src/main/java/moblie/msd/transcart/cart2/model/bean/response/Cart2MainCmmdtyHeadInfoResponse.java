package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2MainCmmdtyHeadInfoResponse implements Serializable {
    private String availableQty;
    private String cmmdtyCode;
    private String cmmdtyGroup;
    private String cmmdtyName;
    private String cmmdtyQty;
    private String discountRate;
    private String homeMemBuy;
    private String isFreeShipping;
    private String itemNo;
    private String limitBuyNum;
    private String listFlag;
    private String listPrice;
    private String marketGroup;
    private String newcomerPriceMsg;
    private String picUrl;
    private String preSaleGroup;
    private String purchaseMultiple;
    private String rapidDeliShopCode;
    private String remanentQty;
    private String salesPrice;
    private String standardSpc;
    private String startCount;
    private String subProductMsg;
    private String supplierCode;
    private String supplierName;
    private String vipFlag;

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getCmmdtyGroup() {
        return cmmdtyGroup;
    }

    public void setCmmdtyGroup(String cmmdtyGroup) {
        this.cmmdtyGroup = cmmdtyGroup;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getHomeMemBuy() {
        return homeMemBuy;
    }

    public void setHomeMemBuy(String homeMemBuy) {
        this.homeMemBuy = homeMemBuy;
    }

    public String getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(String limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    public String getListFlag() {
        return listFlag;
    }

    public void setListFlag(String listFlag) {
        this.listFlag = listFlag;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getMarketGroup() {
        return marketGroup;
    }

    public void setMarketGroup(String marketGroup) {
        this.marketGroup = marketGroup;
    }

    public String getNewcomerPriceMsg() {
        return newcomerPriceMsg;
    }

    public void setNewcomerPriceMsg(String newcomerPriceMsg) {
        this.newcomerPriceMsg = newcomerPriceMsg;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPreSaleGroup() {
        return preSaleGroup;
    }

    public void setPreSaleGroup(String preSaleGroup) {
        this.preSaleGroup = preSaleGroup;
    }

    public String getPurchaseMultiple() {
        return purchaseMultiple;
    }

    public void setPurchaseMultiple(String purchaseMultiple) {
        this.purchaseMultiple = purchaseMultiple;
    }

    public String getRapidDeliShopCode() {
        return rapidDeliShopCode;
    }

    public void setRapidDeliShopCode(String rapidDeliShopCode) {
        this.rapidDeliShopCode = rapidDeliShopCode;
    }

    public String getRemanentQty() {
        return remanentQty;
    }

    public void setRemanentQty(String remanentQty) {
        this.remanentQty = remanentQty;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getStandardSpc() {
        return standardSpc;
    }

    public void setStandardSpc(String standardSpc) {
        this.standardSpc = standardSpc;
    }

    public String getStartCount() {
        return startCount;
    }

    public void setStartCount(String startCount) {
        this.startCount = startCount;
    }

    public String getSubProductMsg() {
        return subProductMsg;
    }

    public void setSubProductMsg(String subProductMsg) {
        this.subProductMsg = subProductMsg;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }
}
