package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;
import moblie.msd.transcart.cart2.model.bean.response.UseCouponCommodityList;

public class CouponList implements Serializable {
    private String activityId;
    private String activitySecretKey;
    private String balance;
    private String bonusRulesDesc;
    private String couponDesc;
    private String couponDiscount;
    private String couponNumber;
    private String couponRuleId;
    private String couponShowType;
    private String couponThresholdDesc;
    private String couponType;
    private String distanceValue;
    private String endTime;
    private String fillCouponFlag;
    private String headerTag;
    private boolean marketC;
    private String merchantCode;
    private String rangeLabel;
    private String rangeLabelColor;
    private String startTime;
    private String storeCode;
    private String unavailableReazon;
    private List<UseCouponCommodityList> useCouponCommodityList;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivitySecretKey() {
        return activitySecretKey;
    }

    public void setActivitySecretKey(String activitySecretKey) {
        this.activitySecretKey = activitySecretKey;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBonusRulesDesc() {
        return bonusRulesDesc;
    }

    public void setBonusRulesDesc(String bonusRulesDesc) {
        this.bonusRulesDesc = bonusRulesDesc;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getCouponRuleId() {
        return couponRuleId;
    }

    public void setCouponRuleId(String couponRuleId) {
        this.couponRuleId = couponRuleId;
    }

    public String getCouponShowType() {
        return couponShowType;
    }

    public void setCouponShowType(String couponShowType) {
        this.couponShowType = couponShowType;
    }

    public String getCouponThresholdDesc() {
        return couponThresholdDesc;
    }

    public void setCouponThresholdDesc(String couponThresholdDesc) {
        this.couponThresholdDesc = couponThresholdDesc;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getDistanceValue() {
        return distanceValue;
    }

    public void setDistanceValue(String distanceValue) {
        this.distanceValue = distanceValue;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFillCouponFlag() {
        return fillCouponFlag;
    }

    public void setFillCouponFlag(String fillCouponFlag) {
        this.fillCouponFlag = fillCouponFlag;
    }

    public String getHeaderTag() {
        return headerTag;
    }

    public void setHeaderTag(String headerTag) {
        this.headerTag = headerTag;
    }

    public boolean isMarketC() {
        return marketC;
    }

    public void setMarketC(boolean marketC) {
        this.marketC = marketC;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getRangeLabel() {
        return rangeLabel;
    }

    public void setRangeLabel(String rangeLabel) {
        this.rangeLabel = rangeLabel;
    }

    public String getRangeLabelColor() {
        return rangeLabelColor;
    }

    public void setRangeLabelColor(String rangeLabelColor) {
        this.rangeLabelColor = rangeLabelColor;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getUnavailableReazon() {
        return unavailableReazon;
    }

    public void setUnavailableReazon(String unavailableReazon) {
        this.unavailableReazon = unavailableReazon;
    }

    public List<UseCouponCommodityList> getUseCouponCommodityList() {
        return useCouponCommodityList;
    }

    public void setUseCouponCommodityList(List<UseCouponCommodityList> useCouponCommodityList) {
        this.useCouponCommodityList = useCouponCommodityList;
    }
}
