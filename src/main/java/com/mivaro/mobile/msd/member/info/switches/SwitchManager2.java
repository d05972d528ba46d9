/*
 * Fetches the server switch list, stores it as a map keyed by switch name, and applies three of
 * those switches to local settings. refreshSwitchList runs SwitchListTask. Its callback saves the
 * parsed list through saveSwitchList only when the request succeeds, but it calls applySwitches in
 * every case, so a failed fetch still applies whatever map was stored earlier. The map lives in a
 * shared object store. The login-tab values go to the private "ebuyswitch" preferences through the
 * editor built in the constructor, and they persist only once commit runs.
 */
package com.mivaro.mobile.msd.member.info.switches;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.common.utils.MultiProcessSharedPrefsUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.model.SwitchList;
import com.mivaro.mobile.msd.member.info.task.SwitchListTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchManager2 implements RouterInitializer {

    private SharedPreferences prefs;
    /**
     * One editor is created per instance and reused; values put on it are written only when commit
     * is called.
     */
    private SharedPreferences.Editor editor;
    public static final String TAG = SwitchManager2.class.getSimpleName();

    public SwitchManager2(Context context) {
        // This preferences file holds only the login-tab values; the switch map is kept in the
        // separate object store under "switchList".
        prefs = context.getSharedPreferences("ebuyswitch", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    @Override
    public void init(Context context) {
    }

    /**
     * 发送请求 刷新开关数据
     */
    public void refreshSwitchList() {
        SwitchListTask switchListTask = new SwitchListTask();
        switchListTask.setId(1);
        switchListTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    SwitchList list = (SwitchList) result.getData();
                    saveSwitchList(list);
                }
                // This runs outside the success check: on failure it applies the previously stored
                // map, and if none exists the message-center flag is still turned off.
                applySwitches();
            }
        });
        switchListTask.execute();
    }

    /**
     * A null list or null inner list leaves the stored map unchanged rather than clearing it; with
     * duplicate switch names the later entry overwrites the earlier one.
     */
    public void saveSwitchList(SwitchList switchList) {
        if (switchList != null && switchList.getSwitchList() != null) {
            Map<String, SwitchInfo> switchMap = new HashMap<>();
            for (SwitchInfo info : switchList.getSwitchList()) {
                switchMap.put(info.getSwitchName(), info);
            }
            SuningSP.getInstance().putPreferencesObj("switchList", switchMap);
        }
    }

    public Map<String, SwitchInfo> getSwitchMap() {
        Object obj = SuningSP.getInstance().getPreferencesObj("switchList");
        // Returns null when nothing is stored or the stored object is not a Map; the generic cast
        // is unchecked, so value types are not verified here.
        return obj != null && obj instanceof Map ? (Map<String, SwitchInfo>) obj : null;
    }

    public SwitchInfo getSwitchInfo(String key) {
        // Reads the store again on each call instead of going through getSwitchMap; an empty or
        // null key and a missing map both give null.
        if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            Object obj = SuningSP.getInstance().getPreferencesObj("switchList");
            return obj != null && obj instanceof Map ? ((Map<String, SwitchInfo>) obj).get(key) : null;
        }
    }

    /**
     * 应用开关会改变原有设置的数据
     */
    private void applySwitches() {
        Map<String, SwitchInfo> switchMap = getSwitchMap();
        applyMessageCenterSetting(switchMap);
        applyHttpsSetting(switchMap);
        applyLoginTabSetting(switchMap);
    }

    /**
     * 处理MY_MessageCenterNew开关，关闭时默认关闭“我的消息通知”功能
     */
    private void applyMessageCenterSetting(Map<String, SwitchInfo> switchMap) {
        if (switchMap != null) {
            SwitchInfo switchInfo = switchMap.get("MY_MessageCenterNew");
            // The flag is forced off unless the switch exists with isOpen exactly "1". It is never
            // set to true here, so an open switch leaves the current value alone.
            if (switchInfo == null || !"1".equals(switchInfo.getIsOpen())) {
                MultiProcessSharedPrefsUtil.putBooleanValue("push_msg_select_whole", false);
            }
        } else {
            MultiProcessSharedPrefsUtil.putBooleanValue("push_msg_select_whole", false);
        }
    }


    /**
     * 处理MY_HTTPS开关
     */
    private void applyHttpsSetting(Map<String, SwitchInfo> switchMap) {
        if (switchMap != null) {
            SwitchInfo switchInfo = switchMap.get("MY_HTTPS");
            // Without a MY_HTTPS entry the application is not updated at all; otherwise it
            // receives true only for isOpen "1", plus the directUrl host list, which is null when
            // directUrl is empty.
            if (switchInfo != null) {
                SuningApplication.getInstance().updSuningCaller("1".equals(switchInfo.getIsOpen()), splitDisableHosts(switchInfo.getDirectUrl()));
            }
        }
    }

    /**
     * 处理账号登录标签开关
     */
    private void applyLoginTabSetting(Map<String, SwitchInfo> switchMap) {
        if (switchMap != null) {
            SwitchInfo switchInfo = switchMap.get("logintabmes");
            // A non-empty isOpen is copied as given and anything else stores "0"; "LPE" is set to
            // "1" whenever a map exists, and both values are committed together.
            if (switchInfo != null && !TextUtils.isEmpty(switchInfo.getIsOpen())) {
                editor.putString("logintabmes", switchInfo.getIsOpen());
            } else {
                editor.putString("logintabmes", "0");
            }
            editor.putString("LPE", "1");
            commit();
        }

    }

    private List<String> splitDisableHosts(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            List<String> list = new ArrayList<>();
            // The character classes make '$' literal, so this splits on the exact text "$@$"; for
            // example "a.com$@$b.com" gives [a.com, b.com].
            Collections.addAll(list, url.split("[$]@[$]"));
            SuningLog.d(TAG, "getDisableHostList: " + list);
            return list;
        }
    }

    public void commit() {
        // commit is synchronous: the write completes on the calling thread before this returns.
        editor.commit();
    }

}
