package com.mivaro.mobile.ebuy.member.myebuy.entrance.model;

import org.json.JSONObject;

/**
 * A coupon entry of the new-user coupon floors: the floor item's name (the coupon's kind), its
 * description (the value) and link.
 */
public class EbuyCouponItem extends EbuyFloorItem {

    public EbuyCouponItem(JSONObject json) {
        super(json);
    }
}
