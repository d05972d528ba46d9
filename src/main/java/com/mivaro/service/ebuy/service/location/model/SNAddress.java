package com.mivaro.service.ebuy.service.location.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A delivery address down to the district (or only to the city): the names and codes of its
 * province, city and district. Kept as JSON in the preferences (toJSONString / getSNAddress).
 */
public class SNAddress {

    private String provinceName;
    private String provinceB2CCode;
    private String provincePDCode;
    private String provinceMDMCode;
    private String cityName;
    private String cityB2CCode;
    private String cityPDCode;
    private String cityMDMCode;
    private String districtName;
    private String districtB2CCode;
    private String districtPDCode;
    private String districtlesCode;
    private String districtstreetCode;

    private SNAddress() {
    }

    /**
     * The address of a city, without district.
     */
    public SNAddress(City city) {
        setCity(city);
    }

    public SNAddress(District district) {
        setCity(district.getCity());
        districtName = district.getName();
        districtB2CCode = district.getB2cCode();
        districtPDCode = district.getPdCode();
        districtlesCode = district.getLesCode();
    }

    private void setCity(City city) {
        if (city == null) {
            return;
        }
        Province province = city.getProvince();
        provinceName = province.getName();
        provinceB2CCode = province.getB2cCode();
        provincePDCode = province.getPdCode();
        provinceMDMCode = province.getMdmCode();
        cityName = city.getName();
        cityB2CCode = city.getB2cCode();
        cityPDCode = city.getPdCode();
        cityMDMCode = city.getMdmCode();
    }

    /**
     * The address that toJSONString wrote, or null for an empty or unreadable text.
     */
    public static SNAddress getSNAddress(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return fromJSON(new JSONObject(json));
        } catch (JSONException e) {
            SuningLog.e("SNAddress", e);
            return null;
        }
    }

    public static SNAddress fromJSON(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        SNAddress address = new SNAddress();
        address.provinceName = obj.optString("provinceName");
        address.provinceB2CCode = obj.optString("provinceB2CCode", null);
        address.provincePDCode = obj.optString("provincePDCode");
        address.provinceMDMCode = obj.optString("provinceMDMCode");
        address.cityName = obj.optString("cityName");
        address.cityB2CCode = obj.optString("cityB2CCode", null);
        address.cityPDCode = obj.optString("cityPDCode");
        address.cityMDMCode = obj.optString("cityMDMCode");
        address.districtName = obj.optString("districtName", null);
        address.districtB2CCode = obj.optString("districtB2CCode", null);
        address.districtPDCode = obj.optString("districtPDCode");
        address.districtlesCode = obj.optString("districtlesCode");
        address.districtstreetCode = obj.optString("districtstreetCode");
        return address;
    }

    public JSONObject toJSON() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("provinceName", provinceName);
            obj.put("provinceB2CCode", provinceB2CCode);
            obj.put("provincePDCode", provincePDCode);
            obj.put("provinceMDMCode", provinceMDMCode);
            obj.put("cityName", cityName);
            obj.put("cityB2CCode", cityB2CCode);
            obj.put("cityPDCode", cityPDCode);
            obj.put("cityMDMCode", cityMDMCode);
            obj.put("districtName", districtName);
            obj.put("districtB2CCode", districtB2CCode);
            obj.put("districtPDCode", districtPDCode);
            obj.put("districtlesCode", districtlesCode);
            obj.put("districtstreetCode", districtstreetCode);
        } catch (JSONException e) {
            SuningLog.e("SNAddress", e);
        }
        return obj;
    }

    public String toJSONString() {
        return toJSON().toString();
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceB2CCode() {
        return provinceB2CCode;
    }

    public String getProvincePDCode() {
        return provincePDCode;
    }

    public String getProvinceMDMCode() {
        return provinceMDMCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityB2CCode() {
        return cityB2CCode;
    }

    public String getCityPDCode() {
        return cityPDCode;
    }

    public String getCityMDMCode() {
        return cityMDMCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictB2CCode() {
        return districtB2CCode;
    }

    public String getDistrictPDCode() {
        return districtPDCode;
    }

    public String getDistrictlesCode() {
        return districtlesCode;
    }

    public String getDistrictstreetCode() {
        return districtstreetCode;
    }

    public void setDistrictstreetCode(String districtstreetCode) {
        this.districtstreetCode = districtstreetCode;
    }

    /**
     * The same place: equal province, city and district codes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SNAddress)) {
            return false;
        }
        SNAddress other = (SNAddress) o;
        return TextUtils.equals(provinceB2CCode, other.provinceB2CCode)
                && TextUtils.equals(cityB2CCode, other.cityB2CCode)
                && TextUtils.equals(districtB2CCode, other.districtB2CCode)
                && TextUtils.equals(districtName, other.districtName);
    }

    @Override
    public int hashCode() {
        return (provinceB2CCode + "_" + cityB2CCode + "_" + districtB2CCode).hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder(String.valueOf(provinceName)).append(cityName)
                .append(districtName == null ? "" : districtName).append(" [")
                .append(provinceB2CCode).append(", ").append(cityB2CCode).append(", ")
                .append(districtB2CCode).append("]").toString();
    }
}
