package com.mivaro.mobile.ebuy.member.myebuy.entrance.model;

/**
 * 宝宝资料: how many babies the member recorded (resultCode 177000000010 one, ...20 or ...30
 * two) and the text about the one recorded.
 */
public class BabyInfoModel {

    private String resultCode;
    private String babyInfo;

    public BabyInfoModel(String resultCode, String babyInfo) {
        this.resultCode = resultCode;
        this.babyInfo = babyInfo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getBabyInfo() {
        return babyInfo;
    }
}
