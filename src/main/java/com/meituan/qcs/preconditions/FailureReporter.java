/*
 * Callback for one failure: a class plus two strings, passed through by each implementation.
 */
package com.meituan.qcs.preconditions;

public interface FailureReporter {
    void report(Class cls, String str, String str2);
}
