package com.mivaro.mobile.login.common.model;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A phone number that signed in with an SMS code on this device; one row per number, newest
 * first by date (yyyy/MM/dd-HH:mm:ss).
 */
@DatabaseTable(tableName = "table_login_phone_history")
public class LoginPhoneHistory implements Serializable {
    @DatabaseField(id = true)
    private String phoneNumber = "";
    @DatabaseField
    private String date = "";

    public LoginPhoneHistory() {
    }

    public LoginPhoneHistory(String phoneNumber, String date) {
        this.phoneNumber = phoneNumber;
        this.date = date;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
