package com.mivaro.mobile.msd.serve.health.modle.bean.response;

import java.io.Serializable;

/**
 * 家庭成员：编码、称呼、头像、性别（"0" 男）、生日（yyyy-MM-dd）、身高（cm）；choice 为成员列表里选中的那位。
 */
public class MemberInfoBean implements Serializable {
    private String memberCode;
    private String relativesCode;
    private String relativesName;
    private String headerImage;
    private String sex;
    private String birthday;
    private String height;
    private boolean choice;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getRelativesCode() {
        return relativesCode;
    }

    public void setRelativesCode(String relativesCode) {
        this.relativesCode = relativesCode;
    }

    public String getRelativesName() {
        return relativesName;
    }

    public void setRelativesName(String relativesName) {
        this.relativesName = relativesName;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
