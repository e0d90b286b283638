// Stand-in for Meituan Robust's ChangeQuickRedirect (hot-fix redirect); written from the tree's callers.
package com.meituan.robust;

/**
 * A patch's entry point for the methods it replaces. Each instrumented method holds one in its
 * class's static {@code changeQuickRedirect} field; while the field is null the method runs as written.
 */
public interface ChangeQuickRedirect {

    /** Whether this redirect replaces the method named by {@code methodId}. */
    boolean isSupport(String methodId, Object[] args, Object current, boolean isStatic);

    /** Runs the replacement of the method named by {@code methodId} and returns its result. */
    Object accessDispatch(String methodId, Object[] args, Object current, boolean isStatic);
}
