/*
 * Wraps a success callback with an executor; when handed a finished task it posts the callback
 * with the result only if the task succeeded and was not cancelled, and does nothing otherwise.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.i;
import com.huawei.hmf.tasks.m;

import java.util.concurrent.Executor;

public final class f<TResult> implements com.huawei.hmf.tasks.e<TResult> {

    private Executor b;
    i<TResult> a;

    f(Executor executor, i<TResult> listener) {
        this.a = listener;
        this.b = executor;
    }

    @Override
    public final void a(final m<TResult> task) {
        if (task.b() && !task.c()) {
            b.execute(new Runnable() {
                @Override
                public final void run() {
                    a.a(task.d());
                }
            });
        }
    }
}
