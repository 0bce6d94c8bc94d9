/*
 * Wraps ThreadPoolExecutor construction in a builder. custom captures the five pool settings
 * unchanged. Each builder() call creates a new pool that uses the default thread factory and the
 * default rejection handler, which throws RejectedExecutionException. Pools made from one Builder
 * share the same workQueue object.
 */
package com.callalix.h5sdk.template.proxy.threadpool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Desc: 线程池创建帮助类
 */
public class ThreadPoolHelp {

    public static class Builder {
        private final int corePoolSize;
        private final int maximumPoolSize;
        private final long keepAliveTime;
        private final TimeUnit unit;
        private final BlockingQueue<Runnable> workQueue;

        private Builder(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                        BlockingQueue<Runnable> workQueue) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.unit = unit;
            this.workQueue = workQueue;
        }

        /**
         * 自定义线程池
         */
        public static Builder custom(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                     TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            return new Builder(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        public ExecutorService builder() {
            // Settings are checked here, not in custom: the constructor throws
            // IllegalArgumentException for a negative core size or keep-alive, or for a maximum
            // that is not positive or is below the core size, and NullPointerException for a null
            // unit or queue.
            return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }
    }
}
