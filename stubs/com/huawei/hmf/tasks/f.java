// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.f (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * Listener told when a task was cancelled.
 */
public interface f {

    void a();
}
