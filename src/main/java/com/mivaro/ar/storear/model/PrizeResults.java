/*
 * Groups a list of PrizeResult with the activity id, an int status, a brand picture URL and link
 * URL, the user's activity quota info, a raw data string and a recgCode string. It is
 * Serializable, and so are its nested types PrizeResult and UserActivityInfo. An instance can
 * therefore be serialized whole when its list type is serializable.
 */
package com.mivaro.ar.storear.model;

import java.io.Serializable;
import java.util.List;

public class PrizeResults implements Serializable {


    private List<PrizeResult> prizeResults;
    private String activityId;
    private int status;
    private String brandPicUrl;
    private String brandLinkUrl;
    private UserActivityInfo userActivityInfo;
    /**
     * Kept as an unparsed String; any structure inside it must be decoded by whatever code reads
     * it.
     */
    private String data;
    private String recgCode;

    public List<PrizeResult> getPrizeResults() {
        return prizeResults;
    }

    public void setPrizeResults(List<PrizeResult> prizeResults) {
        this.prizeResults = prizeResults;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBrandPicUrl() {
        return brandPicUrl;
    }

    public void setBrandPicUrl(String brandPicUrl) {
        this.brandPicUrl = brandPicUrl;
    }

    public String getBrandLinkUrl() {
        return brandLinkUrl;
    }

    public void setBrandLinkUrl(String brandLinkUrl) {
        this.brandLinkUrl = brandLinkUrl;
    }

    public UserActivityInfo getUserActivityInfo() {
        return userActivityInfo;
    }

    public void setUserActivityInfo(UserActivityInfo userActivityInfo) {
        this.userActivityInfo = userActivityInfo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

	public String getRecgCode() {
		return recgCode;
	}

	public void setRecgCode(String recgCode) {
		this.recgCode = recgCode;
	}
}
