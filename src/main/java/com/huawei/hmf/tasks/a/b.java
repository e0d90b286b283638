/*
 * Wraps a cancellation callback with an executor; when handed a finished task it posts the
 * callback to that executor only if the task was cancelled.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.m;

import java.util.concurrent.Executor;

public final class b<TResult> implements com.huawei.hmf.tasks.e<TResult> {

    com.huawei.hmf.tasks.f a;
    private Executor b;

    b(Executor executor, com.huawei.hmf.tasks.f listener) {
        this.a = listener;
        this.b = executor;
    }

    @Override
    public final void a(final m<TResult> task) {
        if (task.c()) {
            b.execute(new Runnable() {
                @Override
                public final void run() {
                    a.a();
                }
            });
        }
    }
}
