/*
 * Declares a single callback that receives an int interception type code.
 */
package com.meituan.crashreporter.interceptor;

public interface InterceptListener {
    void intercept(int interceptType);
}
