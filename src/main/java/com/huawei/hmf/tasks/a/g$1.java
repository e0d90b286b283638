/*
 * Success listener for the result-mapping continuation: once the source task succeeds it runs the
 * continuation on the result to get another task, then forwards that task's outcome into the
 * downstream task val$b. A thrown exception or a null returned task fails val$b at once.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.i;
import com.huawei.hmf.tasks.l;
import com.huawei.hmf.tasks.m;

public final class g$1<TResult, TContinuationResult> implements i<TResult> {

    final l<TResult, TContinuationResult> val$a;

    final g<TContinuationResult> val$b;

    final g<TResult> this$0;

    g$1(g<TResult> outer,
            l<TResult, TContinuationResult> continuation,
            g<TContinuationResult> task) {
        this.this$0 = outer;
        this.val$a = continuation;
        this.val$b = task;
    }

    @Override
    public final void a(TResult result) {
        m<TContinuationResult> continuationTask;
        try {
            continuationTask = val$a.a(result);
        } catch (Exception e) {
            val$b.a(e);
            return;
        }
        if (continuationTask == null) {
            val$b.a(new NullPointerException("SuccessContinuation returned null"));
            return;
        }
        continuationTask.a(new g$1$1(this));
    }
}
