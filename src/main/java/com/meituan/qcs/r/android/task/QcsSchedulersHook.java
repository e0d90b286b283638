/*
 * Once registered with RxJava's plugins, this hook makes the io and computation schedulers run on
 * the TaskSchedulers pools, which are created on first use.
 */
package com.meituan.qcs.r.android.task;

import rx.Scheduler;
import rx.plugins.RxJavaSchedulersHook;

public final class QcsSchedulersHook extends RxJavaSchedulersHook {

    // IO 调度器
    @Override
    public final Scheduler getIOScheduler() {
        return TaskSchedulers.getIoScheduler();
    }

    // 计算调度器
    @Override
    public final Scheduler getComputationScheduler() {
        return TaskSchedulers.getComputeScheduler();
    }
}
