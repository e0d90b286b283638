/*
 * Holds no members, and its private constructor blocks instantiation.
 */
package com.sankuai.xm.threadpool;

public final class ThreadPoolUtils {
    private ThreadPoolUtils() {
    }
}
