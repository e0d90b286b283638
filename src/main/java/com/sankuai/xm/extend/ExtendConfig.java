/*
 * Resolves string values by key and lets callers add and remove Releasable listeners.
 */
package com.sankuai.xm.extend;

public interface ExtendConfig extends Tag2 {
    void addListener(Releasable listener);

    String resolve(String key);

    void removeListener(Releasable listener);
}
