// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.e (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * A listener of a task, told once the task has finished.
 */
public interface e<TResult> {

    void a(m<TResult> task);
}
