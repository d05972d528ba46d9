package com.mivaro.mobile.paysdk.pay.cashierpay.model.pay;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.BeanCreator;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.JsonParcelable;

/**
 * Offered when the campaign price can't be kept: pay the original price instead.
 */
public class OriginaPricePayElement extends JsonParcelable {

    public static final Creator<OriginaPricePayElement> CREATOR = new BeanCreator<OriginaPricePayElement>(OriginaPricePayElement.class);

    private String originaPriceTips;
    private String originaPrice;

    public String getOriginaPriceTips() {
        return originaPriceTips;
    }

    public void setOriginaPriceTips(String originaPriceTips) {
        this.originaPriceTips = originaPriceTips;
    }

    public String getOriginaPrice() {
        return originaPrice;
    }

    public void setOriginaPrice(String originaPrice) {
        this.originaPrice = originaPrice;
    }

}
