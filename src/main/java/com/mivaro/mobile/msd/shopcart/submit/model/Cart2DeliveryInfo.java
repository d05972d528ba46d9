/*
 * Holds a delivery address together with the pickup choice. It is built either from a server JSON
 * body or from the extras of an Intent. canSaveInfo, isInfoIncomplete and isShip then check the
 * collected fields. deliveryType "02" marks pickup, and pickupType "01" or "02" selects the kind
 * of pickup location.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 配送信息
 */
public class Cart2DeliveryInfo extends Cart2BaseModel {
    public String idNumber;
    public String hasSavedInfo;
    /**
     * 地址码
     */
    public String aId;
    /**
     * 省份code
     */
    public String provinceCode;
    /**
     * 省份 name
     */
    public String provinceName;
    /**
     * 城市code
     */
    public String cityCode;
    /**
     * 城市name
     */
    public String cityName;
    /**
     * 行政区code
     */
    public String districtCode;
    /**
     * 行政区name
     */
    public String districtName;
    /**
     * 乡镇code
     */
    public String townCode;
    /**
     * 乡镇name
     */
    public String townName;
    /**
     * 详细地址
     */
    public String detailAddress;
    /**
     * 地址code
     */
    public String addressCode;
    /**
     * 配送区域code
     */
    public String deliverRegionCode;
    /**
     * 邮政编码
     */
    public String postalCode;
    /**
     * 收货人姓名
     */
    public String receiverName;
    /**
     * 收货人手机
     */
    public String receiverMobile;
    /**
     * 收货人电话
     */
    public String receiverTel;
    /**
     * 取货类型：01表示网店，02表示实体店
     */
    public String pickupType;
    /**
     * 自提门店编号
     */
    public String selfTakeShopCode;
    /**
     * 自提点编号
     */
    public String selfTakeLocaleCode;
    /**
     * 配送方式，01--快递/服务，02--自提
     */
    public String deliveryType;

    /**
     * aId is set to empty, but addressCode, deliverRegionCode, postalCode and idNumber are not
     * read here and stay null. A missing JSON key yields an empty string.
     */
    public Cart2DeliveryInfo(JSONObject data) {
        aId = "";
        hasSavedInfo = getString(data, "hasSavedInfo");
        provinceCode = getString(data, "provinceCode");
        provinceName = getString(data, "provinceName");
        cityCode = getString(data, "cityCode");
        cityName = getString(data, "cityName");
        districtCode = getString(data, "districtCode");
        districtName = getString(data, "districtName");
        townCode = getString(data, "townCode");
        townName = getString(data, "townName");
        detailAddress = getString(data, "detailAddress");
        receiverName = getString(data, "receiverName");
        receiverMobile = getString(data, "receiverMobile");
        receiverTel = getString(data, "receiverTel");
        deliveryType = getString(data, "deliveryType");
        pickupType = getString(data, "pickupType");
        selfTakeLocaleCode = getString(data, "selfTakeLocaleCode");
        selfTakeShopCode = getString(data, "selfTakeShopCode");
    }

    public Cart2DeliveryInfo(Intent data, String type) {
        // With a null Intent every field stays null.
        if (data != null) {
            deliveryType = type;
            // Each extra that is absent comes back as null from getStringExtra, except aId, which
            // defaults to an empty string.
            aId = data.hasExtra("addressId") ? data.getStringExtra("addressId") : "";
            provinceCode = data.getStringExtra("province");
            provinceName = data.getStringExtra("provinceName");
            cityCode = data.getStringExtra("cityCode");
            cityName = data.getStringExtra("cityName");
            districtCode = data.getStringExtra("district");
            districtName = data.getStringExtra("districtName");
            townCode = data.getStringExtra("town");
            townName = data.getStringExtra("townName");
            detailAddress = data.getStringExtra("addressContent");
            addressCode = data.getStringExtra("addressId");
            // String concatenation turns an absent part into the text "null", so the region code
            // is built only from whichever of the three parts exist.
            deliverRegionCode = data.getStringExtra("hygCityCode") + data.getStringExtra("hygDistrictCode") + data.getStringExtra("hygTownCode");
            postalCode = data.getStringExtra("postalCode");
            receiverName = data.getStringExtra("name");
            receiverMobile = data.getStringExtra("phonenumber");
            receiverTel = "";
            if ("02".equals(deliveryType)) {
                // A site type of "6" means pickup type "02"; any other value, including null,
                // means "01".
                pickupType = "6".equals(data.getStringExtra("siteType")) ? "02" : "01";
                String jurstCode = data.hasExtra("jurstCode") ? data.getStringExtra("jurstCode") : "";
                // A jurstCode longer than two characters replaces the region code, and its last
                // two characters become townCode, e.g. "1234567" gives "67".
                if (!TextUtils.isEmpty(jurstCode) && jurstCode.length() > 2) {
                    deliverRegionCode = jurstCode;
                    townCode = jurstCode.substring(jurstCode.length() - 2, jurstCode.length());
                }
                selfTakeShopCode = data.getStringExtra("shopCode");
                selfTakeLocaleCode = selfTakeShopCode;
                if (detailAddress != null) {
                    // Splits on a single space or newline. "A B" gives townName "A" and
                    // detailAddress "B", and any parts after the second are dropped.
                    String[] split = detailAddress.split(" |\n");
                    if (split.length >= 2) {
                        townName = split[0];
                        detailAddress = split[1];
                    }
                }
            }
        }
    }

    /**
     * Every address and receiver field must be non-empty and the pickup rules must pass. A from
     * value above 0 also requires a postal code.
     */
    public boolean canSaveInfo(int from) {
        return !TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(provinceName)
                && !TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityName)
                && !TextUtils.isEmpty(districtCode) && !TextUtils.isEmpty(districtName)
                && !TextUtils.isEmpty(townCode) && !TextUtils.isEmpty(townName)
                && !TextUtils.isEmpty(detailAddress) && !TextUtils.isEmpty(addressCode)
                && !TextUtils.isEmpty(receiverName) && !TextUtils.isEmpty(receiverMobile)
                && isDeliverTypeRight() && (from <= 0 || !TextUtils.isEmpty(postalCode));
    }

    private boolean isDeliverTypeRight() {
        // Needs a non-null deliveryType. Anything other than "02" passes. For "02", pickupType
        // must be set: "01" needs either a locale code or a shop code, "02" needs a locale code,
        // and any other pickup type passes.
        return !deliveryType.equals("02")
                || (!TextUtils.isEmpty(pickupType)
                && ("01".equals(pickupType) ? (!TextUtils.isEmpty(selfTakeLocaleCode) || !TextUtils
                .isEmpty(selfTakeShopCode)) : (!"02".equals(pickupType) || !TextUtils
                .isEmpty(selfTakeLocaleCode))));
    }

    public boolean hasSavedInfo() {
        // Only the exact value "Y" counts. The Intent constructor never sets this field, so such
        // an object returns false.
        return "Y".equals(hasSavedInfo);
    }

    public boolean isInfoIncomplete() {
        // Checks a smaller set than canSaveInfo: receiver name and mobile plus the province, city
        // and district names.
        return TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(receiverMobile)
                || TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName)
                || TextUtils.isEmpty(districtName);
    }

    public boolean isShip() {
        // Needs a non-null deliveryType. Only "01" counts as shipping.
        return deliveryType.equals("01");
    }
}
