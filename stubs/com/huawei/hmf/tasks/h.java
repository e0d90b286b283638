// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.h (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * Listener told when a task failed.
 */
public interface h {

    void a(Exception exception);
}
