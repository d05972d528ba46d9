package com.mivaro.mobile.paysdk.pay.cashierpay.model;

/**
 * An interest discount on a credit payment.
 */
public class InterestDiscountBean extends JsonParcelable {

    public static final Creator<InterestDiscountBean> CREATOR = new BeanCreator<InterestDiscountBean>(InterestDiscountBean.class);

    private String discountCode;
    private String discountAmount;

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

}
