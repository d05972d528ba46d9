/*
 * Holds the app-upgrade decision state. The constructor records the installed version code, then
 * getVersionInfo loads server-pushed values from shared preferences and passes them through
 * setters that derive the force, gray and home-update flags. setForceUpVersion and setGrayValue
 * compare against currentVersionCode, so that field must be set before they run, and the
 * constructor does this. isUpgrade combines the stored new version with the home-update switch.
 * isGray and isForceUpgrade only return flags computed at load time.
 */
package com.mivaro.mobile.msd.base.upgrade.model;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.base.upgrade.util.AppVersionHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类表述：
 * 更新UpgradeBean
 */
public class UpgradeBean {

    /**
     * True only when the stored auto-update value is exactly "1". isUpgrade uses it to decide
     * whether a status-gated check may still report an upgrade.
     */
    private boolean mEnableHomeUpdate;
    public String mNewVerTitle;
    public String mNewVerContent;
    public String mNewVerDetail;
    public String grayDetail;
    private String mForceUpVersion;
    private String mGgrayValue;
    private boolean isForce;
    private boolean isGray;

    protected int currentVersionCode;
    protected int mNewVersion;

    public UpgradeBean(Context context) {
        currentVersionCode = AppVersionHelper.getVersionCode(context);
        getVersionInfo();
    }

    /**
     * 从存储中获取版本信息
     */
    public void getVersionInfo() {
        SuningSP sp = SuningSP.getInstance();
        // Read first: setGrayValue checks it.
        grayDetail = sp.getPreferencesVal(
                "grayUpdVersionDetail", "");
        setForceUpVersion(sp.getPreferencesVal("forceUpdVersion", ""));
        setGrayValue(sp.getPreferencesVal(
                "grayUpdVersion",""));
        // The default "1" turns the home-update switch on when nothing has been stored.
        setHomeUpdate(sp.getPreferencesVal("autoUpdVersion", "1"));
        // The default "0" fails the positive-integer check in setNewVersion. mNewVersion then
        // keeps its previous value, which is 0 on first construction, so no upgrade is reported.
        setNewVersion(sp.getPreferencesVal("android", "0"));
        mNewVerTitle = sp.getPreferencesVal("androidTitle", null);
        mNewVerContent = sp.getPreferencesVal("androidContent", null);
        String detail = sp.getPreferencesVal("androidDetail", null);
        // The stored detail text uses HTML line breaks, and these become newlines for plain-text
        // display. Null and empty values are kept as they are.
        if (!TextUtils.isEmpty(detail)) {
            mNewVerDetail = detail.replaceAll("<br />", "\n");
        } else {
            mNewVerDetail = detail;
        }
    }


    /**
     * 设置服务器上的最新版本号
     */
    public void setNewVersion(String newVersion) {
        // Only strings matching the positive-integer pattern are parsed. For example, " 305 "
        // becomes 305, while "0", "-3" or "abc" leave mNewVersion unchanged. A digit string beyond
        // int range still passes the pattern, and parseInt then throws NumberFormatException.
        String newVer = newVersion.trim();
        if (checkNumber(newVer, "+")){
            mNewVersion = Integer.parseInt(newVer);
        }
    }

    public boolean isUpgrade(boolean status) {
        // Example: new 305 against current 300 makes update true. If status is true and
        // mEnableHomeUpdate is false, the method returns false; otherwise it returns update. So
        // status only suppresses the result when the home-update switch is off.
        boolean update = mNewVersion > currentVersionCode;
        if(!update || !status || mEnableHomeUpdate) {
            return update;
        } else {
            return false;
        }
    }

    public void setGrayValue(String grayValue) {
        this.mGgrayValue = grayValue;
        isGray = false;
        // The gray value is a comma list of version codes, and a match counts only when grayDetail
        // is non-empty. For example, "299,300" with current 300 and some detail sets isGray.
        // Splitting an empty string yields one empty item, which never equals a version code.
        String[] gray = mGgrayValue.split(",");
        for (String item : gray) {
            if (String.valueOf(currentVersionCode).equals(item) && !TextUtils.isEmpty(grayDetail)) {
                isGray = true;
                break;
            }
        }
    }

    public boolean isGray() {
        return isGray;
    }

    public void setForceUpVersion(String forceUpVersion) {
        this.mForceUpVersion = forceUpVersion;
        isForce = false;
        // An empty value leaves isForce false. Otherwise each item must equal the version code
        // exactly, so " 300" with a leading space does not match 300.
        if (!TextUtils.isEmpty(mForceUpVersion)) {
            String[] force = mForceUpVersion.split(",");
            for (String item : force) {
                if (String.valueOf(currentVersionCode).equals(item)) {
                    isForce = true;
                    break;
                }
            }
        }
    }

    public boolean isForceUpgrade() {
        return isForce;
    }

    private void setHomeUpdate(String updateType) {
        mEnableHomeUpdate = "1".equals(updateType);
    }

    public static boolean checkNumber(String number, String regex) {
        String reg ="";
        // regex is a selector key, not a pattern. "0+", "+", "-0" and "-" each choose a fixed
        // pattern, and any other value falls back to an optionally signed integer.
        if (regex.equals("0+")) {
            reg = "^\\d+$";                // 非负整数
        } else if (regex.equals("+")) {
            // Leading zeros are allowed as long as one non-zero digit appears, so "007" matches
            // but "000" does not.
            reg = "^\\d*[1-9]\\d*$";   // 正整数
        } else if (regex.equals("-0")) {
            reg = "^((-\\d+)|(0+))$";   //非正整数
        } else if (regex.equals("-")) {
            reg = "^-\\d*[1-9]\\d*$";   // 负整数
        } else {
            reg = "^-?\\d+$";           // 整数
        }
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }
}
