/*
 * Contract with three hooks: an alive check, a destroy step and an unsubscribe step.
 */
package com.meituan.epassport.core.basis;

public interface Lifecycle2 {
    boolean isAlive();

    void onDestroy();

    void unSubscribe();
}
