/*
 * Single-method callback that signals completion and passes no result.
 */
package com.meituan.qcs.r.module.im.api;

public interface SimpleCallback {
    void onComplete();
}
