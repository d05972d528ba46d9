/*
 * Fixed list of host apps that can embed the SDK, each pairing a numeric id with a display name;
 * SdkConfig keeps one of them, defaulting to EPA.
 */
package com.mivaro.mobile.transfersdk.pay.config;

/**
 *
 *接入应用枚举类
 */
public enum  AccessApp {

    EPA(1,"Acme Pay" ),
    SNEG(2,"Acme Shop" ),
    SNTV(3,"Acme Video" ),
    SNHL(4,"Acme Mobile" ),
    SNSL(5,"Acme Trips" );

    private int  appId;

    private String appName;

    AccessApp(int appId, String appName){
        this.appId = appId;
        this.appName = appName;
    }

    /**
     * Scans the constants in order and returns the name of the first one whose id matches, or null
     * for an id none of them has, such as 0.
     */
    public static String getAppName(int appId){
        for(AccessApp accessApp : AccessApp.values()){
            if(accessApp.getAppId() == appId){
                return accessApp.appName;
            }
        }
        return null;
    }

    public int getAppId() {
        return appId;
    }

    /**
     * Changes the id on the shared enum constant itself, which also changes what getAppName(int)
     * matches from then on.
     */
    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
