package com.mivaro.mobile.msd.model.appstore;

/**
 * One installed app: its apk name and version code.
 */
public class AppInfo {

    private String apkName;
    private int versionCode;

    public AppInfo(String apkName, int versionCode) {
        this.apkName = apkName;
        this.versionCode = versionCode;
    }

    /**
     * A copy of other, to change without touching it.
     */
    public AppInfo(AppInfo other) {
        this(other.apkName, other.versionCode);
    }

    public String getApkName() {
        return apkName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
