/*
 * Drains queue key sendQueuedns through sendDnsHijack, reusing SendQueueTask's loop; that exact
 * key string is also the prefix stripped from each stored row's second field.
 */
package com.mivaro.statistics.queue;

import com.mivaro.statistics.tools.RecordStore;
import com.mivaro.statistics.transport.ServerConfig;

/**
 * dns 队列上报任务类
 *
 *
 */
public final class DnsQueueTask extends SendQueueTask {

    public DnsQueueTask(RecordStore store, String queueName,
                        ServerConfig callback) {
        super(store, queueName, callback);
    }

    @Override
    public final String getQueueKey() {
        return "sendQueuedns";
    }

    @Override
    protected final boolean sendData(String sysData, String typeData,
                                     String queueName) {
        return callback.sendDnsHijack(sysData, typeData, queueName);
    }

}
