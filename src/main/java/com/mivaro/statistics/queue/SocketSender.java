/*
 * Sends every record of the "sendQueueSocket" queue through callback.sendSocket. Each record value
 * is split on "!@!" into five prefixed parts: system, basic, read/write detail, exception and
 * time. The prefixes are stripped and the five strings are passed on together with the queue key.
 * A record is deleted after a successful send, or when its value is empty or does not split into
 * exactly five parts, and it stays for a later run when sending fails.
 */
package com.mivaro.statistics.queue;

import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.statistics.tools.RecordStore;
import com.mivaro.statistics.transport.ServerConfig;

public final class SocketSender extends SendQueueTask {
    public SocketSender(RecordStore store, String queueName, ServerConfig serverConfig) {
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

            final RecordStore store = this.store;
            final String queueName = getQueueKey();
            query = store.query(queueName);

            // There is no catch here: an exception from the store or the callback ends the loop
            // and propagates once finally has closed the cursor.
            if (query != null) {
                while (query.moveToNext()) {
                    String value =
                            query.getString(query.getColumnIndex("value"));
                    if (!TextUtils.isEmpty(value)) {
                        String[] dataArr =
                                value.split("!@!");
                        // Four separators give five parts; three separators give four parts, and
                        // that record is deleted as malformed.
                        if (dataArr.length == 5) {
                            String systemInfo = dataArr[0].replace("sys_data:", "");
                            String basicInfo = dataArr[1].replace("socket_data_basic:", "");
                            String rwInfoDetail = dataArr[2].replace("socket_data_rw:", "");
                            String rwInfoException = dataArr[3].replace("socket_data_exception:", "");
                            String rwTime = dataArr[4].replace("socket_data_time:", "");
                            if (callback.sendSocket(systemInfo, basicInfo, rwInfoDetail, rwInfoException, rwTime,
                                    queueName)) {
                                // 成功后删除数据记录。
                                int id =
                                        query.getInt(query.getColumnIndex("_id"));
                                // The _id is read only after a successful send, so records whose
                                // send failed keep their row.
                                store.delete(id);
                            }

                        } else {
                            // 错误的数据格式，删除。
                            int id =
                                    query.getInt(query.getColumnIndex("_id"));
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
        return "sendQueueSocket";
    }
}
