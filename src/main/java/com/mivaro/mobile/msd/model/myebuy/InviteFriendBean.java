/*
 * Holds the data for an invite-a-friend activity: title, description, rule link, SMS text, invite
 * code, QR code link and the current reward rule. It is Serializable, and every field is a String,
 * so default Java serialization covers the whole object.
 */
package com.mivaro.mobile.msd.model.myebuy;

import java.io.Serializable;

public class InviteFriendBean implements Serializable {
    private String actTitle; //邀请有奖活动标题
    private String actContent; //邀请有奖活动描述
    private String actRuleURL; //邀请有奖活动规则
    private String smsContent; //短信内容
    /**
     * Kept as plain text; nothing here checks the code's format.
     */
    private String cipher; //邀请码
    private String qrCodeUrl; //推荐码对应的二维码链接
    private String rewardRule;//当前奖励规则

    public String getActTitle() {
        return actTitle;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public String getActContent() {
        return actContent;
    }

    public void setActContent(String actContent) {
        this.actContent = actContent;
    }

    public String getActRuleURL() {
        return actRuleURL;
    }

    public void setActRuleURL(String actRuleURL) {
        this.actRuleURL = actRuleURL;
    }

    public String getSmsContent() {
        return smsContent;
    }

    /**
     * The SMS body is stored as given, and no invite code is inserted into it here.
     */
    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getRewardRule() {
        return rewardRule;
    }

    public void setRewardRule(String rewardRule) {
        this.rewardRule = rewardRule;
    }
}
