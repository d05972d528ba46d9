package com.mivaro.service.ebuy.service.location.model;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * A district of a city, with its shop (b2c), delivery (pd) and logistics (les) codes.
 * In the service's JSON: "name", "b2cCode", "pdCode", "lesCode".
 */
@DatabaseTable(tableName = "district")
public class District {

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
    private long updateTime;

    private City city;

    public District() {
    }

    public District(City city, String name, String b2cCode, String pdCode, String lesCode,
                    long updateTime) {
        this.city = city;
        this.cityB2cCode = city == null ? null : city.getB2cCode();
        this.name = name;
        this.b2cCode = b2cCode;
        this.pdCode = pdCode;
        this.lesCode = lesCode;
        this.updateTime = updateTime;
    }

    public District(City city, JSONObject json, long updateTime) {
        this(city, json.optString("name"), json.optString("b2cCode"), json.optString("pdCode"),
                json.optString("lesCode"), updateTime);
    }

    /**
     * The city given at construction; null for a district read from the database.
     */
    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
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
