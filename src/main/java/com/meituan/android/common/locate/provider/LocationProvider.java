/*
 * Contract for location providers: start a request, then release resources.
 */
package com.meituan.android.common.locate.provider;

public interface LocationProvider {
    void request();
    void release();
}
