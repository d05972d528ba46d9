/*
 * Holds one commodity entry from the cart query response as a flat set of string fields, which
 * Android components can pass to each other as a Parcelable. The Parcel constructor and
 * writeToParcel must walk the same 38 fields in the same order, because a parcel stores only
 * values and no field names. Besides plain accessors, a few checks read the stored codes: a shop
 * and logistics classification, a selection-strategy test, and a key built from the commodity and
 * shop codes. updateDelAndIns later refreshes six delivery and installation fields in place from a
 * JSON response and leaves every other field as it was.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 即时达购物车查询接口 mainCmmdtyHeadInfo中的模型
 */

public class WMQueryCartMainCmmdtyHeadInfo extends WMCart2BaseModel implements Parcelable {
    
    /**
     * Android looks up this field by name when it rebuilds the object from a Parcel.
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<WMQueryCartMainCmmdtyHeadInfo> CREATOR = new Creator<WMQueryCartMainCmmdtyHeadInfo>() {
        @Override
        public WMQueryCartMainCmmdtyHeadInfo createFromParcel(Parcel in) {
            return new WMQueryCartMainCmmdtyHeadInfo(in);
        }

        // newArray only allocates the array, so every slot starts as null until the framework
        // fills it.
        @Override
        public WMQueryCartMainCmmdtyHeadInfo[] newArray(int size) {
            return new WMQueryCartMainCmmdtyHeadInfo[size];
        }
    };
    
    /**
     * Builds a debug string of the fields in declaration order, each value wrapped in single
     * quotes. imageUrl is not part of the output. A null field prints as the text null inside the
     * quotes, for example cmmdtyQty='null'.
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
                ", imgFlag='" + imgFlag + '\'' +
                ", imageVersionTimestamp='" + imageVersionTimestamp + '\'' +
                ", servicesdesc='" + servicesdesc + '\'' +
                '}';
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them, from itemNo through
     * imageUrl. If one field is inserted, removed or moved in only one of the two methods, every
     * later value lands in the wrong field, and no error is raised. Null strings survive the round
     * trip because Parcel writeString and readString both carry null.
     */
    protected WMQueryCartMainCmmdtyHeadInfo(Parcel in) {
        itemNo = in.readString();
        cmmdtyCode = in.readString();
        cmmdtyName = in.readString();
        cmmdtyCategory = in.readString();
        shopCode = in.readString();
        shopName = in.readString();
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
        imgFlag = in.readString();
        imageVersionTimestamp = in.readString();
        servicesdesc = in.readString();
        // imageUrl is last on both sides, so a new field appended here must also be appended after
        // imageUrl in writeToParcel.
        imageUrl = in.readString();
    }

    /**
     * Writes the 38 fields as bare strings, with no names and no count. flags is not read, so the
     * output is the same for every write mode.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemNo);
        dest.writeString(cmmdtyCode);
        dest.writeString(cmmdtyName);
        dest.writeString(cmmdtyCategory);
        dest.writeString(shopCode);
        dest.writeString(shopName);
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
        dest.writeString(imgFlag);
        dest.writeString(imageVersionTimestamp);
        dest.writeString(servicesdesc);
        dest.writeString(imageUrl);
    }

    /**
     * Returns 0 because the parcel content holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is kept as the raw String received, including quantities, prices, amounts and
     * times, so callers must parse them themselves. Nothing here checks or defaults a field, so
     * any of them may be null.
     */
    private String itemNo;//商品子项号
    private String cmmdtyCode;//商品编码
    private String cmmdtyName;//商品名称
    private String cmmdtyCategory;//商品分类
    /**
     * isSn compares this value against a fixed code, and getNumColorsKey joins it with cmmdtyCode.
     */
    private String shopCode;//门店编号
    private String shopName;//门店名称
    private String cmmdtyQty;//商品数量
    private String cmmdtyBrand;//商品品牌
    private String cmmdtyGroup;//商品组别
    private String salesPrice;//售卖价格
    /**
     * isSwl and isCShop compare this field with the string "1" exactly, so values such as " 1" or
     * "01" count as not set.
     */
    private String swlFlag;//苏宁物流标识,1是
    private String locatCode;//语音编码
    private String goodsSize;//商品体积
    private String supplierDeliveryFlag;//是否供应商配送
    private String saleOrg;//销售部门
    private String activityDesc;//活动描述
    private String freeActivityId;//引流活动ID
    private String supplierCode;//供应商编码
    /**
     * This field and the five that follow it in updateDelAndIns are overwritten together whenever
     * a savedInfo object is present.
     */
    private String needInstall;//配送策略
    private String selectedArrivalTime;//用户选择的到货时间
    private String selectedInstallTime;//用户选择的安装时间
    private String combinedRelation;//配件组合套餐子主关系
    private String selectStrategy;//组选中状态的配送策略
    private String intervalFlag;//组选中状态的时效策略
    private String overSeasFlag;//海外标识
    private String dispatchMode;//配送模式
    /**
     * The money fields, such as salesAmount, depositAmount and finalPayment, stay strings. No
     * method here adds or compares them, so any total has to be computed by the caller.
     */
    private String salesAmount;//销售金额
    private String energySubsidiesAmount;//以旧换新补贴金额
    private String energySubsidiesTickStatus;//以旧换新打勾状态
    private String balanceStartTime;//抵零起始时间
    private String balanceEndTime;//抵零结束时间
    private String depositAmount;//定金
    private String depositExpansionAmount;//定金膨胀
    private String finalPayment;//尾款
    /**
     * Read through getImageFlag and written through setImgFlag; the two accessor names differ.
     */
    private String imgFlag;//是否要显示图片
    private String imageVersionTimestamp;//图片时间戳
    private String servicesdesc;//服务内容描述
    private String imageUrl;//图片url

    /**
     * These accessors only get and set the raw field. None of them validates, trims or converts
     * the value, and a setter can store null.
     */
    public String getImageVersionTimestamp() {
        return imageVersionTimestamp;
    }

    public void setImageVersionTimestamp(String imageVersionTimestamp) {
        this.imageVersionTimestamp = imageVersionTimestamp;
    }

    public String getImageFlag() {
        return imgFlag;
    }

    public void setImgFlag(String imgFlag) {
        this.imgFlag = imgFlag;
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

    public String getServicesdesc() {
        return servicesdesc;
    }

    public void setServicesdesc(String servicesdesc) {
        this.servicesdesc = servicesdesc;
    }

    /**
     * Returns true only when selectStrategy is exactly the string "40". Unlike
     * WMQueryCartStrategys.isQuickDel, it does not look at intervalFlag. A null strategy gives
     * false because the literal is the receiver of equals.
     */
    public boolean isSelectedQuickDel() {
        return "40".equals(selectStrategy);
    }
    
    /**
     * Joins the commodity code and the shop code with a hyphen: cmmdtyCode "A1" and shopCode "S2"
     * give "A1-S2". A null part becomes the text null, for example "null-S2". The key is rebuilt
     * on every call and never stored.
     */
    public String getNumColorsKey() {
        return cmmdtyCode + "-" + shopCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return 是否苏宁门店 0000000000
     */
    public boolean isSn() {
        // Exact string match of shopCode against the fixed code named in the Javadoc; null or any
        // other code returns false. WMQueryCartShopInfosResponse keeps the same literal as
        // SHOPCODE_SN, so the two checks agree only while both literals stay equal.
        return "0000000000".equals(shopCode);
    }

    /**
     * 用savedInfo更新配送与安装信息
     *
     * @param responObj
     */
    public void updateDelAndIns(JSONObject responObj) {
        // A null response leaves every field unchanged.
        if (responObj == null) {
            return;
        }
        // Only the savedInfo child object is read, through a helper inherited from the base model;
        // all other keys of the response are ignored.
        JSONObject savedInfo = getJSONObject(responObj, "savedInfo");
        // When the helper yields null, nothing changes, so the earlier delivery and installation
        // choices stay in place.
        if (savedInfo != null) {
            // Each of the six assignments runs even if savedInfo lacks that key, so the stored
            // value becomes whatever the inherited getString helper returns for a missing key. The
            // other 32 fields, such as cmmdtyQty or salesPrice, are left alone.
            combinedRelation = getString(savedInfo, "combinedRelation");
            intervalFlag = getString(savedInfo, "intervalFlag");
            needInstall = getString(savedInfo, "needInstall");
            selectStrategy = getString(savedInfo, "selectStrategy");
            selectedArrivalTime = getString(savedInfo, "selectedArrivalTime");
            selectedInstallTime = getString(savedInfo, "selectedInstallTime");
        }
    }

    /**
     * @return 既非苏宁门店也非苏宁物流
     */
    public boolean isCShop() {
        // Returns true only when both isSn and isSwl are false. For example, swlFlag "1" gives
        // false whatever shopCode holds, while a null shopCode with a null swlFlag gives true.
        return !isSn() && !isSwl();
    }

    /**
     * @return 苏宁物流
     */
    public boolean isSwl() {
        // Exact match against "1", so null or any other text returns false.
        return "1".equals(swlFlag);
    }
}
