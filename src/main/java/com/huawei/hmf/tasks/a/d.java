/*
 * Wraps a completion callback with an executor; when handed a finished task it always posts the
 * callback, with that task, to the executor, whatever the outcome.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.m;

import java.util.concurrent.Executor;

public final class d<TResult> implements com.huawei.hmf.tasks.e<TResult> {

    Executor b;
    com.huawei.hmf.tasks.g<TResult> a;

    d(Executor executor, com.huawei.hmf.tasks.g<TResult> listener) {
        this.a = listener;
        this.b = executor;
    }

    @Override
    public final void a(final m<TResult> task) {
        b.execute(new Runnable() {
            @Override
            public final void run() {
                d.this.a.onComplete(task);
            }
        });
    }
}
