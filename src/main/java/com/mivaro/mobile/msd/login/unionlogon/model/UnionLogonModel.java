/*
 * Serializable holder for a user's account data from a third-party login: account id, nickname,
 * gender, avatar URL and provider type.
 */
package com.mivaro.mobile.msd.login.unionlogon.model;

import java.io.Serializable;

public class UnionLogonModel implements Serializable {
    /** 账号	*/
    public String unionId;
    /** 昵称	*/
    public String nickName;
    /** 性别	*/
    public String gender;
    /** 头像	*/
    public String headimgUrl;
    /** 微信/QQ类型标志 WECHAT、QQ	*/
    public String providerType;
    private static final long serialVersionUID = -215876073952807236L;
}
