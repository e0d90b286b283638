/*
 * Copies the outcome of the task returned by a g$4 continuation into the downstream task: the
 * result on success, cancellation if cancelled, otherwise the exception.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.m;

public final class g$4$1 implements com.huawei.hmf.tasks.g {

    final g$4 this$1;

    g$4$1(g$4 runner) {
        this.this$1 = runner;
    }

    @Override
    public final void onComplete(m completedTask) {
        if (completedTask.b()) {
            this$1.val$b.a(completedTask.d());
        } else if(completedTask.c()) {
            this$1.val$b.f();
        } else {
            this$1.val$b.a(completedTask.e());
        }
    }
}
