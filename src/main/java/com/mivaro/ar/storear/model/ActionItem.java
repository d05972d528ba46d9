/*
 * Holds one activity entry as ActivityRequest2.parseResult fills it: top-level flags and counters,
 * sharing settings read from a nested share object, per-user quota state in UserActivityInfo, and
 * a list of MapInfo entries. It is a plain mutable bean with no logic of its own. Every value
 * arrives through a setter, and a field left unset keeps its Java default of null, 0 or false. The
 * class is Serializable, and so are UserActivityInfo and MapInfo, so an instance can be serialized
 * whole when its list is a serializable type such as the ArrayList the parser builds.
 */
package com.mivaro.ar.storear.model;

import java.io.Serializable;
import java.util.List;

public class ActionItem implements Serializable {

    private String activityId;
    /**
     * This is a flag, not text; the parser reads it with optBoolean, so a missing key gives false.
     */
    private boolean activityDesc;
    private String activityDescTitle;
    /**
     * The share fields down to shareJointContent are set only when the response carries a share
     * object; otherwise they stay null and shareMode stays 0.
     */
    private String shareTitle;
    private String shareContent;
    private String sharePicUrl;
    private String shareLink;
    private int shareMode;
    private String shareJointPicUrl;
    private String shareJointContent;
    /**
     * playNum and maxNum come from top-level activity keys via optInt, so an absent or non-numeric
     * value becomes 0.
     */
    private int playNum;
    private int maxNum;
    /**
     * Null when the activity had no userActivityInfo object.
     */
    private UserActivityInfo userActivityInfo;
    private int postProcessMode;
    private String postProcessUrl;//跳转的URL
    private int cartoonPlayMode;//播放模式
    /**
     * Null when the response had no mapInfoList array; non-object entries are dropped, so the list
     * can be shorter than the array.
     */
    private List<MapInfo> mapInfoList;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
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

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public boolean isActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(boolean activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getActivityDescTitle() {
        return activityDescTitle;
    }

    public void setActivityDescTitle(String activityDescTitle) {
        this.activityDescTitle = activityDescTitle;
    }

    public UserActivityInfo getUserActivityInfo() {
        return userActivityInfo;
    }

    public void setUserActivityInfo(UserActivityInfo userActivityInfo) {
        this.userActivityInfo = userActivityInfo;
    }

    public int getPostProcessMode() {
        return postProcessMode;
    }

    public void setPostProcessMode(int postProcessMode) {
        this.postProcessMode = postProcessMode;
    }

    public String getPostProcessUrl() {
        return postProcessUrl;
    }

    public void setPostProcessUrl(String postProcessUrl) {
        this.postProcessUrl = postProcessUrl;
    }

    public int getCartoonPlayMode() {
        return cartoonPlayMode;
    }

    public void setCartoonPlayMode(int cartoonPlayMode) {
        this.cartoonPlayMode = cartoonPlayMode;
    }

    public int getShareMode() {
        return shareMode;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public String getShareJointPicUrl() {
        return shareJointPicUrl;
    }

    public void setShareJointPicUrl(String shareJointPicUrl) {
        this.shareJointPicUrl = shareJointPicUrl;
    }

    public String getShareJointContent() {
        return shareJointContent;
    }

    public void setShareJointContent(String shareJointContent) {
        this.shareJointContent = shareJointContent;
    }

    public List<MapInfo> getMapInfoList() {
        return mapInfoList;
    }

    public void setMapInfoList(List<MapInfo> mapInfoList) {
        this.mapInfoList = mapInfoList;
    }
}
