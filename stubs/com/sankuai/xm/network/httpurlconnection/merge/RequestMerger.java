// Stands in for the IM SDK network layer's request merging (com.sankuai.xm.network.httpurlconnection.merge.RequestMerger).
package com.sankuai.xm.network.httpurlconnection.merge;

import com.sankuai.xm.network.NetRequest;

/**
 * Folds requests with the same URL and merge key, made within the merge delay, into the first one.
 */
public interface RequestMerger {
    /** Adds what source asks for to target, the pending request that will be sent. */
    void merge(NetRequest source, NetRequest target);

    String getMergeKey();

    /** How long (ms) the first request waits for others to merge into it. */
    long getMergeDelay();
}
