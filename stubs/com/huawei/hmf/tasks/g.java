// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.g (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * Listener told when a task has finished, however it ended.
 */
public interface g<TResult> {

    void onComplete(m<TResult> task);
}
