// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.i (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * Listener told when a task succeeded, with its result.
 */
public interface i<TResult> {

    void a(TResult result);
}
