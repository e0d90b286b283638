// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.n (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * Completion source: the task it holds finishes when it is given a result or an exception.
 */
public final class n<TResult> {

    public final com.huawei.hmf.tasks.a.g<TResult> a = new com.huawei.hmf.tasks.a.g<TResult>();

    public void a(TResult result) {
        a.a(result);
    }

    public void a(Exception exception) {
        a.a(exception);
    }
}
