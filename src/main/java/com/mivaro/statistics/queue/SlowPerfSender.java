/*
 * Binds the "sendQueueSlowPerf" queue key and routes sendData to callback.sendSlowPerf, returning
 * its success flag unchanged; all other behaviour is inherited from SendQueueTask.
 */
package com.mivaro.statistics.queue;

import com.mivaro.statistics.tools.RecordStore;
import com.mivaro.statistics.transport.ServerConfig;

public final class SlowPerfSender extends SendQueueTask {
    public SlowPerfSender(RecordStore store, String queueName, ServerConfig serverConfig) {
        super(store, queueName, serverConfig);
    }

    @Override
    public String getQueueKey() {
        return "sendQueueSlowPerf";
    }

    @Override
    protected boolean sendData(String url, String data, String queueName) {
        return callback.sendSlowPerf(url, data, queueName);
    }
}
