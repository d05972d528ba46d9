package com.mivaro.service.ebuy.service.location.model;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * A province, with its codes in the shop (b2c), delivery (pd) and master-data (mdm) systems.
 * In the service's JSON: "provinceName", "provinceCode" (b2c), "provincePDCode", "provinceMDMCode"
 * (the full city list carries them beside the city's own fields).
 */
@DatabaseTable(tableName = "province")
public class Province implements Area {

    @DatabaseField(id = true)
    private String b2cCode;
    @DatabaseField
    private String name;
    @DatabaseField
    private String pdCode;
    @DatabaseField
    private String mdmCode;
    @DatabaseField
    private long updateTime;

    public Province() {
    }

    public Province(String name, String b2cCode, String pdCode, String mdmCode, long updateTime) {
        this.name = name;
        this.b2cCode = b2cCode;
        this.pdCode = pdCode;
        this.mdmCode = mdmCode;
        this.updateTime = updateTime;
    }

    public Province(JSONObject json, long updateTime) {
        this(json.optString("provinceName"), json.optString("provinceCode"),
                json.optString("provincePDCode"), json.optString("provinceMDMCode"), updateTime);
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

    public long getUpdateTime() {
        return updateTime;
    }
}
