/*
 * Has no members besides a private constructor, so it cannot be instantiated.
 */
package com.meituan.qcs.dispatchqueue;

public final class DispatchQueues {
    private DispatchQueues() {
    }
}
