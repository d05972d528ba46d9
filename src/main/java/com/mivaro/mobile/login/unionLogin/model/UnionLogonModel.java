/*
 * Serializable holder for a third-party login profile, passed between screens as the intent extra
 * "model". The providerType field is compared against the from* strings, and the UNION_LOGON_*
 * ints are the matching numeric login types.
 */
package com.mivaro.mobile.login.unionLogin.model;

import java.io.Serializable;

public class UnionLogonModel implements Serializable {
    public static final String fromWX = "AppWeixinProvider";
    public static final String fromZFB = "AppAlipayProvider";
    public static final String fromQQ = "AppQQProvider";
    public static final String fromYFB = "EppProvider";
    public static final int UNION_LOGON_WX = 0;
    public static final int UNION_LOGON_QQ = 1;
    public static final int UNION_LOGON_YFB = 2;
    public static final int UNION_LOGON_ZFB = 3;

    public String providerType;
    public String headimgUrl;
    public String nickName;
    public String gender;
    public String unionId;
}
