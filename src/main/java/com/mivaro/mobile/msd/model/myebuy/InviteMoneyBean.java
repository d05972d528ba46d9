/*
 * Holds invite-reward figures in three groups, plus a share title and content. The groups are
 * totals split by payment state, totals split by order and return state along with the current
 * month, and first-time rewards. All amounts are Strings, so the bean does no arithmetic or
 * formatting, and no value is derived from another. It is Serializable with a fixed
 * serialVersionUID.
 */
package com.mivaro.mobile.msd.model.myebuy;

import java.io.Serializable;

public class InviteMoneyBean implements Serializable{

    /**
     * totalReward is the all-states figure beside cpaReward and cpsReward; the bean does not check
     * that the parts add up.
     */
    private String totalReward;//累积奖励金额(支付状态：全部)
    private String cpaReward;//累积奖励金额(支付状态：付款)
    private String cpsReward;//累积奖励金额(支付状态：未付款)

    private String bfrLastCpaReward;//累积奖励金额(订单状态：退货前)
    private String bfrLastCpsReward;//退货无奖励(订单状态：退货后)
    private String lastCpaReward; //累积奖励(订单状态：全部)
    private String lastCpsReward; //累积金额(订单状态：未退货)
    private String currCpaReward;//赚取奖励(订单状态：当月)
    private String currCpsReward;//赚取金额(订单状态：当月)

    private String shareTitle; //分享标题
    private String shareContent; //分享内容

    /**
     * This first-reward trio follows the bfr/last/curr naming of the amounts above and is also
     * stored as Strings.
     */
    private String bfrFirstReward; // 退货前首次奖励
    private String lastFirstReward; // 累积首次奖励
    private String currFirstReward; // 当月首次奖励

    public String getBfrFirstReward() {
        return bfrFirstReward;
    }

    public void setBfrFirstReward(String bfrFirstReward) {
        this.bfrFirstReward = bfrFirstReward;
    }

    public String getLastFirstReward() {
        return lastFirstReward;
    }

    public void setLastFirstReward(String lastFirstReward) {
        this.lastFirstReward = lastFirstReward;
    }

    public String getCurrFirstReward() {
        return currFirstReward;
    }

    public void setCurrFirstReward(String currFirstReward) {
        this.currFirstReward = currFirstReward;
    }

    /**
     * A fixed value stops Java serialization from deriving one from the class shape, so adding a
     * field such as the first-reward trio keeps older serialized instances readable.
     */
    private static final long serialVersionUID = 1L;

    public String getTotalReward() {
        return totalReward;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }

    public String getCpaReward() {
        return cpaReward;
    }

    public void setCpaReward(String cpaReward) {
        this.cpaReward = cpaReward;
    }

    public String getCpsReward() {
        return cpsReward;
    }

    public void setCpsReward(String cpsReward) {
        this.cpsReward = cpsReward;
    }

    public String getBfrLastCpaReward() {
        return bfrLastCpaReward;
    }

    public void setBfrLastCpaReward(String bfrLastCpaReward) {
        this.bfrLastCpaReward = bfrLastCpaReward;
    }

    public String getBfrLastCpsReward() {
        return bfrLastCpsReward;
    }

    public void setBfrLastCpsReward(String bfrLastCpsReward) {
        this.bfrLastCpsReward = bfrLastCpsReward;
    }

    public String getLastCpaReward() {
        return lastCpaReward;
    }

    public void setLastCpaReward(String lastCpaReward) {
        this.lastCpaReward = lastCpaReward;
    }

    public String getLastCpsReward() {
        return lastCpsReward;
    }

    public void setLastCpsReward(String lastCpsReward) {
        this.lastCpsReward = lastCpsReward;
    }

    public String getCurrCpaReward() {
        return currCpaReward;
    }

    public void setCurrCpaReward(String currCpaReward) {
        this.currCpaReward = currCpaReward;
    }

    public String getCurrCpsReward() {
        return currCpsReward;
    }

    public void setCurrCpsReward(String currCpsReward) {
        this.currCpsReward = currCpsReward;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
