package com.mivaro.mobile.download.request;

/**
 * What to download and where: the url, the directory to save into, the download's id, the
 * network types besides Wi-Fi it may use ("2G,3G,4G"; empty for Wi-Fi only), and what the
 * requester does with the file once complete (unzip, install), which the completion notice carries.
 */
public class DownloadRequest {

    private String url;
    private String savePath;
    private int downloadId;
    private boolean unzipOnComplete;
    private boolean installOnComplete;
    private String networkTypes = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public boolean isUnzipOnComplete() {
        return unzipOnComplete;
    }

    public void setUnzipOnComplete(boolean unzipOnComplete) {
        this.unzipOnComplete = unzipOnComplete;
    }

    public boolean isInstallOnComplete() {
        return installOnComplete;
    }

    public void setInstallOnComplete(boolean installOnComplete) {
        this.installOnComplete = installOnComplete;
    }

    public String getNetworkTypes() {
        return networkTypes;
    }

    public void setNetworkTypes(String networkTypes) {
        this.networkTypes = networkTypes == null ? "" : networkTypes;
    }
}
