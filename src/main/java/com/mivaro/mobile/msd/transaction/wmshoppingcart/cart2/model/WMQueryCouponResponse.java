/*
 * Holds one coupon returned by a cart coupon query: its identity, shop, amounts, validity window
 * and usability flags, mostly as raw strings. A few methods derive values instead of returning a
 * field. isUseable turns usefulFlag into a boolean, and getCouponTypeName maps couponType codes to
 * display names. The two fusion getters build fresh lists from the stored fusion coupon entries.
 * The class is Serializable, so renaming or retyping fields changes its serialized form.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponUseCouponCommodityList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WMQueryCouponResponse  implements Serializable{
    /**
     * Several fields are public and also have accessors, so code can assign them directly without
     * the setters; both paths read and write the same value.
     */
    public String couponNum;
    public String couponName;
    public String couponType;
    public String oldCouponType;
    public String coupontmpId;
    private String couponSource;//券来源
    public String couponKind;//优惠券种类
    private String distanceValue;
    public String shopCode;//使用门店编码
    public String shopName;//使用门店名称
    public String isPlatform;//是否平台券
    public String balance;//优惠券余额
    public String amount;//优惠券金额
    public String couponRule;//使用规则
    public String validityBeginning;//有效期开始时间
    public String validityEnding;//有效期结束时间
    public String exclusionFlag;//优惠券日期排除
    public String status;
    public String usefulFlag;// 是否可用标识 1：可用；0：不可用
    public String longDesc;//优惠券详细描述信息
    public String unusableReasonDesc;//优惠券不可用的原因信息
    public String reasonDesc;//原因描述
    private String sortType;//排序类型
    public String needVerCode;//验证码 标志 1：代表需要验证码；0不需要验证码
    /**
     * Starts true for every new instance, and only setClick changes it; unlike the string flags in
     * this class it is a real boolean.
     */
    private boolean isClick=true;//是否可以点击


    /**
     * Stays null until setUseCouponCommodityList is called, and the getter hands back this same
     * list, so changes made through it affect this object.
     */
    private List<QueryCouponUseCouponCommodityList> useCouponCommodityList;
    /**
     * 融合易券列表
     */
    private List<WMQueryCouponFusionCouponList> fusionCouponList;

    public String getCouponNum() {
        return couponNum;
    }

    /**
     * Treats only the exact string "1" as usable; "0", null, an empty string or any other value
     * all give false, so a flag sent as " 1" or "01" reads as unusable.
     */
    public boolean isUseable() {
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
     * Walks a fixed chain of equality checks from couponType to a display name and stops at the
     * first match, e.g. "10004" yields 易券 and "10011" yields 店铺免运费券. Each comparison starts from
     * the literal, so a null couponType does not throw. Null and any code not listed here return
     * an empty string rather than null, so the result can be shown directly.
     */
    public String getCouponTypeName(){
        String typeName="";
        if("10001".equals(couponType)){//云券
            typeName="云券";
        }else if("10002".equals(couponType)){//限品类云券
            typeName="限品类云券";
        }else if("10003".equals(couponType)){//店铺云券
            typeName="店铺云券";
        }else if("10004".equals(couponType)){//易券
            typeName="易券";
        }else if("10005".equals(couponType)){//限品类易券
            typeName="限品类易券";
        }else if("10006".equals(couponType)){//店铺易券
            typeName="店铺易券";
        }else if("10009".equals(couponType)){//无敌券
            typeName="无敌券";
        }else if("10010".equals(couponType)){//免运费券
            typeName="免运费券";
        }else if("10011".equals(couponType)){//店铺免运费券
            typeName="店铺免运费券";
        }
        return typeName;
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
     * Returns a new list of just the coupon numbers of the fusion entries, taken in stored order
     * through getCouponNumber; two stored entries give a two-element list. The stored list itself
     * is never returned, and with no entries the result is an empty list, never null.
     */
    public List<String> getFusionCouponList() {
        List<String> fusionList = new ArrayList<>();
        // The null check lets an object with no fusion entries yield an empty list instead of
        // throwing; the size test only skips the loop.
        if (fusionCouponList != null && fusionCouponList.size() > 0) {
            for (int i = 0; i < fusionCouponList.size(); i++) {
                fusionList.add(fusionCouponList.get(i).getCouponNumber());
            }
        }
        return fusionList;
    }

    /**
     * Returns a new list holding the fusion entries in stored order, so callers can add or remove
     * items without touching this object's list; the list is empty when nothing is stored.
     */
    public List<WMQueryCouponFusionCouponList> getFusionList() {
        List<WMQueryCouponFusionCouponList> fusionList = new ArrayList<>();
        if (fusionCouponList != null && fusionCouponList.size() > 0) {

            for (int i = 0; i < fusionCouponList.size(); i++) {
                // Adds the same element objects, not copies, so editing an element taken from the
                // result changes this object's entry too.
                fusionList.add(fusionCouponList.get(i));
            }
        }
        return fusionList;
    }
}
