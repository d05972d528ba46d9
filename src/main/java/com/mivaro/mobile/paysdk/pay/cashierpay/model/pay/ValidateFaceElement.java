package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;

/**
 * The face check of a payment: its status ("0" failed) and the tip to show.
 */
public class ValidateFaceElement extends JsonParcelable {

    public static final Creator<ValidateFaceElement> CREATOR = new BeanCreator<ValidateFaceElement>(ValidateFaceElement.class);

    private String validateFaceStatus;
    private String validateFaceTips;

    public String getValidateFaceStatus() {
        return validateFaceStatus;
    }

    public void setValidateFaceStatus(String validateFaceStatus) {
        this.validateFaceStatus = validateFaceStatus;
    }

    public String getValidateFaceTips() {
        return validateFaceTips;
    }

    public void setValidateFaceTips(String validateFaceTips) {
        this.validateFaceTips = validateFaceTips;
    }

}
