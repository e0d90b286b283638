/*
 * Cancellation listener that cancels the downstream task val$a when the source task is cancelled.
 */
package com.huawei.hmf.tasks.a;

public final class g$3<TResult, TContinuationResult> implements com.huawei.hmf.tasks.f {

    final g<TResult> this$0;
    final g<TContinuationResult> val$a;

    g$3(g<TResult> outer, g<TContinuationResult> task) {
        this.this$0 = outer;
        this.val$a = task;
    }

    @Override
    public final void a() {
        val$a.f();
    }
}
