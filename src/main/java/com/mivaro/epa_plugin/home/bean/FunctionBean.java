package com.mivaro.epa_plugin.home.bean;

/**
 * One entry of the wallet home's local function list (res/xml/functions.xml): each attribute of
 * a Function node fills the String field of its name.
 */
public class FunctionBean {

    private String name;
    private String code;
    private String needLogin;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getNeedLogin() {
        return needLogin;
    }
}
