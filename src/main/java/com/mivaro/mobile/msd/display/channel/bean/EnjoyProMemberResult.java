package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;

/**
 * 用户是否享有付费会员权益。
 */
public class EnjoyProMemberResult implements Serializable {
    private String memberFlag;

    public String getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(String memberFlag) {
        this.memberFlag = memberFlag;
    }

    public boolean isEnjoyProMember() {
        return "1".equals(memberFlag);
    }
}
