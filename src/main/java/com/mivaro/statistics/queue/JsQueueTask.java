/*
 * Drains queue key sendQueueJs through sendJsError, reusing SendQueueTask's loop; that exact key
 * string is also the prefix stripped from each stored row's second field before sending.
 */
package com.mivaro.statistics.queue;

import com.mivaro.statistics.tools.RecordStore;
import com.mivaro.statistics.transport.ServerConfig;

/**
 * js 队列上报任务类
 *
 *
 */
public final class JsQueueTask extends SendQueueTask {

    public JsQueueTask(RecordStore store, String queueName,
                          ServerConfig callback) {
        super(store, queueName, callback);
    }

    @Override
    public final String getQueueKey() {
        return "sendQueueJs";
    }

    @Override
    protected final boolean sendData(String sysData, String typeData,
                                     String queueName) {
        return callback.sendJsError(sysData, typeData, queueName);
    }

}
