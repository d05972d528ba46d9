/*
 * Wraps an installed app's AppInfo with its file size, an update state and a section tag. The tag
 * starts as the first letter of the app name and is recomputed on every setType: the two update
 * states replace it with an update-category string, and any other state restores the letter.
 * getNewAppInfo builds an AppInfo that carries newVersionCode.
 */
package com.mivaro.mobile.msd.model.appstore;

import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.PasswordValidator;
import com.mivaro.mobile.sdk.utils.FunctionUtils;

public class InstallededAppItem {
    public static final int TYPE_NO_UPDATE = 0; // 没有更新
    public static final int TYPE_HAVE_UPDATE = 1; // 有升级
    public static final int TYPE_UPDATEHANDLED = 2; // 升级包已下载
    private long fileSize;// 文件大小
    private AppInfo installedAppInfo;
    private String tag;
    private int type = TYPE_NO_UPDATE;// 默认没有更新
    private int newVersionCode;// 最新版本的版本号，如果已经是最新版本，则和当前安装的版本号是一样的，有更新则获取最新的版本号。
    
    /**
     * installedAppInfo must be non-null here, since getTagByName reads its apk name straight away.
     */
    public InstallededAppItem(long fileSize, AppInfo installedAppInfo) {
        super();
        this.fileSize = fileSize;
        this.installedAppInfo = installedAppInfo;
        this.tag = getTagByName();
    }
    
    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public AppInfo getInstalledAppInfo() {
        return installedAppInfo;
    }

    /**
     * Does not refresh tag, which follows the new app only after the next setType call.
     */
    public void setInstalledAppInfo(AppInfo installedAppInfo) {
        this.installedAppInfo = installedAppInfo;
    }
    
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
    
    /**
     * A null or empty name gives "#". Otherwise FunctionUtils.getFirstLetter maps the first
     * character, and that char is returned as a one-character string.
     */
    private String getTagByName() {
        String apkName = installedAppInfo.getApkName();
        char tagChar;
        if (TextUtils.isEmpty(apkName)) {
            tagChar = '#';
        } else if (apkName.length() > 0) {
            tagChar = FunctionUtils.getFirstLetter(apkName.charAt(0));
        } else {
            tagChar = '#';
        }
        String tag = String.valueOf(tagChar);
        return tag;
    }

    /**
     * Example: setType(TYPE_UPDATEHANDLED) sets the update-category tag, and a later
     * setType(TYPE_NO_UPDATE) rebuilds the name letter. Any value other than 1 or 2 takes the
     * letter branch.
     */
    public void setType(int type) {
        this.type = type;
        if (this.type == TYPE_HAVE_UPDATE || this.type == TYPE_UPDATEHANDLED) {
            this.tag = PasswordValidator.getString(R.string.appstore_update_category);
        } else {
            this.tag = getTagByName();
        }
    }

    public int getType() {
        return type;
    }

    public void setNewVersionCode(int newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }
    
    /**
     * newVersionCode stays 0 until setNewVersionCode is called, so the returned AppInfo then has
     * version code 0.
     */
    public AppInfo getNewAppInfo() {
        AppInfo newInstallededApp = new AppInfo(installedAppInfo);
        newInstallededApp.setVersionCode(newVersionCode);
        return newInstallededApp;
    }
    
}
