/*
 * Timeout, executor and app key that face functions take from their host.
 */
package com.meituan.qcs.r.module.face.api;

import java.util.concurrent.ExecutorService;

public interface IFaceFunctionProvider {
    int getTimeout();

    ExecutorService getExecutor();

    String getAppKey();
}
