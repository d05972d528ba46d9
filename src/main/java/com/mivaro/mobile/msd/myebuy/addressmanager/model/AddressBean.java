/*
 * Holds one saved delivery address as public string fields, filled from an org.json JSONObject or
 * from the parser's map of JSONDataHolder values; both constructors read the same keys in the same
 * order. After the raw fields are read, each constructor builds the display string address from
 * the four region names plus addressContent. It then derives jurstCode from the three sub-codes
 * when the payload gave none. The static getBean and getListBean helpers wrap the object or list
 * found under a key through BaseBean, and copyNewAdress copies a subset of the fields into a new
 * bean.
 */
package com.mivaro.mobile.msd.myebuy.addressmanager.model;

import android.text.TextUtils;

import com.mivaro.mobile.msd.model.BaseBean;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddressBean extends BaseBean {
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
    public String jurstCode;
    public String cityCode;
    public String districtCode;
    public String townCode;

    /**
     * optString returns an empty string for a missing key, so every field read here ends up
     * non-null, including the four code fields that have no initializer.
     */
    public AddressBean(JSONObject jsonObject) {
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
        // Names are joined with no separator, so provinceName "P", cityName "C", districtName "D",
        // townName "T" and addressContent "X" give address "PCDTX"; empty parts simply drop out.
        StringBuffer sb = new StringBuffer();
        sb.append(provinceName).append(cityName).append(districtName).append(townName).append(addressContent);
        address = sb.toString();
        jurstCode = jsonObject.optString("jurstCode");
        cityCode = jsonObject.optString("cityCode");
        districtCode = jsonObject.optString("districtCode");
        townCode = jsonObject.optString("townCode");
        // jurstCode is rebuilt only when it is empty and all three sub-codes are present, by plain
        // concatenation: cityCode "01", districtCode "02" and townCode "03" give "010203". If any
        // one of them is empty, jurstCode stays empty.
        if (TextUtils.isEmpty(jurstCode)) {
            if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(districtCode) && !TextUtils.isEmpty(townCode))
                jurstCode = cityCode + districtCode + townCode;
        }
    }

    /**
     * Mirrors the JSONObject constructor key for key but reads through BaseBean.getString, and
     * runs the same address join and jurstCode fallback; keep the two constructors in step when
     * adding a field.
     */
    public AddressBean(Map<String, JSONDataHolder> jsonContent) {
        addressNo = getString("addressNo", jsonContent);
        province = getString("province", jsonContent);
        provinceName = getString("provinceName", jsonContent);
        city = getString("city", jsonContent);
        cityName = getString("cityName", jsonContent);
        district = getString("district", jsonContent);
        districtName = getString("districtName", jsonContent);
        town = getString("town", jsonContent);
        townName = getString("townName", jsonContent);
        addressContent = getString("addressContent", jsonContent);
        recipient = getString("recipient", jsonContent);
        tel = getString("tel", jsonContent);
        usedByEasilyBuy = getString("usedByEasilyBuy", jsonContent);
        preferFlag = getString("preferFlag", jsonContent);
        siteCode = getString("siteCode", jsonContent);
        StringBuffer sb = new StringBuffer();
        sb.append(provinceName).append(cityName).append(districtName).append(townName).append(addressContent);
        address = sb.toString();
        jurstCode = getString("jurstCode", jsonContent);
        cityCode = getString("cityCode", jsonContent);
        districtCode = getString("districtCode", jsonContent);
        townCode = getString("townCode", jsonContent);
        if (TextUtils.isEmpty(jurstCode)) {
            if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(districtCode) && !TextUtils.isEmpty(townCode))
                jurstCode = cityCode + districtCode + townCode;
        }
    }

    public AddressBean() {
        super();
    }

    /**
     * Fields not assigned below, such as provinceName, address and the four code fields, keep the
     * initial values of a no-arg bean: an empty string, or null for the code fields.
     */
    public AddressBean copyNewAdress(){
        AddressBean bean = new AddressBean();
        bean.addressNo = addressNo;
        bean.province = province;
        bean.city = city;
        bean.cityName = cityName;
        bean.district = district;
        bean.districtName = districtName;
        bean.town = town;
        bean.townName = townName;
        bean.addressContent = addressContent;
        bean.recipient = recipient;
        bean.tel = tel;
        bean.usedByEasilyBuy = usedByEasilyBuy;
        bean.preferFlag = preferFlag;
        bean.siteCode = siteCode;
        return bean;
    }
    /**
     * Returns null when getJsonMap finds nothing under textField; otherwise it builds the bean
     * through the map constructor.
     */
    public static AddressBean getBean(String textField, Map<String, JSONDataHolder> jsonMap) {
        Map<String, JSONDataHolder> jsonNew = getJsonMap(textField, jsonMap);
        return jsonNew != null ? new AddressBean(jsonNew) : null;
    }

    /**
     * Returns null when no list is found under textField and an empty list when the list has no
     * entries; entry order is kept.
     */
    public static ArrayList<AddressBean> getListBean(String textField, Map<String, JSONDataHolder> jsonMap) {
        List<Map<String, JSONDataHolder>> jsonNew = getJsonList(textField, jsonMap);
        ArrayList<AddressBean> items = null;
        if (jsonNew != null) {
            int size = jsonNew.size();
            items = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                items.add(new AddressBean(jsonNew.get(i)));
            }
        }
        return items;
    }
}
