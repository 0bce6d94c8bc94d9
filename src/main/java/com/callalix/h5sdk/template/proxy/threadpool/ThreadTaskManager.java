/*
 * Lazily creates one process-wide executor and lets callers submit Runnables to it. The executor
 * has 5 core threads, up to 15 threads, a 30-second keep-alive and a SynchronousQueue. addTask
 * submits only while fewer than 13 threads are active, while execute(Runnable) submits without
 * that check. The builder's result is cast to ThreadPoolExecutor when active threads are counted,
 * so it must be one.
 */
package com.callalix.h5sdk.template.proxy.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadTaskManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile ThreadTaskManager mInstance;
    private ExecutorService mExecutorService;

    private int currentThreadCount = 0;
    private static final int corePoolSize = 5;//核心线程数
    private static final int maximumPoolSize = 15;//总线程数
    private static final int keepAliveTime = 30;
    private static final TimeUnit unit = TimeUnit.SECONDS;
    // 该队列存储任务，当直接提交任务的时候任务会直接执行（如果当前的线程数没到核心线程数则会增加线程），而如果没有容量，则会执行拒绝接收，这是一种快速失败机制，不会阻塞调用者。
    private BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();
    private List<Runnable> runnables=new ArrayList<>();

    private static final int checkPoolSize = 13;
    private static final String TAG = "morstatistics";
    private ThreadTaskManager() {
        mExecutorService = ThreadPoolHelp.Builder
                .custom(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue)
                .builder();
    }

    public void execute(Runnable runnable){
        this.mExecutorService.execute(runnable);
    }

    public void execute(){
    }

    /**
     * Returns false only when the active-thread check fails; for example, with 13 active threads
     * the task is not submitted, and with 12 it is.
     */
    public synchronized boolean addTask(Runnable runnable) {
        boolean runningTask;
        if (!checkThreadNum()){
            runningTask = false;
        }else {
            try {
                mExecutorService.execute(runnable);
                runningTask = true;
            } catch (Exception e) {
                e.printStackTrace();
                runningTask = true;
            }
        }
        return runningTask;
    }

    private synchronized boolean checkThreadNum() {
        currentThreadCount = ((ThreadPoolExecutor)mExecutorService).getActiveCount();
        return currentThreadCount < checkPoolSize;
    }

    public static ThreadTaskManager getInstance() {
        if (mInstance == null) {
            synchronized (ThreadTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new ThreadTaskManager();
                }
            }
        }
        return mInstance;
    }
}
