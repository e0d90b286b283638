// Stand-in for Meituan Robust's extension hook (an observer of instrumented methods); written from the tree's callers.
package com.meituan.robust;

/**
 * Registered with {@link PatchProxy#register}; told of each instrumented method as it is entered.
 */
public interface RobustExtension {

    /** Called on entry to an instrumented method, before any redirect is asked. */
    void onMethodEnter(String methodId, Object[] args, Object current, boolean isStatic);
}
