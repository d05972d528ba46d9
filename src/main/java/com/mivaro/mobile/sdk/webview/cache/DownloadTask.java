package com.mivaro.mobile.sdk.webview.cache;

import android.content.Context;

import java.io.File;

/** One file to download: where from, where to, and how far it got. */
public class DownloadTask {

    public static final int STATUS_WAITING = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_STOPPED = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_FINISHED = 11;

    private final Context context;
    private String url;
    private String md5;
    private String name;
    private String path;
    private long size;
    private long startTime;
    private long finishTime;
    private int status = STATUS_WAITING;

    public DownloadTask(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /** The file name: as set, else the last part of the url. */
    public String getName() {
        if (name == null && url != null) {
            String plain = url;
            int q = plain.indexOf('?');
            if (q >= 0) {
                plain = plain.substring(0, q);
            }
            return plain.substring(plain.lastIndexOf('/') + 1);
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Where the file goes: as set, else the app's download cache folder. */
    public String getPath() {
        if (path == null && context != null) {
            return new File(new File(context.getCacheDir(), "download"), getName()).getPath();
        }
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DownloadTask{url=" + url + ", name=" + getName() + ", status=" + status + ", size=" + size + "}";
    }
}
