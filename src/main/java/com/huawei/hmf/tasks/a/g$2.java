/*
 * Failure listener that fails the downstream task val$a with the same exception the source task
 * failed with.
 */
package com.huawei.hmf.tasks.a;

public final class g$2<TResult, TContinuationResult> implements com.huawei.hmf.tasks.h {

    final g<TResult> this$0;
    final g<TContinuationResult> val$a;

    g$2(g<TResult> outer, g<TContinuationResult> task) {
        this.this$0 = outer;
        this.val$a = task;
    }

    @Override
    public final void a(Exception e) {
        val$a.a(e);
    }
}
