/*
 * Serializable coupon model that holds server-supplied coupon values as strings, plus two
 * client-side fields, couponTypeName and isClick. Availability is derived from usefulFlag by
 * isUseable. The fusion list is stored as objects but read back only as their coupon numbers, so
 * its getter and setter take different types.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cart2Coupon implements Serializable {
    private String couponNumber;
    private String couponRuleName;
    private String couponType;
    private String endTime;
    /**
     * Amount and balance are kept as text, so callers convert them before doing any arithmetic.
     */
    private String amount;
    private String balance;
    private String repeatedUse;
    private String storeId;
    private String bonusRulesDesc;
    private String couponInitiator;
    private String couponDesc;
    private String startTime;
    private String distanceValue;
    /**
     * This is separate from usefulFlag; isUseable reads only usefulFlag.
     */
    private String usedFlag;
    private String usefulFlag;
    private String oldCouponType;
    /**
     * Defaults to "" so the getter returns null only if null is set explicitly.
     */
    private String couponName = "";
    private List<UseCouponCommodityList> useCouponCommodityList;
    private List<FusionCouponList> fusionCouponList;

    /**
     * Like couponName, it starts as "" rather than null.
     */
    private String couponTypeName = "";
    /**
     * Starts true, and in this class only setIsClick changes it.
     */
    private boolean isClick = true;

    /**
     * true 可用 false 不可用
     */
    public boolean isUseable(){
        // True only for the exact string "1"; null, "0" or any other value gives false.
        return usefulFlag != null && "1".equals(usefulFlag);
    }

    public boolean isClick() {
        return isClick;
    }

    public void setIsClick(boolean b) {
        isClick = b;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    /**
     * Backed by a field declared further down that defaults to "".
     */
    public String getUnavailableReazonDesc() {
        return unavailableReazonDesc;
    }
    public void setUnavailableReazonDesc(String unavailableReazonDesc) {
        this.unavailableReazonDesc = unavailableReazonDesc;
    }
    public String getUsedFlag() {
        return usedFlag;
    }
    public void setUsedFlag(String usedFlag) {
        this.usedFlag = usedFlag;
    }
    public String getCouponNumber() {
        return couponNumber;
    }
    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }
    public String getUnavailableReazon() {
        return unavailableReazon;
    }
    public void setUnavailableReazon(String unavailableReazon) {
        this.unavailableReazon = unavailableReazon;
    }

    public String getDistanceValue() {
        return distanceValue;
    }
    public void setDistanceValue(String distanceValue) {
        this.distanceValue = distanceValue;
    }
    public String getUsefulFlag() {
        return usefulFlag;
    }
    public void setUsefulFlag(String usefulFlag) {
        this.usefulFlag = usefulFlag;
    }
    public String getRepeatedUse() {
        return repeatedUse;
    }
    public void setRepeatedUse(String repeatedUse) {
        this.repeatedUse = repeatedUse;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getCouponDesc() {
        return couponDesc;
    }
    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }
    public String getBonusRulesDesc() {
        return bonusRulesDesc;
    }
    public void setBonusRulesDesc(String bonusRulesDesc) {
        this.bonusRulesDesc = bonusRulesDesc;
    }
    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getBalance() {
        return balance;
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }
    public String getStoreId() {
        return storeId;
    }
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public String getCouponInitiator() {
        return couponInitiator;
    }
    public void setCouponInitiator(String couponInitiator) {
        this.couponInitiator = couponInitiator;
    }
    public String getCouponType() {
        return couponType;
    }
    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }
    public String getCouponRuleName() {
        return couponRuleName;
    }
    public void setCouponRuleName(String couponRuleName) {
        this.couponRuleName = couponRuleName;
    }
    /**
     * Both reason fields start as "", so their getters return "" until they are set.
     */
    private String unavailableReazon = "";
    private String unavailableReazonDesc = "";
    public String getOldCouponType() {
        return oldCouponType;
    }
    public void setOldCouponType(String oldCouponType) {
        this.oldCouponType = oldCouponType;
    }
    public List<UseCouponCommodityList> getUseCouponCommodityList() {
        return useCouponCommodityList;
    }
    public void setUseCouponCommodityList(List<UseCouponCommodityList> useCouponCommodityList) {
        this.useCouponCommodityList = useCouponCommodityList;
    }
    /**
     * Builds a new list on each call, with one coupon number per stored entry in the same order.
     * It returns an empty list, never null, when nothing was set. Changes to the returned list do
     * not reach the stored list.
     */
    public List<String> getFusionCouponList() {
        List<String> fusionlist = new ArrayList<>();
        if(fusionCouponList != null && fusionCouponList.size() > 0){
            for(int i=0 ;i < fusionCouponList.size(); i++){
                fusionlist.add(fusionCouponList.get(i).getCouponNumber());
            }
        }
        return fusionlist;
    }
    public void setFusionCouponList(List<FusionCouponList> fusionCouponList) {
        this.fusionCouponList = fusionCouponList;
    }
}
