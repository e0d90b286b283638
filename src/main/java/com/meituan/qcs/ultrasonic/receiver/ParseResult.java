/*
 * Holds the outcome of one decode attempt (the digit codes plus the length, version and checksum
 * checks) and renders it as a single log line.
 */
package com.meituan.qcs.ultrasonic.receiver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ParseResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int[] resCodes;

    public boolean perfectResult;

    public int expectedLength = 0;

    public boolean versionMatch = false;

    public int crcRemainder;

    public boolean crcMatch;

    /**
     * A null resCodes is reported as size 0 rather than dereferenced. Every other field is printed
     * as it stands, with the two counters defaulting to 0 and the flags to false.
     */
    public final String describe() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "17ebf86bd090f70fb9b2c785afa24386", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "17ebf86bd090f70fb9b2c785afa24386");
        }
        return "resCodeArray size:" + (resCodes != null ? resCodes.length : 0)
                + ",isPerfectResult:" + perfectResult
                + ",expectedLength:" + expectedLength
                + ",versionMatch:" + versionMatch
                + ",cRCRemender:" + crcRemainder
                + ",cRCMatch:" + crcMatch;
    }
}
