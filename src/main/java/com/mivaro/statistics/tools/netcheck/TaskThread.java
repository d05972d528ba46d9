/*
 * Drains TaskManager's queue on its own thread, running each task in turn until poll returns null.
 * When the loop ends, it clears the manager's reference so the next addTask starts a new worker.
 * It then schedules message 1 on the service handler three minutes later, unless one is already
 * pending.
 */
package com.mivaro.statistics.tools.netcheck;

import com.mivaro.statistics.tools.LogUtil2;
import com.mivaro.statistics.tools.StatisticsService;

final class TaskThread extends Thread {
    final TaskManager taskManager;

    TaskThread(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    @Override
    public final void run() {
        try {
            NetCheckTask task = null;
            synchronized (taskManager.tasks) {
                task = taskManager.tasks.poll();
            }
            // An exception from a task ends the whole loop, and any remaining tasks wait for the
            // next worker.
            while (task != null) {
                LogUtil2.debug("task Thread run size: " + taskManager.tasks.size());
                task.run();
                synchronized (taskManager.tasks) {
                    task = taskManager.tasks.poll();
                }
            }
        } catch (Exception e) {
            LogUtil2.error("NetCheckService TaskThread run failure, " + e.getMessage());
        }
        taskManager.taskThread = null;

        LogUtil2.debug("task Thread complete...");
        // 3 * 60 * 1000 = 180,000 ms. The hasMessages check means this path never queues a second
        // message 1 while one is pending.
        if (!StatisticsService.getInstance().getMessageHandler().hasMessages(1)) {
            StatisticsService.getInstance().getMessageHandler().sendEmptyMessageDelayed(1, 3 * 60 * 1000);
            LogUtil2.debug("send message to handler...");
        }
    }
}
