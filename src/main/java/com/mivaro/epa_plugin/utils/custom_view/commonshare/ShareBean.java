/*
 * Carries the four text fields of a share (link, image link, title, body), set one at a time
 * through the setters or all at once from a JSON object; it is Serializable so it can be passed as
 * a single object.
 */
package com.mivaro.epa_plugin.utils.custom_view.commonshare;

import com.mivaro.epa_plugin.utils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ShareBean implements Serializable{
    protected String shareUrl;
    protected String imageUrl;
    protected String shareTitle;
    protected String shareContent;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareUrl(String shareUrls) {
        this.shareUrl = shareUrls;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * Each field is read with JsonUtils.getString under a key spelled the same as the field, so
     * renaming a field does not change the JSON key it reads.
     */
    public ShareBean(JSONObject jsonObject) {
        this.shareUrl = JsonUtils.getString(jsonObject,"shareUrl");
        this.imageUrl = JsonUtils.getString(jsonObject,"imageUrl");
        this.shareTitle = JsonUtils.getString(jsonObject,"shareTitle");
        this.shareContent = JsonUtils.getString(jsonObject,"shareContent");
    }
}
