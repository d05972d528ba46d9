/*
 * Admits network-check requests into a queue and makes sure a worker thread is draining it.
 * addTask rejects a request in any of these cases: no context has been set, the queue holds 100
 * tasks, the URL does not parse or has no host, or the same key was admitted within the last 30
 * minutes. The key is the host, exception code and current network type, concatenated and hashed
 * with md5. An accepted task is queued, its time is recorded, and a new TaskThread is started when
 * none is alive. setContext must be called first, or every add fails.
 */
package com.mivaro.statistics.tools.netcheck;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.statistics.beans.BaseInformationEntry;
import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.StatisticsService;
import com.mivaro.statistics.transport.ServerConfig;

import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class TaskManager {
    private static TaskManager instance;
    /**
     * Maps each md5 key to the time it was last admitted, as a decimal string of milliseconds.
     * Nothing here removes entries, so the 30-minute window is measured from the latest admission.
     */
    private final HashMap<String, String> recentTasks;
    private Context context;
    /**
     * Read directly by TaskThread, which polls it while holding the same monitor used here for
     * adding.
     */
    final LinkedBlockingQueue<NetCheckTask> tasks;
    /**
     * TaskThread sets this back to null when it finishes. addTask checks it to decide whether to
     * start a new worker.
     */
    TaskThread taskThread;

    public TaskManager() {
        this.tasks = new LinkedBlockingQueue<>();
        this.recentTasks = new HashMap<>();
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final synchronized boolean addTask(BaseInformationEntry entry) {
        URL url;
        if (this.context == null || entry == null) {
            return false;
        }
        else if (this.tasks.size() >= 100) {
            return false;
        }
        else {
            String host;
            try {
                url = new URL(entry.getRequestHostUrl());
                host = url.getHost();
            } catch (Exception e) {
                LogUtil2.debug("task manager URL Exception..." + e.getMessage());
                return false;
            }
            if (!TextUtils.isEmpty(host)) {
                // The same host and exception code on a different network type gives a different
                // key, so each network is checked separately.
                String taskKey = host + entry.getExceptionCode() + StatisticsService.getInstance().networkType;
                String id = ServerConfig.md5(taskKey);
                synchronized (this.recentTasks) {
                    String timeStr = this.recentTasks.get(id);
                    if (!TextUtils.isEmpty(timeStr)) {
                        long recordTime = Long.valueOf(timeStr);
                        long runDuration = System.currentTimeMillis() - recordTime;
                        // 30 * 60 * 1000 = 1,800,000 ms. A key recorded 29 minutes ago is
                        // rejected. A key recorded 31 minutes ago passes and has its time
                        // overwritten.
                        if (runDuration < 30 * 60 * 1000) {
                            LogUtil2.debug("task taskQueue repeat: " + host + " , net: " + StatisticsService.getInstance().networkType);
                            return false;
                        }
                    }
                }
                NetCheckTask task = new NetCheckTask(this.context, entry, host);
                task.setTaskId(id);
                synchronized (this.tasks) {
                    this.tasks.add(task);
                    this.recentTasks.put(id, String.valueOf(System.currentTimeMillis()));
                    LogUtil2.debug("task addTask size: " + this.tasks.size());
                }
                // A finished thread cannot be restarted, so a fresh TaskThread is created whenever
                // the old one is absent or has ended.
                if (this.taskThread == null || !this.taskThread.isAlive()) {
                    LogUtil2.debug("task manager new thread...");
                    this.taskThread = new TaskThread(this);
                    this.taskThread.start();
                }
                return true;
            } else {
                LogUtil2.debug("task manager host isEmpty...");
                return false;
            }
        }
    }
}
