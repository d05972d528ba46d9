package com.mivaro.service.ebuy.service.statistics.custom;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * Collects which interfaces of which module a screen called, as custom statistics events.
 */
public class CustomLogManager {

    private static CustomLogManager instance;

    private final Context mContext;

    private CustomLogManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized CustomLogManager get(Context context) {
        if (instance == null) {
            instance = new CustomLogManager(context);
        }
        return instance;
    }

    /**
     * Records one call of a task: its module, what the interface does, and its url.
     */
    public <T> void collect(SuningNetTask<T> task, String moduleName, String interfaceDesc) {
        String url = task instanceof SuningJsonTask ? ((SuningJsonTask) task).getUrl() : "";
        SuningLog.d("CustomLogManager", moduleName + " : " + interfaceDesc + " : " + url);
        StatisticsTools.customEvent("interfacelog", "module$@$interface$@$url",
                moduleName + "$@$" + interfaceDesc + "$@$" + url);
    }
}
