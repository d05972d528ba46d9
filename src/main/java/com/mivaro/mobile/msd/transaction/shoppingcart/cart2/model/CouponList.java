package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model for one coupon entry, kept as strings, with a few derived views. isUseable turns
 * usefulFlag into a boolean, and the three fusion methods read the stored fusion coupon list: one
 * lists their coupon numbers, one returns a copy of the list, and one tests whether a number is in
 * it. isClick is local state that starts as true. The fusion queries treat a null list the same as
 * an empty one, while the other getters return what was set, null included.
 */
public class CouponList implements Serializable {
    private String couponType;
    private String usedFlag;
    private String couponNumber;
    private String couponDesc;
    private String startTime;
    private String bonusRulesDesc;
    private String amount;
    private String endTime;
    private String repeatedUse;
    /**
     * The two unavailable-reason fields start as empty strings, so their getters return "" rather
     * than null until something else is set.
     */
    private String unavailableReazon ="";
    private String unavailableReazonDesc ="";
    private String distanceValue;
    private String balance;
    private String storeId;
    private String couponInitiator;
    private String isWillExpire;//是否即将过期
    private List<UseCouponCommodityList> useCouponCommodityList;
    private List<FusionCouponList> fusionCouponList;
    private String usefulFlag;
    private String couponRuleName;
    private String oldCouponType;
    /**
     * These also start empty, so display code gets "" when nothing was set.
     */
    private String couponTypeName="";
    private String couponName="";

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    /**
     * Only the exact string "1" counts as usable; null, "0", " 1" or any other text gives false.
     */
    public boolean isUseable() {
        if ("1".equals(usefulFlag)) {
            return true;
        }
        return false;
    }

    /**
     * Starts true for every new instance. Its setter is named setIsClick while its getter is
     * isClick.
     */
    private boolean isClick=true;



    public boolean isClick() {
        return isClick;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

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

    public String getOldCouponType() {
        return oldCouponType;
    }

    public void setOldCouponType(String oldCouponType) {
        this.oldCouponType = oldCouponType;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this object, unlike
     * the fusion getters below.
     */
    public List<UseCouponCommodityList> getUseCouponCommodityList() {
        return useCouponCommodityList;
    }

    public void setUseCouponCommodityList(List<UseCouponCommodityList> useCouponCommodityList) {
        this.useCouponCommodityList = useCouponCommodityList;
    }



    /**
     * Builds a new list of the coupon numbers of the fusion entries, in the same order. A null or
     * empty field gives an empty list, never null; an entry with a null number adds null. For
     * example, entries numbered "A" and "B" give ["A","B"].
     */
    public List<String> getFusionCouponList() {

        List<String> strings = new ArrayList<String>();
        if (fusionCouponList != null && fusionCouponList.size() > 0) {
            for (int i = 0; i < fusionCouponList.size(); i++) {
                strings.add(fusionCouponList.get(i).getCouponNumber());
            }

        }
        return strings;
    }
    /**
     * Returns a new list holding the same entry objects. Adding to or removing from the result
     * leaves the field unchanged, but changes to an entry are seen through both.
     */
    public List<FusionCouponList> getFusionList() {
        List<FusionCouponList > strings = new ArrayList<FusionCouponList>();
        if (fusionCouponList != null && fusionCouponList.size() > 0) {
            for (int i = 0; i < fusionCouponList.size(); i++) {
                strings.add(fusionCouponList.get(i));
            }

        }
        return strings;
    }
    /**
     * Scans the entries in order and stops at the first whose number equals the argument. For
     * entries "A","B", hasFusion("B") returns true on the second check. A null or empty list gives
     * false. When the list has entries, equals is called on the argument, so it must not be null.
     */
    public boolean hasFusion( String couponNumber) {
        if (fusionCouponList != null && fusionCouponList.size() > 0) {
            for (int i = 0; i < fusionCouponList.size(); i++) {
                if(couponNumber.equals(fusionCouponList.get(i).getCouponNumber())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Stores the given reference without copying it; the fusion methods above read whatever list
     * is set here.
     */
    public void setFusionCouponList(List<FusionCouponList> fusionCouponList) {
        this.fusionCouponList = fusionCouponList;
    }

    public String getIsWillExpire() {
        return isWillExpire;
    }

    public void setIsWillExpire(String isWillExpire) {
        this.isWillExpire = isWillExpire;
    }
}
