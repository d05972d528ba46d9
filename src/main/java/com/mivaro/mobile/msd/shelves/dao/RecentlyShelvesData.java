package com.mivaro.mobile.msd.shelves.dao;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 最近访问货架表: one row a shelf, keyed by "storeId_shelfId", with the user and the time of the
 * visit.
 */
@DatabaseTable(tableName = "table_recently_shelves")
public class RecentlyShelvesData implements Serializable {

    @DatabaseField(id = true)
    private String shelveInfo = "";//门店编码_货架编码

    @DatabaseField
    private String userId = "";//用户编号

    @DatabaseField
    private String storeId = "";//门店编码

    @DatabaseField
    private String shelfId = "";//货架编码

    @DatabaseField
    private String shelfName = "";//货架名称

    @DatabaseField
    private String addTime = "";//访问时间

    public String getShelveInfo() {
        return shelveInfo;
    }

    public void setShelveInfo(String shelveInfo) {
        this.shelveInfo = shelveInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getShelfId() {
        return shelfId;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }

    public String getShelfName() {
        return shelfName;
    }

    public void setShelfName(String shelfName) {
        this.shelfName = shelfName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
