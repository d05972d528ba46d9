package com.mivaro.mobile.login.common.model;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * An account that signed in on this device. userName is the id, so each account has one row,
 * and date (yyyy/MM/dd-HH:mm:ss) orders the rows newest first.
 */
@DatabaseTable(tableName = "table_login_history")
public class LoginHistory implements Serializable {
    @DatabaseField(id = true)
    private String userName = "";
    @DatabaseField
    private String date = "";

    public LoginHistory() {
    }

    public LoginHistory(String userName, String date) {
        this.userName = userName;
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
