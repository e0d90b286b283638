// Stand-in for Meituan Robust's RobustBitConfig (the flags word passed to PatchProxy.isSupport).
package com.meituan.robust;

public final class RobustBitConfig {

    /** The flags every instrumented method passes; the same value as the literal used elsewhere. */
    public static final long DEFAULT_VALUE = 1L << 62;

    private RobustBitConfig() {
    }
}
