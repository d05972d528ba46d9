/*
 * Carries the user profile, the registered and current regions, the coordinates and the target
 * activity id, which ActivityRequest2.getPostBody turns into the activation request body. Each
 * string is sent under a key named after its field, and the two coordinates go into a nested geo
 * object. Unset strings are null and are left out of that body, while unset coordinates are sent
 * as 0.0.
 */
package com.mivaro.ar.storear.model;

public class UserRequestInfo {

    private String custNum;
    private String userName;
    private String userPortraitUrl;
    private String nick;
    private String regProvince;//注册省份
    private String regCity;//注册城市
    private String regArea;//注册区域
    private String curProvince;//当前省份
    private String curCity;//当前城市
    private String curArea;//当前区域
    /**
     * org.json rejects NaN or infinite doubles, so such a coordinate makes getPostBody log the
     * error and return null instead of a body.
     */
    private double longitude;
    private double latitude;
    /**
     * Besides being sent, this id is passed to ArCipher.getActCode both to encrypt the request and
     * to decrypt the response, so it must not change between the two.
     */
    private String activityId;

    public String getCustNum() {
        return custNum;
    }

    public void setCustNum(String custNum) {
        this.custNum = custNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPortraitUrl() {
        return userPortraitUrl;
    }

    public void setUserPortraitUrl(String userPortraitUrl) {
        this.userPortraitUrl = userPortraitUrl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRegProvince() {
        return regProvince;
    }

    public void setRegProvince(String regProvince) {
        this.regProvince = regProvince;
    }

    public String getRegCity() {
        return regCity;
    }

    public void setRegCity(String regCity) {
        this.regCity = regCity;
    }

    public String getRegArea() {
        return regArea;
    }

    public void setRegArea(String regArea) {
        this.regArea = regArea;
    }

    public String getCurProvince() {
        return curProvince;
    }

    public void setCurProvince(String curProvince) {
        this.curProvince = curProvince;
    }

    public String getCurCity() {
        return curCity;
    }

    public void setCurCity(String curCity) {
        this.curCity = curCity;
    }

    public String getCurArea() {
        return curArea;
    }

    public void setCurArea(String curArea) {
        this.curArea = curArea;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
