/*
 * Database row for one search-history entry, mapped to table_history, with keyword as the key
 * column and type, retail format name and date as plain string columns.
 */
package com.mivaro.mobile.msd.commodity.sxslist.dao;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "table_history")
public class SXSSearchHistory implements Serializable {
    /**
     * id = true makes keyword the key column, so entries are told apart by keyword alone, not by
     * type or retail format.
     */
    @DatabaseField(id = true)
    private String keyword = "";    // 记录的关键字
    @DatabaseField
    private String type = "";    // 记录的类型
    @DatabaseField
    private String retailFormatTypesName = ""; // 经营方式
    @DatabaseField
    private String date = "";    // 日期

    /**
     * Fields keep their empty-string defaults here; the setters, though, accept null without a
     * check.
     */
    public SXSSearchHistory() {

    }

    /**
     * Parameter order is keyword, retail format name, type, date, which differs from field order;
     * all four are Strings, so a swapped argument still compiles.
     */
    public SXSSearchHistory(String keyword, String retailFormatTypesName, String type, String date) {
        this.setKeyword(keyword);
        this.setType(type);
        this.setRetailFormatTypesName(retailFormatTypesName);
        this.setDate(date);
    }

    public String getKeyword() {
        return keyword;
    }

    public String getRetailFormatTypesName() {
        return retailFormatTypesName;
    }

    public void setRetailFormatTypesName(String retailFormatTypesName) {
        this.retailFormatTypesName = retailFormatTypesName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
