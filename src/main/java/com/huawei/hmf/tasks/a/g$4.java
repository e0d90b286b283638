/*
 * Completion listener for a continuation that receives the finished source task itself, whatever
 * its outcome, and returns another task. That task's outcome is forwarded into the downstream task
 * val$b through g$4$1. A thrown exception fails val$b with that exception, and a null returned
 * task fails it with a NullPointerException.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.m;

public final class g$4<TResult, TContinuationResult> implements com.huawei.hmf.tasks.g<TResult> {

    final com.huawei.hmf.tasks.d<TResult, m<TContinuationResult>> val$a;

    final g<TContinuationResult> val$b;

    final g<TResult> this$0;

    g$4(g<TResult> outer,
            com.huawei.hmf.tasks.d<TResult, m<TContinuationResult>> continuation,
            g<TContinuationResult> task) {
        this.this$0 = outer;
        this.val$a = continuation;
        this.val$b = task;
    }

    @Override
    public final void onComplete(m<TResult> previousTask) {
        m<TContinuationResult> continuationTask;
        try {
            continuationTask = val$a.a(previousTask);
        } catch (Exception e) {
            val$b.a(e);
            return;
        }
        if (continuationTask == null) {
            val$b.a(new NullPointerException("Continuation returned null"));
            return;
        }
        continuationTask.a(new g$4$1(this));
    }
}
