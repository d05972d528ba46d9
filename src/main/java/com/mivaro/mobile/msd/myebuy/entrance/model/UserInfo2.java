package com.mivaro.mobile.msd.myebuy.entrance.model;

import com.mivaro.mobile.msd.login.login.dao.UserInfo;

/**
 * What the member pages show of the signed-in user: head picture, nickname and gender ("1" male,
 * "2" female).
 */
public class UserInfo2 {

    private String headPicUrl;
    private String nickName;
    private String gender;

    public UserInfo2(String headPicUrl, String nickName, String gender) {
        this.headPicUrl = headPicUrl;
        this.nickName = nickName;
        this.gender = gender;
    }

    public static UserInfo2 of(UserInfo info) {
        return new UserInfo2(info.headImageUrl, info.nickName, info.gender);
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    /** The head picture, as the account page calls it. */
    public String getPortraitUrl() {
        return headPicUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }
}
