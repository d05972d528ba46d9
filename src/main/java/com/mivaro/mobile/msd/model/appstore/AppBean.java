/*
 * Carries one app-store entry's text fields plus an optional in-memory logo Bitmap, and is
 * Serializable with a fixed serialVersionUID of 1.
 */
package com.mivaro.mobile.msd.model.appstore;

import android.graphics.Bitmap;

import java.io.Serializable;

public class AppBean implements Serializable {
    private static final long serialVersionUID = 1;
    public String mAppId;
    public String mAppLogoPath;
    /**
     * Marked transient because Bitmap is not Serializable, so after deserialization this field is
     * null and has to be set again.
     */
    public transient Bitmap mAppPicture;
    public String mAppSize;
    public String mChannelName;
    public String mDescription;
    public String mDownLoadNum;
    public String mDownloadPath;
    public String mAppName;
    public String mBigPicPath;
    public String mPackageName;
    public int mVersionCode;
    public String mSpecialId;
    public String mSpecialName;
    public String mVersionName;
    public String mAppScore;
}
