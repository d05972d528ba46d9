package com.mivaro.mobile.ebuy.member.myebuy.entrance.model;

/**
 * 第三方账号绑定状态: which outside accounts are bound to the member.
 */
public class AccountBindStatus {

    private boolean weChatBind;
    private boolean qqBind;
    private boolean pptvBind;
    private boolean aliPayBind;
    private boolean eppBind;

    public boolean isWeChatBind() {
        return weChatBind;
    }

    public void setWeChatBind(boolean weChatBind) {
        this.weChatBind = weChatBind;
    }

    public boolean isQqBind() {
        return qqBind;
    }

    public void setQqBind(boolean qqBind) {
        this.qqBind = qqBind;
    }

    public boolean isPptvBind() {
        return pptvBind;
    }

    public void setPptvBind(boolean pptvBind) {
        this.pptvBind = pptvBind;
    }

    public boolean isAliPayBind() {
        return aliPayBind;
    }

    public void setAliPayBind(boolean aliPayBind) {
        this.aliPayBind = aliPayBind;
    }

    public boolean isEppBind() {
        return eppBind;
    }

    public void setEppBind(boolean eppBind) {
        this.eppBind = eppBind;
    }
}
