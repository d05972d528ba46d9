/*
 * Parses the head section of the cart reply: address codes and names, totals and amounts, all kept
 * as strings. Constructing it also pushes cartTotalQty into the CartManager singleton as the badge
 * count, so parsing a head object changes global state.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;

import org.json.JSONObject;

/**
 * 服务端返回的购物车头部信息，从服务端返回的购物车数据里获取的数据
 */
public class Cart1CloudHeadInfo extends Cart1BaseModel {
    public String tempCartId;
    public String customerNo;
    public String isSuccess;
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String districtCode;
    public String districtName;
    public String townCode;
    public String townName;
    /**
     * Also becomes the CartManager badge count when the object is built.
     */
    public String cartTotalQty;
    public String totalAmount;

    public String promotionAmount;
    public String salesAmount;
    public String freeShippingCode;
    public String freeShippingAmount;
    public String deliveryFeeAmount;
    public String payAmount;

    /**
     * 根据从服务端获取的数据构造购物车头部信息数据
     *
     * @param cart1CloudHeadInfo
     */
    public Cart1CloudHeadInfo(JSONObject cart1CloudHeadInfo) {
        // Every field uses optString, so a missing key gives an empty string, never null.
        tempCartId = getString(cart1CloudHeadInfo, "tempCartId");
        customerNo = getString(cart1CloudHeadInfo, "customerNo");
        isSuccess = getString(cart1CloudHeadInfo, "isSuccess");
        provinceCode = getString(cart1CloudHeadInfo, "provinceCode");
        provinceName = getString(cart1CloudHeadInfo, "provinceName");
        cityCode = getString(cart1CloudHeadInfo, "cityCode");
        cityName = getString(cart1CloudHeadInfo, "cityName");
        districtCode = getString(cart1CloudHeadInfo, "districtCode");
        districtName = getString(cart1CloudHeadInfo, "districtName");
        townCode = getString(cart1CloudHeadInfo, "townCode");
        townName = getString(cart1CloudHeadInfo, "townName");
        cartTotalQty = getString(cart1CloudHeadInfo, "cartTotalQty");
        totalAmount = getString(cart1CloudHeadInfo, "totalAmount");

        promotionAmount = getString(cart1CloudHeadInfo, "promotionAmount");
        salesAmount = getString(cart1CloudHeadInfo, "salesAmount");
        freeShippingCode = getString(cart1CloudHeadInfo, "freeShippingCode");
        freeShippingAmount = getString(cart1CloudHeadInfo, "freeShippingAmount");
        deliveryFeeAmount = getString(cart1CloudHeadInfo, "deliveryFeeAmount");
        payAmount = getString(cart1CloudHeadInfo, "payAmount");
        // Must run after cartTotalQty is assigned; before that the field is null, and updateCSCQty
        // would leave the count unchanged.
        setCloudNum();
    }

    private void setCloudNum() {
        // A missing cartTotalQty gives "", which leaves the count unchanged; "15" sets it to 15,
        // and non-numeric text is ignored after a printed stack trace.
        CartManager.getInstance().updateCSCQty(cartTotalQty);
    }
}
