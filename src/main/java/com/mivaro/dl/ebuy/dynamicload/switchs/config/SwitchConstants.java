/*
 * Holds the preference keys and switch names for the switch download path. SwitchManager reads the
 * item fields named here from each downloaded switch, stores the names listed in ANDROID_SWITCH in
 * the "switch" preferences, and hands names in UPDATE_SWITCH to UpgradeBean for the version keys.
 */
package com.mivaro.dl.ebuy.dynamicload.switchs.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SwitchConstants {

    public static final String IS_SHARE_BLOCKED = "CIFShield";
    //获取switch文件的verify值
    public static final String VERIFY_KEY   = "verify";
    public static final String PRES_VERSION_CODE = "android";

    public static final String PRES_VERSION_TITLE = "androidTitle";

    public static final String PRES_VERSION_CONTENT = "androidContent";

    public static final String PRES_VERSION_DETAIL = "androidDetail";

    //强制升级版本号
    public static final String FORCE_UPDATE_VERSION = "forceUpdVersion";
    //灰度升级
    public static final String GRAY_UPDATE_VERSION = "grayUpdVersion";
    //灰度升级详情
    public static final String GRAY_UPDATE_DETAIL = "grayUpdVersionDetail";
    //自动升级字段
    public static final String AUTO_UPDATE_VERSION = "autoUpdVersion";

    public static final String[] SWITCH = {
            VERIFY_KEY, IS_SHARE_BLOCKED
    };
    public static final String PREFS_SWITCH = "switch";
    /**
     * Each downloaded item carries these field names. Title, Detail and Content are also key
     * suffixes, so a switch named verify stores its title under verifyTitle.
     */
    public static final String PREFS_SWITCH_VALUE = "Value";
    public static final String PREFS_SWITCH_NAME = "Name";
    public static final String PREFS_SWITCH_TITLE = "Title";
    public static final String PREFS_SWITCH_DETAIL = "Detail";
    public static final String PREFS_SWITCH_CONTENT = "Content";
    public static final  ArrayList<String> ANDROID_SWITCH = new ArrayList<String>(Arrays.asList(SWITCH));
    public static final String ANDRIOD = "andriod";
    /**
     * SwitchManager checks this list with contains, which is case-sensitive. Arrays.asList makes
     * it fixed-size.
     */
    public static final List<String> UPDATE_SWITCH = Arrays.asList(ANDRIOD, FORCE_UPDATE_VERSION,
            GRAY_UPDATE_VERSION, AUTO_UPDATE_VERSION);
}
