/*
 * Copies the outcome of a continuation's returned task into the enclosing g$1's downstream task:
 * the result on success, cancellation if cancelled, otherwise the exception.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.m;

public final class g$1$1 implements com.huawei.hmf.tasks.g {

    final g$1 this$1;

    g$1$1(g$1 runner) {
        this.this$1 = runner;
    }

    @Override
    public final void onComplete(m completedTask) {
        if (completedTask.b()) {
            this$1.val$b.a(completedTask.d());
        } else if (completedTask.c()) {
            this$1.val$b.f();
        } else {
            this$1.val$b.a(completedTask.e());
        }
    }
}
