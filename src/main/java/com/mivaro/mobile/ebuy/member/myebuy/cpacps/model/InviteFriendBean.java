/*
 * Holds, as plain Serializable strings, the data the invite screen needs. MyRewardActivity
 * receives it as the data of its 2001 task. It reads the cipher to decide whether to query rewards
 * and uses the title, SMS text and target URL as share content.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.model;

import java.io.Serializable;

public class InviteFriendBean implements Serializable {
    private String actTitle;
    private String actContent;
    private String actRuleUrl;
    private String smsContent;
    /**
     * MyRewardActivity passes this value to QueryRewardTask; when it is null or empty, no reward
     * query is made and an error toast is shown instead.
     */
    private String cipher;
    private String qrCodeUrl;
    private String rewardRule;
    private String targetUrl;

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

    /**
     * The accessors spell the property actRuleURL while the field is actRuleUrl, so anything that
     * maps by accessor names sees actRuleURL.
     */
    public String getActRuleURL() {
        return actRuleUrl;
    }
    public void setActRuleURL(String actRuleUrl) {
        this.actRuleUrl = actRuleUrl;
    }

    public String getSmsContent() {
        return smsContent;
    }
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

    public String getTargetUrl() {
        return targetUrl;
    }
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
