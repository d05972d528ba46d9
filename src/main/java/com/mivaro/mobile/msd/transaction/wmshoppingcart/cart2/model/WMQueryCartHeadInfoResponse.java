/*
 * Holds the cart header as flat string fields, mostly money amounts and flags, and lets it pass
 * between Android components as a Parcelable. Numbers are worked out on demand: getDiscount and
 * getDoubleCouponAmount run the stored strings through Cart2Util.parseDouble on each call, so they
 * use whatever the fields hold at that moment. The Parcel constructor and writeToParcel must keep
 * the same 33-field sequence, because a Parcel holds only values in order and no field names.
 * Android rebuilds instances through CREATOR, and isSuccess() turns the raw success string into a
 * boolean.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

/**
 * 购物车头部信息响应
 */
public class WMQueryCartHeadInfoResponse implements Parcelable {

    /**
     * 发票可用标记
     */
    public String invoiceAvailableFlag;

    /**
     * {@isSuccess}为Y时返回true
     * */
    public boolean isSuccess() {
        // The equals call is made on the literal, so a null field is handled and gives false. Only
        // the exact string "Y" gives true; "y", "YES", "N" and "" all give false.
        if("Y".equals(isSuccess)){
            return true;
        }else {
            return false;
        }
    }

    /**
     *
     * 购物车上团购的时间
     * */
    public String deliveryTime;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     *
     * 购物车上团购的日期
     * */
    public String deliveryDate;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }
    /**
     * 用户编号
     */
    public String customerNo;

    /**
     * 购物车ID
     */
    public String cart2No;

    /**
     * 是否成功
     */
    public String isSuccess;

    /**
     * 合并配送类型
     */
    public String combineDeliveryType;

    /**
     * 包邮优惠券编号
     */
    public String freeShippingCode;

    /**
     * 包邮优惠券面值
     */
    public String freeShippingAmount;

    /**
     * 购物车金额
     */
    public String totalAmount;

    /**
     * 应付金额
     */
    public String payAmount;

    /**
     * 礼品卡总金额
     */
    public String cardAmount;

    /**
     * 优惠券总金额
     */
    public String couponAmount;

    /**
     * This is the same parse that getDiscount applies to couponAmount, so it returns the coupon
     * part of that sum. It is worked out from the field on each call and nothing is cached.
     */
    public double getDoubleCouponAmount(){
        return Cart2Util.parseDouble(couponAmount);
    }

    /**
     * 积分抵扣总金额
     */
    public String integralAmount;

    /**
     * 使用积分总数
     */
    public String integralQuantity;

    /**
     * 购物卡总金额
     */
    public String voucherTotalAmount;

    /**
     * 服务费
     */
    public String srvFee;

    /**
     * 运费
     */
    public String transportFee;

    /**
     * 购物车税费
     */
    public String taxFare;


    /**
     * 购物车优惠后税费
     */
    public String discountTaxFare;
    /**
     * 是否为直接购买商品
     */
    private String directFlag;


    /**
     * directFlag is private, so these accessors are the only way other classes can reach it. It is
     * still carried through the Parcel.
     */
    public String getDirectFlag() {
        return directFlag;
    }

    public void setDirectFlag(String directFlag) {
        this.directFlag = directFlag;
    }

    /**
     * 发票开具标记
     */
    public String isInvoiceSpecialFlag;

    /**
     * 用户标记
     */
    private String userFlag;

    public String totalValue;

    public String availValue;

    public String sumValue;

    /**
     * 新能源补助总金额
     */
    public String energySubsidiesAmount;

    /**
     * 手机号码
     */
    private String phoneNo;

    /**
     * 促销信息
     */
    public String promotionMsg;

    /**
     * 货到付款
     */
    public String onPayPromdesc;

    public String cInvoiceTip;

    /**
     * lesSwitchFlag and aliPayPromdesc are private, like directFlag, userFlag and phoneNo. Their
     * accessors are near the end of the class, and both are written to and read from the Parcel.
     */
    private String lesSwitchFlag;

    private String aliPayPromdesc;


    /**
     * Adds exactly four parsed amounts: card, coupon, integral and voucher. srvFee, transportFee,
     * taxFare, discountTaxFare and energySubsidiesAmount are not part of the sum. For example, if
     * parseDouble gives 10, 5.5, 2 and 0 for the four fields, the result is 17.5.
     */
    public double getDiscount(){
        // The sum starts at 0, so if all four parses return 0 the method returns 0. Addition order
        // does not change the total beyond double rounding.
        double result = 0;

        result += Cart2Util.parseDouble(cardAmount);

        result += Cart2Util.parseDouble(couponAmount);

        result += Cart2Util.parseDouble(integralAmount);

        result += Cart2Util.parseDouble(voucherTotalAmount);
        return result;
    }

    /**
     * This is the only declared constructor, and it rebuilds an object from a Parcel written by
     * writeToParcel. Each readString takes the next value in sequence, so the read order must
     * match the write order exactly. Swapping two lines here without doing the same below would
     * silently put values into the wrong fields.
     */
    protected WMQueryCartHeadInfoResponse(Parcel in) {
        customerNo = in.readString();
        cart2No = in.readString();
        isSuccess = in.readString();
        combineDeliveryType = in.readString();
        freeShippingCode = in.readString();
        freeShippingAmount = in.readString();
        totalAmount = in.readString();
        payAmount = in.readString();
        cardAmount = in.readString();
        couponAmount = in.readString();
        integralAmount = in.readString();
        integralQuantity = in.readString();
        voucherTotalAmount = in.readString();
        srvFee = in.readString();
        transportFee = in.readString();
        taxFare = in.readString();
        discountTaxFare = in.readString();
        directFlag = in.readString();
        userFlag = in.readString();
        totalValue = in.readString();
        availValue = in.readString();
        sumValue = in.readString();
        energySubsidiesAmount = in.readString();
        phoneNo = in.readString();
        promotionMsg = in.readString();
        onPayPromdesc = in.readString();
        cInvoiceTip = in.readString();
        lesSwitchFlag = in.readString();
        aliPayPromdesc = in.readString();
        isInvoiceSpecialFlag = in.readString();
        // invoiceAvailableFlag, deliveryDate and deliveryTime are the last three values in the
        // sequence. A new field has to go at the same position in both this constructor and
        // writeToParcel.
        invoiceAvailableFlag = in.readString();
        deliveryDate = in.readString();
        deliveryTime = in.readString();

    }

    /**
     * Writes all 33 fields as strings, in the same order the constructor reads them. The flags
     * argument is not used. Parcel.writeString accepts null, and readString then gives null back,
     * so unset fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerNo);
        dest.writeString(cart2No);
        dest.writeString(isSuccess);
        dest.writeString(combineDeliveryType);
        dest.writeString(freeShippingCode);
        dest.writeString(freeShippingAmount);
        dest.writeString(totalAmount);
        dest.writeString(payAmount);
        dest.writeString(cardAmount);
        dest.writeString(couponAmount);
        dest.writeString(integralAmount);
        dest.writeString(integralQuantity);
        dest.writeString(voucherTotalAmount);
        dest.writeString(srvFee);
        dest.writeString(transportFee);
        dest.writeString(taxFare);
        dest.writeString(discountTaxFare);
        dest.writeString(directFlag);
        dest.writeString(userFlag);
        dest.writeString(totalValue);
        dest.writeString(availValue);
        dest.writeString(sumValue);
        dest.writeString(energySubsidiesAmount);
        dest.writeString(phoneNo);
        dest.writeString(promotionMsg);
        dest.writeString(onPayPromdesc);
        dest.writeString(cInvoiceTip);
        dest.writeString(lesSwitchFlag);
        dest.writeString(aliPayPromdesc);
        dest.writeString(isInvoiceSpecialFlag);
        dest.writeString(invoiceAvailableFlag);
        dest.writeString(deliveryDate);
        dest.writeString(deliveryTime);

    }

    /**
     * Returns 0 because only strings are written, and no file descriptors or other special objects
     * need flagging.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels the object, so the
     * field name and its public static final modifiers must stay as they are.
     */
    public static final Creator<WMQueryCartHeadInfoResponse> CREATOR = new Creator<WMQueryCartHeadInfoResponse>() {
        @Override
        public WMQueryCartHeadInfoResponse createFromParcel(Parcel in) {
            return new WMQueryCartHeadInfoResponse(in);
        }

        @Override
        public WMQueryCartHeadInfoResponse[] newArray(int size) {
            // The new array is filled with nulls; the framework fills each element afterwards.
            return new WMQueryCartHeadInfoResponse[size];
        }
    };

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCart2No() {
        return cart2No;
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    /**
     * Returns the raw flag string. Use isSuccess() when you want the boolean that is true only for
     * "Y".
     */
    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCombineDeliveryType() {
        return combineDeliveryType;
    }

    public void setCombineDeliveryType(String combineDeliveryType) {
        this.combineDeliveryType = combineDeliveryType;
    }

    public String getFreeShippingCode() {
        return freeShippingCode;
    }

    public void setFreeShippingCode(String freeShippingCode) {
        this.freeShippingCode = freeShippingCode;
    }

    public String getFreeShippingAmount() {
        return freeShippingAmount;
    }

    public void setFreeShippingAmount(String freeShippingAmount) {
        this.freeShippingAmount = freeShippingAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(String cardAmount) {
        this.cardAmount = cardAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    /**
     * getDiscount and getDoubleCouponAmount read couponAmount again on each call, so a new value
     * shows up in their next results.
     */
    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getIntegralQuantity() {
        return integralQuantity;
    }

    public void setIntegralQuantity(String integralQuantity) {
        this.integralQuantity = integralQuantity;
    }

    public String getVoucherTotalAmount() {
        return voucherTotalAmount;
    }

    /**
     * Like the card, coupon and integral amounts, this value goes straight into the next
     * getDiscount result.
     */
    public void setVoucherTotalAmount(String voucherTotalAmount) {
        this.voucherTotalAmount = voucherTotalAmount;
    }

    public String getSrvFee() {
        return srvFee;
    }

    public void setSrvFee(String srvFee) {
        this.srvFee = srvFee;
    }

    public String getTransportFee() {
        return transportFee;
    }

    public void setTransportFee(String transportFee) {
        this.transportFee = transportFee;
    }

    public String getTaxFare() {
        return taxFare;
    }

    public void setTaxFare(String taxFare) {
        this.taxFare = taxFare;
    }

    public String getDiscountTaxFare() {
        return discountTaxFare;
    }

    public void setDiscountTaxFare(String discountTaxFare) {
        this.discountTaxFare = discountTaxFare;
    }

    public String getIsInvoiceSpecialFlag() {
        return isInvoiceSpecialFlag;
    }

    public void setIsInvoiceSpecialFlag(String isInvoiceSpecialFlag) {
        this.isInvoiceSpecialFlag = isInvoiceSpecialFlag;
    }

    public String getAliPayPromdesc() {
        return aliPayPromdesc;
    }

    public void setAliPayPromdesc(String aliPayPromdesc) {
        this.aliPayPromdesc = aliPayPromdesc;
    }

    public String getLesSwitchFlag() {
        return lesSwitchFlag;
    }

    public void setLesSwitchFlag(String lesSwitchFlag) {
        this.lesSwitchFlag = lesSwitchFlag;
    }

    public String getcInvoiceTip() {
        return cInvoiceTip;
    }

    public void setcInvoiceTip(String cInvoiceTip) {
        this.cInvoiceTip = cInvoiceTip;
    }

    public String getOnPayPromdesc() {
        return onPayPromdesc;
    }

    public void setOnPayPromdesc(String onPayPromdesc) {
        this.onPayPromdesc = onPayPromdesc;
    }

    public String getPromotionMsg() {
        return promotionMsg;
    }

    public void setPromotionMsg(String promotionMsg) {
        this.promotionMsg = promotionMsg;
    }

    /**
     * phoneNo is private, so this getter and the setter below are the only ways other classes can
     * reach it.
     */
    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getEnergySubsidiesAmount() {
        return energySubsidiesAmount;
    }

    public void setEnergySubsidiesAmount(String energySubsidiesAmount) {
        this.energySubsidiesAmount = energySubsidiesAmount;
    }

    public String getSumValue() {
        return sumValue;
    }

    public void setSumValue(String sumValue) {
        this.sumValue = sumValue;
    }

    public String getAvailValue() {
        return availValue;
    }

    public void setAvailValue(String availValue) {
        this.availValue = availValue;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * userFlag is private and reachable only through this pair. It is parcelled right after
     * directFlag.
     */
    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }
}
