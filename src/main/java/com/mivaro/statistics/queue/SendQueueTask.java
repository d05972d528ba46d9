/*
 * Drains one stored queue of pending reports. Each run reads every row under the subclass's queue
 * key, splits its value into system data and type data, passes both to the subclass's sendData,
 * and deletes the row once the send succeeds. Empty or malformed rows are deleted without sending,
 * and rows whose send fails stay for a later run.
 */
package com.mivaro.statistics.queue;

import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.RecordStore;
import com.mivaro.statistics.transport.ServerConfig;

/**
 * 队列发送任务类
 *
 *
 */
public abstract class SendQueueTask implements Runnable {
    public RecordStore store;
    protected ServerConfig callback;
    protected String queueName;

    public SendQueueTask(RecordStore store, String queueName,
                         ServerConfig callback) {
        this.store = store;
        this.queueName = queueName;
        this.callback = callback;
    }

    @Override
    public void run() {
        Cursor cursor = store.queryQueue(getQueueKey());
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String value = cursor.getString(cursor
                            .getColumnIndex("value"));
                    if (TextUtils.isEmpty(value)) {
                        store.deleteById(cursor.getInt(cursor
                                .getColumnIndex("_id")));
                        continue;
                    }
                    // The value must split into exactly two parts; split drops trailing empty
                    // parts, so "a!@!" yields one part and that row is deleted.
                    String[] keyValueDataArr = value.split("!@!");
                    if (keyValueDataArr.length != 2) {
                        store.deleteById(cursor.getInt(cursor
                                .getColumnIndex("_id")));
                        continue;
                    }
                    String sysInfo = keyValueDataArr[0].replace(
                            "sys_data:", "");
                    // Example: "sys_data:abc!@!sendQueueAnr:xyz" gives sysInfo "abc" and typeData
                    // "xyz"; replace removes every occurrence of the prefix, not only a leading
                    // one.
                    String typeData = keyValueDataArr[1].replace(getQueueKey() + ":", "");
                    LogUtil2.info("开始发送残留数据：" + "sysInfo_" + sysInfo);
                    LogUtil2.info("开始发送残留数据：" + "typeData_" + typeData);
                    // A false return leaves the row in place so the next run retries it.
                    if (sendData(sysInfo, typeData, queueName)) { // 发送成功，删除该条数据
                        store.deleteById(cursor.getInt(cursor
                                .getColumnIndex("_id")));
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * 队列名称
     */
    public abstract String getQueueKey();

    /**
     * 上报数据发送
     */
    protected abstract boolean sendData(String sysData, String typeData,
                                        String queueName);

}
