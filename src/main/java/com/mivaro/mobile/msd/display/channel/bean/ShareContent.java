package com.mivaro.mobile.msd.display.channel.bean;

import java.io.Serializable;

/**
 * 频道页要分享的内容：标题、副标题、图片、海报、小程序路径和参数、二维码，以及已下载的分享图。
 */
public class ShareContent implements Serializable {
    private String title;
    private String subTitle;
    private String photoUrl;
    private String posterUrl;
    private String shareUrl;
    private String sharePage;
    private String shareArgs;
    private String qrCodeUrl;
    private byte[] sharePhotoBytes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePage() {
        return sharePage;
    }

    public void setSharePage(String sharePage) {
        this.sharePage = sharePage;
    }

    public String getShareArgs() {
        return shareArgs;
    }

    public void setShareArgs(String shareArgs) {
        this.shareArgs = shareArgs;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public byte[] getSharePhotoBytes() {
        return sharePhotoBytes;
    }

    public void setSharePhotoBytes(byte[] sharePhotoBytes) {
        this.sharePhotoBytes = sharePhotoBytes;
    }
}
