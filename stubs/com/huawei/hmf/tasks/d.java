// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.d (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * Continuation: makes a result from a finished task.
 */
public interface d<TResult, TContinuationResult> {

    TContinuationResult a(m<TResult> task) throws Exception;
}
