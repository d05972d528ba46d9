/*
 * Holds one recipient address. The JSON constructor parses it field by field and also derives a
 * display string and jurstCode; copyNewAdress copies it into a fresh instance. Fields are public
 * and mutable, so callers read and write them directly.
 */
package com.mivaro.mobile.msd.member.address.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 收货人信息实体类
 */
public class AddressBean {

    public String addressNo = "";

    public String province = "";

    public String provinceName = "";

    public String city = "";

    public String cityName = "";

    public String district = "";

    public String districtName = "";

    public String town = "";

    public String townName = "";

    public String addressContent = "";

    public String recipient = "";

    public String tel = "";

    public String usedByEasilyBuy = "";

    public String preferFlag = "";

    public String siteCode = "";
    public String address = "";
    public String addressPartDetail = "";
    /**
     * Unlike the fields above, these four have no initialiser, so an instance from the no-arg
     * constructor holds null here rather than "".
     */
    public String jurstCode;
    public String   cityCode;
    public String   districtCode;
    public String   townCode;

    public AddressBean() {
    }

    public AddressBean(JSONObject jsonObject) {
        // optString yields "" for a missing key, so absent fields end up as empty strings rather
        // than null.
        addressNo = jsonObject.optString("addressNo");
        province = jsonObject.optString("province");
        provinceName = jsonObject.optString("provinceName");
        city = jsonObject.optString("city");
        cityName = jsonObject.optString("cityName");
        district = jsonObject.optString("district");
        districtName = jsonObject.optString("districtName");
        town = jsonObject.optString("town");
        townName = jsonObject.optString("townName");
        addressContent = jsonObject.optString("addressContent");
        recipient = jsonObject.optString("recipient");
        tel = jsonObject.optString("tel");
        usedByEasilyBuy = jsonObject.optString("usedByEasilyBuy");
        preferFlag = jsonObject.optString("preferFlag");
        siteCode = jsonObject.optString("siteCode");
        // The display address joins the names and content with no separators: provinceName "江苏",
        // cityName "南京市", empty district and town names, and addressContent "X" give "江苏南京市X".
        // Empty parts simply vanish.
        StringBuffer addressSbf = new StringBuffer();
        addressSbf.append(provinceName).append(cityName).append(districtName).append(townName).append(addressContent);
        address=addressSbf.toString();

        jurstCode=jsonObject.optString("jurstCode");
        cityCode=jsonObject.optString("cityCode");
        districtCode=jsonObject.optString("districtCode");
        townCode=jsonObject.optString("townCode");

        // jurstCode is built only when the JSON lacked it and cityCode, districtCode and townCode
        // are all non-empty, by plain concatenation: "01", "02", "03" give "010203". If any of the
        // three is empty, jurstCode stays "".
        if(TextUtils.isEmpty(jurstCode)&&(!TextUtils.isEmpty(cityCode)&&(!TextUtils.isEmpty(districtCode))&&(!TextUtils.isEmpty(townCode)))) {
            jurstCode = cityCode + districtCode + townCode;
        }
    }

    /**
     * Only the fields assigned below carry over; every other field of the copy keeps its initial
     * value, "" or null. Reassigning a field on either instance later does not affect the other.
     */
    public AddressBean copyNewAdress(){
        AddressBean adress  = new AddressBean();

        adress.addressNo = addressNo;

        adress.province = province;

        adress.city = city;

        adress.cityName = cityName;

        adress.district = district;

        adress.districtName = districtName;

        adress.town = town;

        adress.townName = townName;

        adress.addressContent = addressContent;

        adress.recipient = recipient;

        adress.tel = tel;

        adress.usedByEasilyBuy = usedByEasilyBuy;

        adress.preferFlag = preferFlag;

        adress.siteCode = siteCode;

        return  adress ;
    }

}
