package com.mivaro.service.ebuy.service.location.model;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * A district of a city, with its shop (b2c), delivery (pd) and logistics (les) codes.
 * In the service's JSON: "districtName", "districtCode" (b2c), "districtPDCode", "districtLESCode".
 * The table keeps the city's (and its province's) codes beside the district's own, so a district
 * read back still knows its city.
 */
@DatabaseTable(tableName = "district")
public class District implements Area {

    @DatabaseField(id = true)
    private String b2cCode;
    @DatabaseField
    private String name;
    @DatabaseField
    private String pdCode;
    @DatabaseField
    private String lesCode;
    @DatabaseField
    private String cityB2cCode;
    @DatabaseField
    private String cityName;
    @DatabaseField
    private String cityPdCode;
    @DatabaseField
    private String cityMdmCode;
    @DatabaseField
    private String provinceName;
    @DatabaseField
    private String provinceB2cCode;
    @DatabaseField
    private String provincePdCode;
    @DatabaseField
    private String provinceMdmCode;
    @DatabaseField
    private long updateTime;

    private City city;

    public District() {
    }

    public District(City city, String name, String b2cCode, String pdCode, String lesCode,
                    long updateTime) {
        setCity(city);
        this.name = name;
        this.b2cCode = b2cCode;
        this.pdCode = pdCode;
        this.lesCode = lesCode;
        this.updateTime = updateTime;
    }

    public District(City city, JSONObject json, long updateTime) {
        this(city, json.optString("districtName"), json.optString("districtCode"),
                json.optString("districtPDCode"), json.optString("districtLESCode"), updateTime);
    }

    /**
     * The city given at construction, or the one its stored codes name.
     */
    public City getCity() {
        if (city == null && cityB2cCode != null) {
            Province province = new Province(provinceName, provinceB2cCode, provincePdCode,
                    provinceMdmCode, updateTime);
            city = new City(province, cityName, cityB2cCode, cityPdCode, cityMdmCode, updateTime);
        }
        return city;
    }

    public void setCity(City city) {
        this.city = city;
        if (city != null) {
            cityB2cCode = city.getB2cCode();
            cityName = city.getName();
            cityPdCode = city.getPdCode();
            cityMdmCode = city.getMdmCode();
            Province province = city.getProvince();
            provinceName = province.getName();
            provinceB2cCode = province.getB2cCode();
            provincePdCode = province.getPdCode();
            provinceMdmCode = province.getMdmCode();
        }
    }

    public String getName() {
        return name;
    }

    public String getB2cCode() {
        return b2cCode;
    }

    public String getPdCode() {
        return pdCode;
    }

    public String getLesCode() {
        return lesCode;
    }

    public String getCityB2cCode() {
        return cityB2cCode;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
