// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.b (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * Cancellation token: tells its listeners when cancellation is asked for.
 */
public abstract class b {

    /** Adds a listener told when cancellation is asked for. */
    public abstract b a(j listener);

    /** Whether cancellation was asked for. */
    public abstract boolean a();
}
