/*
 * Carries the reward list for the my-reward tab, plus the title, text and link that
 * MyRewardActivity puts into the share intent while that tab is active.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.model;

import java.io.Serializable;
import java.util.List;

/**
 *我的奖励
 * @see RewardItem
 */
public class MyRewardInfo implements Serializable {
    private String shareTitle;
    private String shareContent;
    private String linkUrl;

    private List<RewardItem> rewardList;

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

    public String getLinkUrl() {
        return linkUrl;
    }
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Returns the held list itself without copying it, and null if none was set.
     */
    public List<RewardItem> getRewardList() {
        return rewardList;
    }
    public void setRewardList(List<RewardItem> rewardList) {
        this.rewardList = rewardList;
    }
}
