package com.mivaro.service.ebuy.service.location.model;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * A town (street) of a district. In the service's JSON: "townName", "townCode".
 */
@DatabaseTable(tableName = "town")
public class Town implements Area {

    @DatabaseField(id = true)
    private String code;
    @DatabaseField
    private String name;
    @DatabaseField
    private String districtB2cCode;
    @DatabaseField
    private long updateTime;

    public Town() {
    }

    public Town(District district, JSONObject json, long updateTime) {
        this.districtB2cCode = district == null ? null : district.getB2cCode();
        this.name = json.optString("townName");
        this.code = json.optString("townCode");
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDistrictB2cCode() {
        return districtB2cCode;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
