package com.callalix.h5sdk.template.proxy.threadpool;

/**
 * Desc: 线程池类型
 */
public enum ThreadPoolType {
    CACHED,//缓存线程池，适用于执行大量的需要短时间处理的任务时，或者是耗时较少的任务。
    FIXED,//固定长度线程池
    SCHEDULED,//定时任务线程池
    SINGLE,//单一线程池
    CUSTOM//自定义线程池
}
