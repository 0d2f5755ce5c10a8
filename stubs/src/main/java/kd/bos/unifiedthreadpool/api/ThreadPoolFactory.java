package kd.bos.unifiedthreadpool.api;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the host platform's thread pool factory: a real JDK pool built from the strategy,
 * on daemon threads so that a program using it can end.
 */
public class ThreadPoolFactory {
    public static ThreadExecutorService create(String name, String threadNamePrefix, ThreadPoolStrategy strategy) {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory threadFactory = runnable -> {
            Thread thread = new Thread(runnable, threadNamePrefix + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        ThreadPoolExecutor executor = new ThreadPoolExecutor(strategy.minThreadNum, strategy.maxThreadNum,
                strategy.threadIdeMinutes, TimeUnit.MINUTES, new LinkedBlockingQueue<>(), threadFactory,
                strategy.rejectedExecutionHandler);
        ThreadExecutorService service = new ThreadExecutorService(executor);
        strategy.taskTypes.forEach(service::addTaskType);
        return service;
    }
}
