package com.mivaro.service.ebuy.service.location.model;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * A city of a province, with its shop (b2c), delivery (pd) and master-data (mdm) codes.
 * In the service's JSON: "cityName", "cityCode" (b2c), "cityPDCode", "cityMDMCode".
 */
@DatabaseTable(tableName = "city")
public class City implements Area {

    @DatabaseField(id = true)
    private String b2cCode;
    @DatabaseField
    private String name;
    @DatabaseField
    private String pdCode;
    @DatabaseField
    private String mdmCode;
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

    public City() {
    }

    public City(Province province, String name, String b2cCode, String pdCode, String mdmCode,
                long updateTime) {
        if (province != null) {
            provinceName = province.getName();
            provinceB2cCode = province.getB2cCode();
            provincePdCode = province.getPdCode();
            provinceMdmCode = province.getMdmCode();
        }
        this.name = name;
        this.b2cCode = b2cCode;
        this.pdCode = pdCode;
        this.mdmCode = mdmCode;
        this.updateTime = updateTime;
    }

    public City(Province province, JSONObject json, long updateTime) {
        this(province, json.optString("cityName"), json.optString("cityCode"),
                json.optString("cityPDCode"), json.optString("cityMDMCode"), updateTime);
    }

    public Province getProvince() {
        return new Province(provinceName, provinceB2cCode, provincePdCode, provinceMdmCode, updateTime);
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

    public String getMdmCode() {
        return mdmCode;
    }

    public String getProvinceB2cCode() {
        return provinceB2cCode;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
