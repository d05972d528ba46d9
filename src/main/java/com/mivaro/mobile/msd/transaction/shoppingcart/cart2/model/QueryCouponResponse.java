/*
 * Carries one coupon's data as strings, mostly through plain getters and setters, plus a few
 * derived views. Usability is decided by usefulFlag equal to "1", and QueryCouponModel relies on
 * that check when it counts usable coupons. Type codes are turned into fixed display labels. The
 * fused-coupon list is never handed out as stored: callers get its coupon numbers, a fresh list of
 * its entries, or a membership test by number. The isClick flag starts true and changes only
 * through setClick.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueryCouponResponse implements Serializable {
    /**
     * Most fields are public and also have accessors, so they can be changed directly without
     * passing through the setters.
     */
    public String couponNum;
    public String couponName;
    public String couponType;
    public String oldCouponType;
    public String coupontmpId;
    private String couponSource;
    public String couponKind;
    private String distanceValue;
    public String shopCode;
    public String shopName;
    public String isPlatform;

    public String unusableReasonDesc;//不可用红包原因描述
    public String longDesc;//红包描述
    public String exclusionFlag;//排他标识
    public String validityBeginning; //有效期开始
    public String validityEnding;//有效期结束
    private String isWillExpire;//是否即将过期

    public String reasonDesc;
    private String sortType;
    public String balance;
    public String amount;
    public String couponRule;
    //1 代表可用状态
    public String usefulFlag;
    private String couponDesc;

    public String status;
    public String needVerCode;

    /**
     * Returned by its getter as the stored reference itself, unlike the fused list, which is
     * always copied or reduced on read.
     */
    private List<QueryCouponUseCouponCommodityList> useCouponCommodityList;

    /**
     * Has no plain getter; it is read through getFusionCouponList, getFusionList and hasFusion
     * instead.
     */
    private List<QueryCouponFusionCouponList> fusionCouponList;

    /**
     * Starts true for every new instance until setClick changes it.
     */
    private boolean isClick = true;

    public String getCouponNum() {
        return couponNum;
    }

    /**
     * The literal "1" is the receiver, so a null usefulFlag yields false instead of throwing;
     * values such as "01" or " 1" also count as unusable.
     */
    public boolean isUseable(){
        return "1".equals(usefulFlag);
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    /**
     * Checks the code against nine known type codes and returns the matching fixed label; null or
     * any other code, for example 10007, falls through and returns the empty string set on the
     * first line, never null.
     */
    public String getCouponTypeName(){
        String s = "";
        if ("10001".equals(couponType)) {
            s = "云券";
        } else if ("10002".equals(couponType)) {
            s = "限品类云券";
        } else if ("10003".equals(couponType)) {
            s = "店铺云券";
        } else if ("10004".equals(couponType)) {
            s = "易券";
        } else if ("10005".equals(couponType)) {
            s = "限品类易券";
        } else if ("10006".equals(couponType)) {
            s = "店铺易券";
        } else if ("10009".equals(couponType)) {
            s = "无敌券";
        } else if ("10010".equals(couponType)) {
            s = "免运费券";
        } else if ("10011".equals(couponType)) {
            s = "店铺免运费券";
        }
       return s;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getOldCouponType() {
        return oldCouponType;
    }

    public void setOldCouponType(String oldCouponType) {
        this.oldCouponType = oldCouponType;
    }

    public String getCoupontmpId() {
        return coupontmpId;
    }

    public void setCoupontmpId(String coupontmpId) {
        this.coupontmpId = coupontmpId;
    }

    public String getCouponSource() {
        return couponSource;
    }

    public void setCouponSource(String couponSource) {
        this.couponSource = couponSource;
    }

    public String getCouponKind() {
        return couponKind;
    }

    public void setCouponKind(String couponKind) {
        this.couponKind = couponKind;
    }

    public String getDistanceValue() {
        return distanceValue;
    }

    public void setDistanceValue(String distanceValue) {
        this.distanceValue = distanceValue;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getIsPlatform() {
        return isPlatform;
    }

    public void setIsPlatform(String isPlatform) {
        this.isPlatform = isPlatform;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public void setCouponRule(String couponRule) {
        this.couponRule = couponRule;
    }

    public String getValidityBeginning() {
        return validityBeginning;
    }

    public void setValidityBeginning(String validityBeginning) {
        this.validityBeginning = validityBeginning;
    }

    public String getValidityEnding() {
        return validityEnding;
    }

    public void setValidityEnding(String validityEnding) {
        this.validityEnding = validityEnding;
    }

    public String getExclusionFlag() {
        return exclusionFlag;
    }

    public void setExclusionFlag(String exclusionFlag) {
        this.exclusionFlag = exclusionFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUsefulFlag() {
        return usefulFlag;
    }

    public void setUsefulFlag(String usefulFlag) {
        this.usefulFlag = usefulFlag;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public String getUnusableReasonDesc() {
        return unusableReasonDesc;
    }

    public void setUnusableReasonDesc(String unusableReasonDesc) {
        this.unusableReasonDesc = unusableReasonDesc;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getNeedVerCode() {
        return needVerCode;
    }

    public void setNeedVerCode(String needVerCode) {
        this.needVerCode = needVerCode;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public List<QueryCouponUseCouponCommodityList> getUseCouponCommodityList() {
        return useCouponCommodityList;
    }

    public void setUseCouponCommodityList(List<QueryCouponUseCouponCommodityList> useCouponCommodityList) {
        this.useCouponCommodityList = useCouponCommodityList;
    }

    /**
     * Returns only each fused entry's coupon number, in list order, not the entries themselves; a
     * null or empty stored list gives a new empty list, never null.
     */
    public List<String> getFusionCouponList() {
        List<String> ids = new ArrayList<>();
        // The null test comes first, so size is never called on a null list.
        if(null != fusionCouponList && fusionCouponList.size()>0){
            for (int i = 0; i < fusionCouponList.size(); i++) {
                ids.add(fusionCouponList.get(i).getCouponNumber());
            }
        }
        return ids;
    }

    /**
     * Builds a fresh list holding the same entry objects, so adding to or removing from the result
     * leaves the stored list unchanged, while changes made to an entry are visible through both;
     * null or empty gives an empty list.
     */
    public List<QueryCouponFusionCouponList> getFusionList() {
        List<QueryCouponFusionCouponList> ids = new ArrayList<>();
        if (null != fusionCouponList && fusionCouponList.size() > 0) {
            for (int i = 0; i < fusionCouponList.size(); i++) {
                ids.add(fusionCouponList.get(i));
            }
        }
        return ids;
    }

    /**
     * Stores the caller's list reference as is; both derived getters above build a new list from
     * it on every call.
     */
    public void setFusionCouponList(List<QueryCouponFusionCouponList> fusionCouponList) {
        this.fusionCouponList = fusionCouponList;
    }

    public String getIsWillExpire() {
        return isWillExpire;
    }

    public void setIsWillExpire(String isWillExpire) {
        this.isWillExpire = isWillExpire;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    /**
     * True when any fused entry's coupon number equals couponId; the scan runs to the end even
     * after a match, but the result stays true. A null or empty fused list gives false without
     * touching couponId, otherwise couponId must be non-null because equals is called on it.
     */
    public boolean hasFusion(String couponId){
        boolean hasFusion = false;
        if(null != fusionCouponList && fusionCouponList.size()>0){
            for (int i = 0; i < fusionCouponList.size(); i++) {
                if(couponId.equals(fusionCouponList.get(i).getCouponNumber())){
                    hasFusion = true;
                }
            }
        }
        return hasFusion;
    }
}
