package com.mivaro.mobile.download.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.ormlite.field.DatabaseField;
import com.mivaro.ormlite.table.DatabaseTable;

/**
 * The state of one download, kept in the download table and sent to the requester (a local
 * broadcast of its notice action, this under DownloadConfig.EXTRA_DOWNLOAD_INFO) at each change:
 * status 3 with the length so far, 5 when complete, 9 when it failed, 7 when the network type is
 * not one the request allows.
 */
@DatabaseTable(tableName = "download_info")
public class DownloadInfo implements Parcelable {

    public static final int STATUS_WAITING = 1;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_CANCELED = 6;
    public static final int STATUS_NETWORK_REFUSED = 7;
    public static final int STATUS_FAILED = 9;

    @DatabaseField(id = true)
    private int downloadId;
    @DatabaseField
    private String url;
    @DatabaseField
    private String noticeAction;
    @DatabaseField
    private String fileName;
    @DatabaseField
    private String filedir;
    @DatabaseField
    private long filesize;
    @DatabaseField
    private long downlength;
    @DatabaseField
    private int status;

    public DownloadInfo() {
    }

    protected DownloadInfo(Parcel in) {
        downloadId = in.readInt();
        url = in.readString();
        noticeAction = in.readString();
        fileName = in.readString();
        filedir = in.readString();
        filesize = in.readLong();
        downlength = in.readLong();
        status = in.readInt();
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(downloadId);
        dest.writeString(url);
        dest.writeString(noticeAction);
        dest.writeString(fileName);
        dest.writeString(filedir);
        dest.writeLong(filesize);
        dest.writeLong(downlength);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNoticeAction() {
        return noticeAction;
    }

    public void setNoticeAction(String noticeAction) {
        this.noticeAction = noticeAction;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFiledir() {
        return filedir;
    }

    public void setFiledir(String filedir) {
        this.filedir = filedir;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public long getDownlength() {
        return downlength;
    }

    public void setDownlength(long downlength) {
        this.downlength = downlength;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
