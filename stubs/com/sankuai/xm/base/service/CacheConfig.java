// Stands in for the IM SDK's service contract (com.sankuai.xm.base.service.CacheConfig): a module the SDK starts
// and stops.
package com.sankuai.xm.base.service;

public interface CacheConfig {
    /** Starts the service; 0 when it is ready, else an error code. */
    int init();

    void release();
}
