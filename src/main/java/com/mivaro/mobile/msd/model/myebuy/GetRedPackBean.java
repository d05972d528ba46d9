/*
 * Holds red-pack claim data: whether one can be claimed, the rule text and a rule page URL.
 */
package com.mivaro.mobile.msd.model.myebuy;

public class GetRedPackBean {
    /**
     * A String rather than a boolean, so callers must compare its text value to decide.
     */
    String canGetRedPack;
    String redPackRule;
    String ticketRuleUrl;

    public String getCanGetRedPack() {
        return canGetRedPack;
    }

    public void setCanGetRedPack(String canGetRedPack) {
        this.canGetRedPack = canGetRedPack;
    }

    public String getRedPackRule() {
        return redPackRule;
    }

    public void setRedPackRule(String redPackRule) {
        this.redPackRule = redPackRule;
    }

    public String getTicketRuleUrl() {
        return ticketRuleUrl;
    }

    public void setTicketRuleUrl(String ticketRuleUrl) {
        this.ticketRuleUrl = ticketRuleUrl;
    }
}
