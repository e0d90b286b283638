/*
 * Contract for a wrapper around one target that reports availability.
 */
package com.sankuai.xm.integration;

public interface ProxyTarget<T> {
    void setTarget(T target);
    boolean isAvailable();
}
