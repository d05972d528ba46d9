/*
 * Describes one entry of MyRewardInfo's reward list: a display name, a label, image and link URLs,
 * and an amount.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.model;

/*
 * 奖励列表实体
 */
public class RewardItem implements java.io.Serializable {
    private String name;
    private String label;
    private String imageUrl;
    /**
     * Per-item link, separate from MyRewardInfo's linkUrl, which is used as the page-level share
     * link.
     */
    private String linkUrl;
    /**
     * Kept as text, and nothing here parses it, so whatever format the data carries is passed
     * through unchanged.
     */
    private String amount;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }
    public void setLabel(String label) {
        this.label = label;
    }

    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
}
