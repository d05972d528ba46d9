package com.mivaro.statistics.funtion;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pool of the statistics, on daemon threads. With a queue that holds nothing (a
 * SynchronousQueue) threads are made on demand up to maximumPoolSize; with a queue that holds
 * tasks, maximumPoolSize threads run them in turn.
 */
public final class TaskExecutor extends ThreadPoolExecutor {

    private static final AtomicInteger count = new AtomicInteger();

    public TaskExecutor(int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(workQueue.remainingCapacity() == 0 ? 0 : maximumPoolSize, maximumPoolSize, keepAliveTime, unit,
                workQueue, new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "statistics-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }
}
