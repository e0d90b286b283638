/*
 * Answers whether a given id is enabled; SosRouter asks about its route name.
 */
package com.meituan.qcs.r.android.module.sos.api;

public interface SosConfig {
    boolean isSosEnabled(String id);
}
