/*
 * Fetches the server's switch list, caches it as a map keyed by switch name in the shared object
 * store, and then pushes three of those switches into local settings. fetchSwitchList runs
 * SwitchListTask, and its callback saves the list only when the request succeeds. It calls
 * applySwitches in every case, so a failed request re-applies the previously cached map, or the
 * defaults when nothing is cached. getSwitchMap and getSwitch read the same "switchList" entry
 * that saveSwitchList writes.
 */
package com.mivaro.mobile.msd.member.info.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.service.StoreService;
import com.mivaro.mobile.msd.common.utils.MultiProcessSharedPrefsUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.model.SwitchList;
import com.mivaro.mobile.msd.member.info.upload.SwitchListTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拉取并缓存服务端开关配置，并根据开关更新本地设置
 */
public class SwitchManager2 implements StoreService {
    public static final String TAG = SwitchManager2.class.getSimpleName();
    /**
     * Private "ebuyswitch" preferences opened in the constructor; only the login-tab value is
     * written here.
     */
    private SharedPreferences prefs;
    /**
     * A single editor created once and reused for the object's lifetime; puts made through it
     * persist only when commitEditor runs.
     */
    private SharedPreferences.Editor editor;

    public SwitchManager2(Context context) {
        prefs = context.getSharedPreferences("ebuyswitch", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }


    @Override
    public void init(Context context) {

    }

    public void fetchSwitchList() {
        SwitchListTask switchTask = new SwitchListTask();
        switchTask.setId(1);
        switchTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    // The data is cast to SwitchList because that is the type
                    // SwitchListTask.parseSwitchList puts into a successful result.
                    SwitchList switchList = (SwitchList) result.getData();
                    saveSwitchList(switchList);
                }
                applySwitches();
            }
        });
        switchTask.execute();
    }

    public void saveSwitchList(SwitchList switchList) {
        // A null list or null inner list returns early and leaves the earlier cache untouched, so
        // applySwitches then works from the old map.
        if (switchList == null || switchList.getSwitchList() == null) return;
        // Entries are keyed by switch name; when two entries share a name, the later one replaces
        // the earlier.
        Map<String, SwitchInfo> switchMap = new HashMap<>();
        for (SwitchInfo switchInfo : switchList.getSwitchList()) {
            switchMap.put(switchInfo.getSwitchName(), switchInfo);
        }
        SuningSP.getInstance().putPreferencesObj("switchList", switchMap);
    }

    public Map<String, SwitchInfo> getSwitchMap() {
        // Returns null when nothing is cached or the stored object is not a Map; the apply methods
        // treat null as having no switches.
        Object obj = SuningSP.getInstance().getPreferencesObj("switchList");
        if (obj != null && obj instanceof Map) {
            return (Map<String, SwitchInfo>) obj;
        }
        return null;
    }

    public SwitchInfo getSwitch(String switchName) {
        // A null or empty name returns null without touching the store; otherwise the store is
        // read on every call.
        if (TextUtils.isEmpty(switchName)) return null;
        Object obj = SuningSP.getInstance().getPreferencesObj("switchList");
        if (obj != null && obj instanceof Map) {
            return ((Map<String, SwitchInfo>) obj).get(switchName);
        }
        return null;
    }

    final void applySwitches() {
        // The cached map, possibly null, is read once and the same instance is passed to all three
        // appliers.
        Map<String, SwitchInfo> switches = getSwitchMap();
        applyPushSetting(switches);
        applyHttpsSetting(switches);
        applyLoginTabSetting(switches);
    }

    private void applyPushSetting(Map<String, SwitchInfo> switches) {
        if (switches != null) {
            SwitchInfo switchInfo = switches.get("MY_MessageCenterNew");
            // The push flag is only ever written false: when the switch is missing or its isOpen
            // is anything but "1". For example, "0" clears the flag, while "1" leaves the stored
            // value as it was.
            if (switchInfo == null || !"1".equals(switchInfo.getIsOpen())) {
                MultiProcessSharedPrefsUtil.putBooleanValue("push_msg_select_whole", false);
            }
        } else {
            // With no cached map at all, the push flag is also cleared.
            MultiProcessSharedPrefsUtil.putBooleanValue("push_msg_select_whole", false);
        }
    }


    private void applyHttpsSetting(Map<String, SwitchInfo> switches) {
        if (switches != null) {
            SwitchInfo switchInfo = switches.get("MY_HTTPS");
            // When the map is null or has no MY_HTTPS entry, the caller setting is not updated at
            // all; otherwise it gets whether isOpen is "1" plus the host list parsed from
            // directUrl.
            if (switchInfo != null) {
                SuningApplication.getInstance().updSuningCaller("1".equals(switchInfo.getIsOpen()), parseDisableHostList(switchInfo.getDirectUrl()));
            }
        }

    }

    private void applyLoginTabSetting(Map<String, SwitchInfo> switches) {
        if (switches != null) {
            SwitchInfo switchInfo = switches.get("logintabmes");
            // Stores the raw isOpen string; a missing switch or an empty isOpen stores "0", and a
            // null map writes nothing.
            if (switchInfo != null && !TextUtils.isEmpty(switchInfo.getIsOpen())) {
                editor.putString("logintabmes", switchInfo.getIsOpen());
            } else {
                editor.putString("logintabmes", "0");
            }
            commitEditor();
        }
    }

    private List<String> parseDisableHostList(String directUrl) {
        if (TextUtils.isEmpty(directUrl)) {
            return null;
        } else {
            List<String> disableHostList = new ArrayList<>();
            // Splits on the literal separator "$@$" (the brackets make $ literal), so
            // "a.com$@$b.com" gives [a.com, b.com]; empty input returns null rather than an empty
            // list.
            Collections.addAll(disableHostList, directUrl.split("[$]@[$]"));
            SuningLog.d(TAG, "getDisableHostList: " + disableHostList);
            return disableHostList;
        }
    }

    public void commitEditor() {
        // commit writes synchronously; its boolean result is not checked here.
        editor.commit();
    }
}
