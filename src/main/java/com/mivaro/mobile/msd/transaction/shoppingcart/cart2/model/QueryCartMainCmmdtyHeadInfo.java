/*
 * Holds one shopping-cart line item's header data, with every value kept as a string, and lets it
 * travel between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * stay in step, since both walk the same 36 fields in the same order. After construction,
 * updateDelAndIns overwrites the delivery and installation choices from a JSON object. The small
 * boolean helpers near the end sort the item by comparing shopCode, swlFlag, shopType and
 * selectStrategy against fixed literals; isCShop is built from two of them.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class QueryCartMainCmmdtyHeadInfo extends Cart2BaseModel implements Parcelable {

    /**
     * Prints the fields in declaration order, each wrapped in quotes, with a null field shown as
     * 'null'. imageUrl is the one field it does not include.
     */
    @Override
    public String toString() {
        return "QueryCartMainCmmdtyHeadInfo{" +
                "itemNo='" + itemNo + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", cmmdtyCategory='" + cmmdtyCategory + '\'' +
                ", shopCode='" + shopCode + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopType='" + shopType + '\'' +
                ", cmmdtyQty='" + cmmdtyQty + '\'' +
                ", cmmdtyBrand='" + cmmdtyBrand + '\'' +
                ", cmmdtyGroup='" + cmmdtyGroup + '\'' +
                ", salesPrice='" + salesPrice + '\'' +
                ", swlFlag='" + swlFlag + '\'' +
                ", locatCode='" + locatCode + '\'' +
                ", goodsSize='" + goodsSize + '\'' +
                ", supplierDeliveryFlag='" + supplierDeliveryFlag + '\'' +
                ", saleOrg='" + saleOrg + '\'' +
                ", activityDesc='" + activityDesc + '\'' +
                ", freeActivityId='" + freeActivityId + '\'' +
                ", supplierCode='" + supplierCode + '\'' +
                ", needInstall='" + needInstall + '\'' +
                ", selectedArrivalTime='" + selectedArrivalTime + '\'' +
                ", selectedInstallTime='" + selectedInstallTime + '\'' +
                ", combinedRelation='" + combinedRelation + '\'' +
                ", selectStrategy='" + selectStrategy + '\'' +
                ", intervalFlag='" + intervalFlag + '\'' +
                ", overSeasFlag='" + overSeasFlag + '\'' +
                ", dispatchMode='" + dispatchMode + '\'' +
                ", salesAmount='" + salesAmount + '\'' +
                ", energySubsidiesAmount='" + energySubsidiesAmount + '\'' +
                ", energySubsidiesTickStatus='" + energySubsidiesTickStatus + '\'' +
                ", balanceStartTime='" + balanceStartTime + '\'' +
                ", balanceEndTime='" + balanceEndTime + '\'' +
                ", depositAmount='" + depositAmount + '\'' +
                ", depositExpansionAmount='" + depositExpansionAmount + '\'' +
                ", finalPayment='" + finalPayment + '\'' +
                '}';
    }

    /**
     * 条目编号
     */
    private String itemNo;
    /**
     * 商品编码
     */
    private String cmmdtyCode;
    /**
     * 商品名称
     */
    private String cmmdtyName;
    /**
     * 商品类型
     */
    private String cmmdtyCategory;
    /**
     * 店铺编码
     */
    private String shopCode;
    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 店铺类型
     */
    private String shopType;
    /**
     * 商品数量
     */
    private String cmmdtyQty;
    /**
     * 品牌
     */
    private String cmmdtyBrand;
    /**
     * 商品分组批次
     */
    private String cmmdtyGroup;
    /**
     * 销售价
     */
    private String salesPrice;
    /**
     * 西物流标志
     */
    private String swlFlag;
    /**
     * 地点编码
     */
    private String locatCode;
    /**
     * 商品尺寸
     */
    private String goodsSize;
    /**
     * 配送标志
     */
    private String supplierDeliveryFlag;
    /**
     * 销售组织
     */
    private String saleOrg;
    /**
     * 加价购活动骨架内容描述
     */
    private String activityDesc;
    /**
     * 加价购主题ID
     */
    private String freeActivityId;
    /**
     * 供应商编码
     */
    private String supplierCode;
    /**
     * 是否需要安装
     */
    private String needInstall;
    /**
     * 已选送达时间ID(多个)
     */
    private String selectedArrivalTime;
    /**
     * 已选安装时间ID(多个)
     */
    private String selectedInstallTime;
    /**
     * 是否组合商品 02子品 01组合品 空
     */
    private String combinedRelation;
    /**
     * 配送策略排列
     */
    private String selectStrategy;
    /**
     * 是否包含大家电
     */
    private String intervalFlag;
    /**
     * 海外购海关标识
     */
    private String overSeasFlag;
    /**
     * "NO",
     * "T+0当日达",
     * "T+1次日达",
     * "T+2隔日达",
     * "T+3三方快递",
     * "航空与内陆联运"
     * “INDC”:,
     * "SNDS"
     * "SNCL"
     * "DGDL"
     * "NGDL"
     */
    private String dispatchMode;
    /* ******************* 控汇字段相关 *********************/
    /**
     * 销售价格
     */
    private String salesAmount;
    /**
     * 能补金额
     */
    private String energySubsidiesAmount;
    /**
     * 能补券状态
     */
    private String energySubsidiesTickStatus;
    /**
     * 尾款支付开始时间
     */
    private String balanceStartTime;
    /**
     * 尾款支付结束时间
     */
    private String balanceEndTime;
    /**
     * 订单定金金额
     */
    private String depositAmount;
    /**
     * 定金膨胀金额
     */
    private String depositExpansionAmount;
    /**
     * 应付尾款金额
     */
    private String finalPayment;
    /**
     * 商品图片地址
     */
    private String imageUrl;

    /* ******************* 控汇字段相关 end *********************/

    protected QueryCartMainCmmdtyHeadInfo(Parcel in) {
        // Parcel stores values by position, not by name, so this read order must match the write
        // order in writeToParcel exactly. If a field is added, dropped or moved on one side only,
        // every later field reads the wrong value. A null that was written comes back as null.
        itemNo = in.readString();
        cmmdtyCode = in.readString();
        cmmdtyName = in.readString();
        cmmdtyCategory = in.readString();
        shopCode = in.readString();
        shopName = in.readString();
        shopType = in.readString();
        cmmdtyQty = in.readString();
        cmmdtyBrand = in.readString();
        cmmdtyGroup = in.readString();
        salesPrice = in.readString();
        swlFlag = in.readString();
        locatCode = in.readString();
        goodsSize = in.readString();
        supplierDeliveryFlag = in.readString();
        saleOrg = in.readString();
        activityDesc = in.readString();
        freeActivityId = in.readString();
        supplierCode = in.readString();
        needInstall = in.readString();
        selectedArrivalTime = in.readString();
        selectedInstallTime = in.readString();
        combinedRelation = in.readString();
        selectStrategy = in.readString();
        intervalFlag = in.readString();
        overSeasFlag = in.readString();
        dispatchMode = in.readString();
        salesAmount = in.readString();
        energySubsidiesAmount = in.readString();
        energySubsidiesTickStatus = in.readString();
        balanceStartTime = in.readString();
        balanceEndTime = in.readString();
        depositAmount = in.readString();
        depositExpansionAmount = in.readString();
        finalPayment = in.readString();
        // imageUrl is the last field in both the read and the write order, so a new field can be
        // appended after it on both sides without shifting earlier values.
        imageUrl = in.readString();
    }

    /**
     * Writes all 36 fields as strings in the order the Parcel constructor reads them. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(cmmdtyCode);
        dest.writeString(cmmdtyName);
        dest.writeString(cmmdtyCategory);
        dest.writeString(shopCode);
        dest.writeString(shopName);
        dest.writeString(shopType);
        dest.writeString(cmmdtyQty);
        dest.writeString(cmmdtyBrand);
        dest.writeString(cmmdtyGroup);
        dest.writeString(salesPrice);
        dest.writeString(swlFlag);
        dest.writeString(locatCode);
        dest.writeString(goodsSize);
        dest.writeString(supplierDeliveryFlag);
        dest.writeString(saleOrg);
        dest.writeString(activityDesc);
        dest.writeString(freeActivityId);
        dest.writeString(supplierCode);
        dest.writeString(needInstall);
        dest.writeString(selectedArrivalTime);
        dest.writeString(selectedInstallTime);
        dest.writeString(combinedRelation);
        dest.writeString(selectStrategy);
        dest.writeString(intervalFlag);
        dest.writeString(overSeasFlag);
        dest.writeString(dispatchMode);
        dest.writeString(salesAmount);
        dest.writeString(energySubsidiesAmount);
        dest.writeString(energySubsidiesTickStatus);
        dest.writeString(balanceStartTime);
        dest.writeString(balanceEndTime);
        dest.writeString(depositAmount);
        dest.writeString(depositExpansionAmount);
        dest.writeString(finalPayment);
        dest.writeString(imageUrl);
    }

    /**
     * 0 tells the framework that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field named CREATOR when it rebuilds the object from
     * a Parcel, so the field needs this exact name and modifiers.
     */
    public static final Creator<QueryCartMainCmmdtyHeadInfo> CREATOR = new Creator<QueryCartMainCmmdtyHeadInfo>() {
        @Override
        public QueryCartMainCmmdtyHeadInfo createFromParcel(Parcel in) {
            // Hands the Parcel to the protected constructor, which does all of the field reading.
            return new QueryCartMainCmmdtyHeadInfo(in);
        }

        @Override
        public QueryCartMainCmmdtyHeadInfo[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null; the framework
            // fills the slots afterwards.
            return new QueryCartMainCmmdtyHeadInfo[size];
        }
    };

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getNeedInstall() {
        return needInstall;
    }

    public void setNeedInstall(String needInstall) {
        this.needInstall = needInstall;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getFreeActivityId() {
        return freeActivityId;
    }

    public void setFreeActivityId(String freeActivityId) {
        this.freeActivityId = freeActivityId;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getSaleOrg() {
        return saleOrg;
    }

    public void setSaleOrg(String saleOrg) {
        this.saleOrg = saleOrg;
    }

    public String getSupplierDeliveryFlag() {
        return supplierDeliveryFlag;
    }

    public void setSupplierDeliveryFlag(String supplierDeliveryFlag) {
        this.supplierDeliveryFlag = supplierDeliveryFlag;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getLocatCode() {
        return locatCode;
    }

    public void setLocatCode(String locatCode) {
        this.locatCode = locatCode;
    }

    public String getSwlFlag() {
        return swlFlag;
    }

    public void setSwlFlag(String swlFlag) {
        this.swlFlag = swlFlag;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getCmmdtyGroup() {
        return cmmdtyGroup;
    }

    public void setCmmdtyGroup(String cmmdtyGroup) {
        this.cmmdtyGroup = cmmdtyGroup;
    }

    public String getCmmdtyBrand() {
        return cmmdtyBrand;
    }

    public void setCmmdtyBrand(String cmmdtyBrand) {
        this.cmmdtyBrand = cmmdtyBrand;
    }

    public String getCmmdtyQty() {
        return cmmdtyQty;
    }

    public void setCmmdtyQty(String cmmdtyQty) {
        this.cmmdtyQty = cmmdtyQty;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getCmmdtyCategory() {
        return cmmdtyCategory;
    }

    public void setCmmdtyCategory(String cmmdtyCategory) {
        this.cmmdtyCategory = cmmdtyCategory;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public void setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
    }

    public String getDepositExpansionAmount() {
        return depositExpansionAmount;
    }

    public void setDepositExpansionAmount(String depositExpansionAmount) {
        this.depositExpansionAmount = depositExpansionAmount;
    }

    public String getBalanceEndTime() {
        return balanceEndTime;
    }

    public void setBalanceEndTime(String balanceEndTime) {
        this.balanceEndTime = balanceEndTime;
    }

    public String getEnergySubsidiesTickStatus() {
        return energySubsidiesTickStatus;
    }

    public void setEnergySubsidiesTickStatus(String energySubsidiesTickStatus) {
        this.energySubsidiesTickStatus = energySubsidiesTickStatus;
    }

    public String getDispatchMode() {
        return dispatchMode;
    }

    public void setDispatchMode(String dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public String getIntervalFlag() {
        return intervalFlag;
    }

    public void setIntervalFlag(String intervalFlag) {
        this.intervalFlag = intervalFlag;
    }

    public String getSelectedInstallTime() {
        return selectedInstallTime;
    }

    public void setSelectedInstallTime(String selectedInstallTime) {
        this.selectedInstallTime = selectedInstallTime;
    }

    public String getSelectedArrivalTime() {
        return selectedArrivalTime;
    }

    public void setSelectedArrivalTime(String selectedArrivalTime) {
        this.selectedArrivalTime = selectedArrivalTime;
    }

    public String getCombinedRelation() {
        return combinedRelation;
    }

    public void setCombinedRelation(String combinedRelation) {
        this.combinedRelation = combinedRelation;
    }

    public String getSelectStrategy() {
        return selectStrategy;
    }

    public void setSelectStrategy(String selectStrategy) {
        this.selectStrategy = selectStrategy;
    }

    public String getOverSeasFlag() {
        return overSeasFlag;
    }

    public void setOverSeasFlag(String overSeasFlag) {
        this.overSeasFlag = overSeasFlag;
    }

    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getEnergySubsidiesAmount() {
        return energySubsidiesAmount;
    }

    public void setEnergySubsidiesAmount(String energySubsidiesAmount) {
        this.energySubsidiesAmount = energySubsidiesAmount;
    }

    public String getBalanceStartTime() {
        return balanceStartTime;
    }

    public void setBalanceStartTime(String balanceStartTime) {
        this.balanceStartTime = balanceStartTime;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getFinalPayment() {
        return finalPayment;
    }

    public void setFinalPayment(String finalPayment) {
        this.finalPayment = finalPayment;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * 是否是加急
     */
    public boolean isSelectedQuickDel() {
        // Calling equals on the literal means a null selectStrategy returns false instead of
        // throwing. The match is exact, so "40" is true and "40 " or "41" are false.
        return "40".equals(selectStrategy);
    }

    /**
     * 商品编码与店铺编码组成的键
     */
    public String getNumColorsKey() {
        // Joins the two codes with a hyphen, for example cmmdtyCode "A1" and shopCode "S9" give
        // "A1-S9". A null part becomes the text "null", as in "A1-null".
        return cmmdtyCode + "-" + shopCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSn(){
        // Needs an exact string match with the ten-character literal. A null shopCode gives false.
        return  "0000000000".equals(shopCode);
    }

    /**
     * Refreshes six delivery and installation fields from a response object and leaves every other
     * field as it was.
     */
    public void updateDelAndIns(JSONObject saveInfo) {
        // A null argument leaves the object untouched.
        if (saveInfo == null) {
            return;
        }
        // Reads the nested "savedInfo" object through a helper inherited from Cart2BaseModel. When
        // that helper gives null, none of the six fields change.
        JSONObject jsonObject = getJSONObject(saveInfo, "savedInfo");
        if (jsonObject != null) {
            // The six fields are overwritten together with whatever the inherited getString helper
            // returns for each key. This replaces any earlier value, including one that came in
            // through the Parcel or a setter.
            combinedRelation = getString(jsonObject, "combinedRelation");
            intervalFlag = getString(jsonObject, "intervalFlag");
            needInstall = getString(jsonObject, "needInstall");
            selectStrategy = getString(jsonObject, "selectStrategy");
            selectedArrivalTime = getString(jsonObject, "selectedArrivalTime");
            selectedInstallTime = getString(jsonObject, "selectedInstallTime");
        }
    }

    public boolean isCShop() {
        // True only when isSn and isSwl are both false. For example, shopCode "123" with swlFlag
        // "0" gives true, while the same shopCode with swlFlag "1" gives false.
        return !isSn() && !isSwl();
    }

    public boolean isSwl(){
        // Only the exact string "1" counts. A null, "0" or any other value gives false.
        return  "1".equals(swlFlag);
    }

    public boolean isFresh() {
        // Only an exact shopType of "1" gives true, and a null shopType gives false.
        return "1".equals(shopType);
    }
}
