/*
 * Wraps a Void task: a(j) runs the given listener once that task succeeds, on the default executor
 * from o.b(), and a() reports whether the task has finished with any outcome.
 */
package com.huawei.hmf.tasks.a;

import com.huawei.hmf.tasks.i;
import com.huawei.hmf.tasks.j;

public final class c_2 extends com.huawei.hmf.tasks.b {

    public g<Void> a = new g<Void>();

    @Override
    public final com.huawei.hmf.tasks.b a(final j listener) {
        a.a(new i<Void>() {
            @Override
            public final void a(Void result) {
                listener.a();
            }
        });
        return this;
    }

    @Override
    public final boolean a() {
        return a.a();
    }
}
