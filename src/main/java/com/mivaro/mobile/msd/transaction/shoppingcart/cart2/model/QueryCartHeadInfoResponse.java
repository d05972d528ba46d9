/*
 * Carries the cart header returned by a query: a success flag, cart and member identifiers,
 * amounts, fees, tax, subsidies and promotional or invoice texts, all as strings. Instances travel
 * between Android components through writeToParcel and the CREATOR-driven constructor, which must
 * list the same 31 fields in the same order. Numbers are parsed only on demand:
 * getDoubleCouponAmount and getDiscount hand the stored strings to Cart2Util.parseDouble, and
 * isSuccess turns the raw flag into a boolean. Most fields are public, so they can be written
 * directly as well as through the setters, which do plain assignment.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

public class QueryCartHeadInfoResponse implements Parcelable {
    /**
     * Returns true only for exactly "Y"; null, "N", "y" or any other text give false. Calling
     * equals on the literal keeps a null field from throwing. getIsSuccess returns the raw string
     * instead.
     */
    public boolean isSuccess() {
        return "Y".equals(isSuccess);
    }

    /**
     * Declared first but written and read last in the parcel, so its place in the stream follows
     * writeToParcel's order, not declaration order.
     */
    public String invoiceAvailableFlag;
    public String customerNo;   //会员号
    public String cart2No;     //购物车编号
    public String isSuccess;    //操作是否成功:Y:成功
    public String combineDeliveryType;  //合并配送标识
    public String freeShippingCode; //免运费标识
    public String freeShippingAmount;   //金额差距
    public String totalAmount;  //商品总金额
    public String payAmount;    //应付金额(未减积分优惠和优惠券)
    public String cardAmount;   //卡券优惠金额
    public String couponAmount; //优惠券金额
    public String integralAmount;   //积分优惠金额
    public String integralQuantity;   //积分
    public String voucherTotalAmount;    //补贴
    public String srvFee;   //服务费
    public String transportFee; //运费
    public String taxFare;    //增值税
    public String discountTaxFare;    //打折税
    /**
     * Private, unlike most of its neighbours, so code outside the class reaches it only through
     * the accessors. It still takes its own slot in the parcel sequence, right after
     * discountTaxFare.
     */
    private String directFlag;            //是否直供
    private String userFlag; //用户标识

    /**
     * These three values and energySubsidiesAmount are parcelled together right after userFlag, in
     * declaration order.
     */
    public String totalValue; //购物券可抵用的新总额
    public String availValue; //购物券可抵用的新优惠额
    public String sumValue; //购物款总可抵用金额
    public String energySubsidiesAmount;//新能源补贴可抵用金额
    /**
     * Private like directFlag and userFlag. Its parcel slot sits between energySubsidiesAmount and
     * promotionMsg.
     */
    private String phoneNo;//会员手机号

    public String promotionMsg; // 智能凑单左上角降价信息
    public String onPayPromdesc; // 微信支付字段
    public String cInvoiceTip; // 发票提示文案
    /**
     * Private, as is aliPayPromdesc below. Both are parcelled just before isInvoiceSpecialFlag,
     * with lesSwitchFlag first.
     */
    private String lesSwitchFlag; // 联合支付开关
    private String aliPayPromdesc; // 支付宝优惠文案
    public String isInvoiceSpecialFlag;//可否开专票标识

    /**
     * Reads 31 strings in the same order writeToParcel writes them, from customerNo to
     * invoiceAvailableFlag. Private and public fields are mixed in one sequence. Inserting,
     * dropping or reordering a field in only one of the two methods shifts every later value, so a
     * fee could land in a flag.
     */
    protected QueryCartHeadInfoResponse(Parcel in) {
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
        invoiceAvailableFlag = in.readString();
    }

    /**
     * Rebuilds instances by calling the protected constructor. newArray returns an array whose
     * elements are all null.
     */
    public static final Creator<QueryCartHeadInfoResponse> CREATOR = new Creator<QueryCartHeadInfoResponse>() {
        @Override
        public QueryCartHeadInfoResponse createFromParcel(Parcel in) {
            return new QueryCartHeadInfoResponse(in);
        }

        @Override
        public QueryCartHeadInfoResponse[] newArray(int size) {
            return new QueryCartHeadInfoResponse[size];
        }
    };

    /**
     * Writes all 31 fields, private ones included, in the order the constructor reads them. A new
     * field has to go in at the same position in both methods, for example after
     * invoiceAvailableFlag in each.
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
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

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
     * Returns the raw flag text; isSuccess() performs the "Y" comparison.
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
     * Parses couponAmount on each call rather than caching it, so a later setCouponAmount or a
     * direct write to the public field shows up at once. How empty or malformed text is treated is
     * left to Cart2Util.parseDouble.
     */
    public double getDoubleCouponAmount() {
        return Cart2Util.parseDouble(couponAmount);
    }

    /**
     * Stores the text as given. Nothing is validated until getDoubleCouponAmount or getDiscount
     * parses it.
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

    public String getDirectFlag() {
        return directFlag;
    }

    public void setDirectFlag(String directFlag) {
        this.directFlag = directFlag;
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

    /**
     * The lower-case c after get mirrors the field name cInvoiceTip, so there is no
     * getCInvoiceTip.
     */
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

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    /**
     * Starts from zero and adds the card, coupon, integral and voucher amounts, each run through
     * Cart2Util.parseDouble. Fees, tax, subsidies and payAmount are left out, and nothing is
     * subtracted from any total. For example, if the four strings parse to 5, 10.5, 2 and 0, the
     * result is 17.5. Because the terms are doubles, sums of decimal amounts can carry small
     * rounding errors.
     */
    public double getDiscount() {
        double discount = 0.0000;
        discount += Cart2Util.parseDouble(cardAmount);
        discount += Cart2Util.parseDouble(couponAmount);
        discount += Cart2Util.parseDouble(integralAmount);
        discount += Cart2Util.parseDouble(voucherTotalAmount);
        return discount;
    }
}
