package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CanGetCouponActivity implements Serializable {
    private String activityId;
    private String activitySecretKey;
    private String couponDiscount;
    private String couponPromotionLabel;
    private String couponRuleId;
    private String couponRulesShowMsg;
    private String couponShowType;
    private String couponThresholdDesc;
    private String couponValue;
    private String distanceValue;
    private String endTime;
    private String isSatisfied;
    private ArrayList<CanGetCouponActivityProduct> productList;
    private String rangeLabel;
    private String rangeLabelColor;
    private String startTime;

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

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public String getCouponPromotionLabel() {
        return couponPromotionLabel;
    }

    public void setCouponPromotionLabel(String couponPromotionLabel) {
        this.couponPromotionLabel = couponPromotionLabel;
    }

    public String getCouponRuleId() {
        return couponRuleId;
    }

    public void setCouponRuleId(String couponRuleId) {
        this.couponRuleId = couponRuleId;
    }

    public String getCouponRulesShowMsg() {
        return couponRulesShowMsg;
    }

    public void setCouponRulesShowMsg(String couponRulesShowMsg) {
        this.couponRulesShowMsg = couponRulesShowMsg;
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

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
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

    public String getIsSatisfied() {
        return isSatisfied;
    }

    public void setIsSatisfied(String isSatisfied) {
        this.isSatisfied = isSatisfied;
    }

    public ArrayList<CanGetCouponActivityProduct> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<CanGetCouponActivityProduct> productList) {
        this.productList = productList;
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
}
