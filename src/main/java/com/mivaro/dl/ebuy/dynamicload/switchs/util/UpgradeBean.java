/*
 * Collects the update-related switch values from one switch list and writes them as plain
 * preference values through the config singleton. SwitchManager creates one bean per refresh,
 * calls the setters while scanning the list, then calls saveVersionInfo once. Every key is written
 * on each save. A switch missing from the response therefore overwrites the old value with an
 * empty string, or with "0" for the version code.
 */
package com.mivaro.dl.ebuy.dynamicload.switchs.util;

import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.dl.ebuy.dynamicload.switchs.config.SwitchConstants;

public class UpgradeBean {
    private SwitchManager mSwitchManager;

    //anVER
    private String mNewVersion;
    //anVER TITLE
    private String mNewVerTitle;
    //anVER Content
    private String mNewVerContent;

    //anVER Detail
    private String mNewVerDetail;

    //强制升级VER
    private String mForceUpVersion;

    //灰度升级switchsVALUE
    private String mGrayValue;

    //自动升级配置
    private String mEnableHomeUpdateStr;

    // 灰度pop详情
    private String mGrayDetail;

    public UpgradeBean(SwitchManager instance) {
        super();
        this.mSwitchManager = instance;
    }

    /**
     * Writes eight keys in fixed order: four version keys, the force-update version, two gray
     * keys, then the auto-update value.
     */
    public void saveVersionInfo() {
        //保存版本信息
        saveNewSwitch();
        //强更信息
        saveForceUpdateSwitch();
        //灰度升级
        saveGraySwitch();
        // 自动升级
        if (TextUtils.isEmpty(mEnableHomeUpdateStr)) {
            putString(SwitchConstants.AUTO_UPDATE_VERSION, "");
        } else {
            putString(SwitchConstants.AUTO_UPDATE_VERSION, mEnableHomeUpdateStr);
        }

    }

    //灰度升级
    private void saveGraySwitch() {
        //灰度版本号
        if (TextUtils.isEmpty(mGrayValue)) {
            putString(SwitchConstants.GRAY_UPDATE_VERSION, "");
        } else {
            putString(SwitchConstants.GRAY_UPDATE_VERSION, mGrayValue);
        }
        //灰度详情
        if (TextUtils.isEmpty(mGrayDetail)) {
            // The detail comes from the Detail field of the grayUpdVersion item and is stored
            // under its own key, grayUpdVersionDetail.
            putString(SwitchConstants.GRAY_UPDATE_DETAIL, "");
        } else {
            putString(SwitchConstants.GRAY_UPDATE_DETAIL, mGrayDetail);
        }
    }

    private void saveNewSwitch() {
        //Version
        if (TextUtils.isEmpty(mNewVersion)) {
            // Only the version code falls back to "0" instead of "". An andriod item with an empty
            // Value, or no such item, stores 0 under the key android.
            putString(SwitchConstants.PRES_VERSION_CODE, "0");
        } else {
            putString(SwitchConstants.PRES_VERSION_CODE, mNewVersion);
        }
        //Version Title
        if (TextUtils.isEmpty(mNewVerTitle)) {
            putString(SwitchConstants.PRES_VERSION_TITLE, "");
        } else {
            putString(SwitchConstants.PRES_VERSION_TITLE, mNewVerTitle);
        }

        //Version Content
        if (TextUtils.isEmpty(mNewVerContent)) {
            putString(SwitchConstants.PRES_VERSION_CONTENT, "");
        } else {
            putString(SwitchConstants.PRES_VERSION_CONTENT, mNewVerContent);
        }

        //Version Detail
        if (TextUtils.isEmpty(mNewVerDetail)) {
            putString(SwitchConstants.PRES_VERSION_DETAIL, "");
        } else {
            putString(SwitchConstants.PRES_VERSION_DETAIL, mNewVerDetail);
        }
    }

    private void saveForceUpdateSwitch() {
        // TextUtils.isEmpty is true for null as well as "", so a setter that was never called
        // still stores an empty string, not null.
        if (TextUtils.isEmpty(mForceUpVersion)) {
            putString(SwitchConstants.FORCE_UPDATE_VERSION, "");
        } else {
            putString(SwitchConstants.FORCE_UPDATE_VERSION, mForceUpVersion);
        }
    }

    public void setNewVersion(String value) {
        this.mNewVersion = value;
    }

    public void setNewVerTitle(String newVerTitle) {
        this.mNewVerTitle = newVerTitle;
    }

    public void setNewVerContent(String newVerContent) {
        this.mNewVerContent = newVerContent;
    }

    public void setNewVerDetail(String newVerDetail) {
        this.mNewVerDetail = newVerDetail;
    }

    public void setForceUpVersion(String forceUpVersion) {
        this.mForceUpVersion = forceUpVersion;
    }

    public void setGrayValue(String grayValue) {
        this.mGrayValue = grayValue;
    }

    /**
     * Takes the raw autoUpdVersion value, which is stored unchanged under the same key.
     */
    public void enableHomeUpdate(String enableHomeUpdateStr) {
        this.mEnableHomeUpdateStr = enableHomeUpdateStr;
    }

    public void setGrayDetail(String grayDetail) {
        this.mGrayDetail = grayDetail;
    }

    /**
     * Each value goes straight to the config singleton, not to the SwitchManager Editor, so
     * saveSwitchPreference does not cover these keys.
     */
    private void putString(String key, String value) {
        SuningEBuyConfig.getInstance().putPreferencesVal(key, value);
    }

}
