/*
 * Completion listener for a continuation that maps the finished source task to a plain value. A
 * cancelled source cancels the downstream task val$a without calling the continuation. Otherwise
 * the returned value, even null, completes val$a, and any exception thrown by the continuation
 * fails it.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.m;

public final class g$5<TResult, TContinuationResult> implements com.huawei.hmf.tasks.g<TResult> {
    final com.huawei.hmf.tasks.d<TResult, TContinuationResult> val$b;
    final g<TContinuationResult> val$a;

    final g<TResult> this$0;

    g$5(g<TResult> outer, g<TContinuationResult> task,
            com.huawei.hmf.tasks.d<TResult, TContinuationResult> continuation) {
        this.this$0 = outer;
        this.val$a = task;
        this.val$b = continuation;
    }

    @Override
    public final void onComplete(m<TResult> completedTask) {
        if (completedTask.c()) {
            val$a.f();
            return;
        }
        try {
            TContinuationResult result = val$b.a(completedTask);
            val$a.a(result);
        } catch (Exception e) {
            val$a.a(e);
        }
    }
}
