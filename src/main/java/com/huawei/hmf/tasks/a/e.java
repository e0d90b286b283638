/*
 * Wraps a failure callback with an executor; when handed a finished task it posts the callback
 * with the task's exception only if the task neither succeeded nor was cancelled, so it fires only
 * on failure.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.m;

import java.util.concurrent.Executor;

public final class e<TResult> implements com.huawei.hmf.tasks.e<TResult> {

    com.huawei.hmf.tasks.h a;
    private Executor b;

    e(Executor executor, com.huawei.hmf.tasks.h listener) {
        this.a = listener;
        this.b = executor;
    }

    @Override
    public final void a(final m<TResult> task) {
        if (!task.b() && !task.c()) {
            b.execute(new Runnable() {
                @Override
                public final void run() {
                    a.a(task.e());
                }
            });
        }
    }
}
