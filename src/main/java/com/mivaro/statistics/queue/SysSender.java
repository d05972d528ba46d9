/*
 * Sends every record of the "sendQueuesys" queue through callback.sendMonitor. Each value is split
 * on "!@!" into five prefixed parts: system, run, http, performance and time data. The prefixes
 * are stripped and the strings passed on with the queue key. A record is deleted after a
 * successful send, or when its value is empty or does not split into exactly five parts, and kept
 * when sending fails; the cursor is closed in finally.
 */
package com.mivaro.statistics.queue;

import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.statistics.tools.RecordStore;
import com.mivaro.statistics.transport.ServerConfig;

public final class SysSender extends SendQueueTask {

    public SysSender(RecordStore store, String queueName, ServerConfig serverConfig) {
        super(store, queueName, serverConfig);
    }

    @Override
    protected boolean sendData(String url, String data, String queueName) {
        // Always false; run() is overridden below and does not call it.
        return false;
    }

    @Override
    public void run() {
        Cursor query = null;
        try {
            RecordStore store = this.store;
            final String queueName = getQueueKey();
            query = store.query(queueName);
            // There is no catch here: an exception from the store or the callback ends the loop
            // and propagates after the cursor is closed.
            if (query != null) {
                while (query.moveToNext()) {
                    String value =
                            query.getString(query.getColumnIndex("value"));
                    if (!TextUtils.isEmpty(value)) {
                        String[] dataArr =
                                value.split("!@!");
                        // For example
                        // "sys_data:S!@!run_data:R!@!http_data:H!@!perf_data:P!@!time_data:T"
                        // yields S, R, H, P and T after prefix removal.
                        if (dataArr.length == 5) {
                            String systemInfo = dataArr[0].replace("sys_data:", "");
                            String sysInfo = dataArr[1].replace("run_data:", "");
                            String httpInfo = dataArr[2].replace("http_data:", "");
                            String performanceInfo = dataArr[3].replace("perf_data:", "");
                            String runTime = dataArr[4].replace("time_data:", "");
                            if (callback.sendMonitor(systemInfo, sysInfo, httpInfo, performanceInfo, runTime, queueName)) {
                                // 成功后删除数据记录。
                                store.delete(query.getInt(query.getColumnIndex("_id")));
                            }
                        } else {
                            // 错误的数据格式，删除。
                            int id = query.getInt(query.getColumnIndex("_id"));
                            store.delete(id);
                        }
                    } else {
                        // 错误的数据格式，删除。
                        int id = query.getInt(query.getColumnIndex("_id"));
                        store.delete(id);
                    }
                }
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
    }

    @Override
    public String getQueueKey() {
        return "sendQueuesys";
    }
}
