/*
 * Callback that receives each CrashReport a handler is allowed to send.
 */
package com.meituan.snare;

public interface CrashReporter {

    void report(CrashReport data);
}
