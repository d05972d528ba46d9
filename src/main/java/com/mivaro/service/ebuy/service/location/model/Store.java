package com.mivaro.service.ebuy.service.location.model;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * A store of a district. In the service's JSON: "storeCode", "storeName", "storeAddress",
 * "telephone".
 */
@DatabaseTable(tableName = "store")
public class Store {

    @DatabaseField(id = true)
    private String storeCode;
    @DatabaseField
    private String storeName;
    @DatabaseField
    private String storeAddress;
    @DatabaseField
    private String telephone;
    @DatabaseField
    private String districtB2cCode;
    @DatabaseField
    private long updateTime;

    public Store() {
    }

    public Store(District district, JSONObject json, long updateTime) {
        this.districtB2cCode = district == null ? null : district.getB2cCode();
        this.storeCode = json.optString("storeCode");
        this.storeName = json.optString("storeName");
        this.storeAddress = json.optString("storeAddress");
        this.telephone = json.optString("telephone");
        this.updateTime = updateTime;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getDistrictB2cCode() {
        return districtB2cCode;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
