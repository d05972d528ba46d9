package com.mivaro.mobile.msd.login.login.model;

import java.io.Serializable;

/** One row of the login history: the account name, its kept password (if any) and when it signed in. */
public class LoginHistory implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userName;
    private String password;
    private String date;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
