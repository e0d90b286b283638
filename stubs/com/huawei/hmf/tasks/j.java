// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.j (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * Listener told when cancellation is asked for.
 */
public interface j {

    void a();
}
