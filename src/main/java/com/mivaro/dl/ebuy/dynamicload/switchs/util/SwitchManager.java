/*
 * Wraps the "switch" SharedPreferences for the refresh path. All state is static: one instance,
 * one preferences object and one shared Editor. Values given to putString stay pending in that
 * Editor until saveSwitchPreference, saveString or clearSwitchPreference commits.
 * putSwitchPreferences writes the listed switches here and commits, then passes the same list to
 * putUpdateSwitchPreferences. That method fills an UpgradeBean, which writes the update keys into
 * a separate config preference store.
 */
package com.mivaro.dl.ebuy.dynamicload.switchs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.switchs.config.SwitchConstants;
import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.util.List;
import java.util.Map;

public class SwitchManager {

    private static SwitchManager mSwitchManager;
    private static SharedPreferences mPreferences;
    private static Editor mPreferencesEdit;

    /**
     * The context is used only while a static is still null. Later calls ignore it and return the
     * same objects.
     */
    public static SwitchManager getInstance(Context context) {
        if (mSwitchManager == null) {
            mSwitchManager = new SwitchManager();
        }
        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences(SwitchConstants.PREFS_SWITCH, Context.MODE_PRIVATE);
        }
        if (mPreferencesEdit == null) {
            mPreferencesEdit = mPreferences.edit();
        }
        return mSwitchManager;
    }

    public void putString(String key, String value) {
        mPreferencesEdit.putString(key, value);
    }

    public void saveSwitchPreference() {
        mPreferencesEdit.commit();
    }

    /**
     * Does nothing if getInstance never ran. The clear is committed together with anything still
     * pending, and the Editor applies clear before the puts in that commit.
     */
    public void clearSwitchPreference() {
        if (null != mPreferencesEdit) {
            mPreferencesEdit.clear();
            mPreferencesEdit.commit();
        }
    }

    public String getSwitchValue(String key, String str) {
        return mPreferences.getString(key, str);
    }

    /**
     * getInt and getBoolean throw ClassCastException when the key holds another type, such as the
     * strings written by putSwitchPreferences.
     */
    public int getSwitchValue(String key, int str) {
        return mPreferences.getInt(key, str);
    }

    public boolean getSwitchValue(String key, boolean bool) {
        return mPreferences.getBoolean(key, bool);
    }

    /**
     * Stores a boolean with putBoolean and commits at once, which also flushes any pending
     * putString values.
     */
    public void saveString(String key, boolean isDynamicLoad) {
        mPreferencesEdit.putBoolean(key, isDynamicLoad);
        mPreferencesEdit.commit();
    }

    /**
     * Each item must carry all five fields: a missing one makes get return null, and getString on
     * it throws. Only names in ANDROID_SWITCH are stored, and empty fields are skipped so readers
     * get their default. For Name verify and Title T, the key verifyTitle gets T. If a name
     * repeats, the last item wins.
     */
    public void putSwitchPreferences(List<Map<String, JSONDataHolder>> switchList) {

        int size = switchList.size();
        for (int i = 0; i < size; i++) {
            Map<String, JSONDataHolder> itemSwitchList = switchList.get(i);
            String switchName = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_NAME).getString();
            String switchValue = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_VALUE).getString();
            String switchTitle = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_TITLE).getString();
            String switchDetail = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_DETAIL).getString();
            String switchContent = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_CONTENT).getString();
            String switchTitleKey = switchName + SwitchConstants.PREFS_SWITCH_TITLE;
            String switchContentKey = switchName + SwitchConstants.PREFS_SWITCH_CONTENT;
            String switchDetailKey = switchName + SwitchConstants.PREFS_SWITCH_DETAIL;
            if (SwitchConstants.ANDROID_SWITCH.contains(switchName)) {
                if (!TextUtils.isEmpty(switchValue)) {
                    putString(switchName, switchValue);
                }
                if (!TextUtils.isEmpty(switchTitle)) {
                    putString(switchTitleKey, switchTitle);
                }
                if (!TextUtils.isEmpty(switchDetail)) {
                    putString(switchDetailKey, switchDetail);
                }
                if (!TextUtils.isEmpty(switchContent)) {
                    putString(switchContentKey, switchContent);
                }
            }
        }
        // The listed values are committed before the update keys are handled, so a throw there
        // does not lose them.
        saveSwitchPreference();

        putUpdateSwitchPreferences(switchList);
    }

    public void putUpdateSwitchPreferences(List<Map<String, JSONDataHolder>> switchList) {
        UpgradeBean upgradeBean = new UpgradeBean(this);

        int size = switchList.size();
        for (int i = 0; i < size; i++) {
            Map<String, JSONDataHolder> itemSwitchList = switchList.get(i);
            String switchName = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_NAME).getString();
            // 如果包含这个的switch
            if(SwitchConstants.UPDATE_SWITCH.contains(switchName)){
                String switchValue = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_VALUE).getString();
                if (SwitchConstants.ANDRIOD.equalsIgnoreCase(switchName)) {
                    String newVerTitle = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_TITLE).getString();
                    String newVerContent = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_CONTENT).getString();
                    String newVerDetail = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_DETAIL).getString();

                    upgradeBean.setNewVersion(switchValue);
                    upgradeBean.setNewVerTitle(newVerTitle);
                    upgradeBean.setNewVerContent(newVerContent);
                    upgradeBean.setNewVerDetail(newVerDetail);
                }
                if (SwitchConstants.FORCE_UPDATE_VERSION.equalsIgnoreCase(switchName)) {
                    upgradeBean.setForceUpVersion(switchValue);
                }
                if (SwitchConstants.GRAY_UPDATE_VERSION.equalsIgnoreCase(switchName)) {
                    String grayDetail = itemSwitchList.get(SwitchConstants.PREFS_SWITCH_DETAIL).getString();
                    upgradeBean.setGrayValue(switchValue);
                    upgradeBean.setGrayDetail(grayDetail);
                }
                if (SwitchConstants.AUTO_UPDATE_VERSION.equalsIgnoreCase(switchName)) {
                    upgradeBean.enableHomeUpdate(switchValue);
                }
            }
        }
        // Writes every update key, with defaults for switches the list did not contain.
        upgradeBean.saveVersionInfo();
    }
}
