package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CanUseCouponDetailResult implements Serializable {
    private String balance;
    private String bonusRulesDesc;
    private String couponDesc;
    private String couponDiscount;
    private String couponNumber;
    private String couponRuleId;
    private String couponShowType;
    private String couponThresholdDesc;
    private String distanceValue;
    private String endTime;
    private String rangeLabel;
    private String rangeLabelColor;
    private String startTime;
    private ArrayList<CanUseCouponCommodity> useCouponCommodityList;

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

    public ArrayList<CanUseCouponCommodity> getUseCouponCommodityList() {
        return useCouponCommodityList;
    }

    public void setUseCouponCommodityList(ArrayList<CanUseCouponCommodity> useCouponCommodityList) {
        this.useCouponCommodityList = useCouponCommodityList;
    }
}
