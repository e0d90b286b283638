// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.l (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

/**
 * Success continuation: makes the next task from a successful task's result.
 */
public interface l<TResult, TContinuationResult> {

    m<TContinuationResult> a(TResult result) throws Exception;
}
