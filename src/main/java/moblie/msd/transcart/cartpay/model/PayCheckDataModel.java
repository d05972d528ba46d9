package moblie.msd.transcart.cartpay.model;

import java.io.Serializable;

public class PayCheckDataModel implements Serializable {
    private String actionEndContent;
    private String actionEndFlag;
    private String jumpToOurInterfaceFlag;
    private QueryUrlRespDto queryUrl;
    private String sdkString;
    private WxPayBean wechatQueryContent;

    public String getActionEndContent() {
        return actionEndContent;
    }

    public void setActionEndContent(String actionEndContent) {
        this.actionEndContent = actionEndContent;
    }

    public String getActionEndFlag() {
        return actionEndFlag;
    }

    public void setActionEndFlag(String actionEndFlag) {
        this.actionEndFlag = actionEndFlag;
    }

    public String getJumpToOurInterfaceFlag() {
        return jumpToOurInterfaceFlag;
    }

    public void setJumpToOurInterfaceFlag(String jumpToOurInterfaceFlag) {
        this.jumpToOurInterfaceFlag = jumpToOurInterfaceFlag;
    }

    public QueryUrlRespDto getQueryUrl() {
        return queryUrl;
    }

    public void setQueryUrl(QueryUrlRespDto queryUrl) {
        this.queryUrl = queryUrl;
    }

    public String getSdkString() {
        return sdkString;
    }

    public void setSdkString(String sdkString) {
        this.sdkString = sdkString;
    }

    public WxPayBean getWechatQueryContent() {
        return wechatQueryContent;
    }

    public void setWechatQueryContent(WxPayBean wechatQueryContent) {
        this.wechatQueryContent = wechatQueryContent;
    }
}
