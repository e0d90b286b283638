package com.meituan.qcs.r.driverrest;

/**
 * send status to server
 */
public interface StatusProducer {

    /**
     * Sends one status report to the server.
     */
    void produce();
}
