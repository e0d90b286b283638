/*
 * One call per failure: reporting class, category and message.
 */
package com.meituan.qcs.preconditions;

public interface FailureReporter {
    void report(Class cls, String category, String message);
}
