/*
 * Holds a member's profile data, with four values fixed by the constructor and the rest filled in
 * later through setters; no value is checked or converted.
 */
package com.mivaro.mobile.msd.member.info.model;

public class MemberBasicInfo {

    /**
     * Starts as an empty string rather than null, so getGender returns "" until setGender is
     * called, while the other string fields stay null until set.
     */
    private String gender = "";
    private String userName;
    private String loginID;
    private String loginIDTM;
    private String birthday;
    private String nickName;
    private String headerImageUrl;
    private String basicValue;
    private boolean canModifyBirthday;
    private int custLevelIconId;

    /**
     * None of these four fields has a setter, so they cannot change after construction.
     */
    public MemberBasicInfo(String nickName, String headerImageUrl, String basicValue, int custLevelIconId) {
        this.nickName = nickName;
        this.headerImageUrl = headerImageUrl;
        this.basicValue = basicValue;
        this.custLevelIconId = custLevelIconId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getBasicValue() {
        return basicValue;
    }

    /**
     * Returns the icon id passed as the fourth constructor argument.
     */
    public int getCustLevelNumIconId() {
        return custLevelIconId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginID() {
        return loginID;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public String getLoginIDTM() {
        return loginIDTM;
    }

    public void setLoginIDTM(String loginIDTM) {
        this.loginIDTM = loginIDTM;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns false until setCanModifyBirthday(true) is called, since the field keeps the boolean
     * default.
     */
    public boolean getCanModifyBirthday() {
        return canModifyBirthday;
    }

    public void setCanModifyBirthday(boolean canModifyBirthday) {
        this.canModifyBirthday = canModifyBirthday;
    }
}
