/*
 * Single-method callback receiving any number of untyped event arguments.
 */
package com.meituan.qcs.android.navi.base.callback;

public interface EventListener {
    /**
     * event listener
     */
    void onEvent(Object... event);
}
