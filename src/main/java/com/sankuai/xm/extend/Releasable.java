/*
 * One-method contract for objects that can be released; ExtendConfig uses it as its listener type.
 */
package com.sankuai.xm.extend;

public interface Releasable {
    void release();
}
