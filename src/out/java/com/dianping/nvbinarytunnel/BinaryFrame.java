/*
 * Holds one decoded binary frame: its type, flag byte, payload buffer and declared length, plus
 * timing taken from System.nanoTime between the constructor and recordElapsed.
 */
package com.dianping.nvbinarytunnel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.ByteBuffer;

/**
 * binary frame with its receive timing
 */
public final class BinaryFrame {

    public static ChangeQuickRedirect patchRedirect;
    public static final byte FLAG_EMPTY = 0;
    public static final byte FLAG_TYPE_1 = 1;
    public static final byte FLAG_TYPE_2 = 2;
    public static final byte FLAG_TYPE_3 = 3;
    public static final byte FLAG_TYPE_4 = 4;
    public static final byte FLAG_TYPE_5 = 5;
    public static final byte FLAG_ERROR = -1;
    /**
     * type is one of the FLAG_ constants set by the assembler, while flag holds the raw second
     * byte read from the wire.
     */
    public byte type;
    public byte flag;
    public ByteBuffer payload;
    public int length;
    public long startNanos;
    public long durationNanos;

    /**
     * nanos is the start timestamp: the assembler passes the start time of the TLS frame that held
     * the header byte, or 0 for empty frames.
     */
    public BinaryFrame(long nanos) {
        Object[] args = {new Long(nanos)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "eb96bafceb74a7690646d43fed6e97e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "eb96bafceb74a7690646d43fed6e97e5");
            return;
        }
        startNanos = nanos;
    }

    public final void recordElapsed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4b6852a117127d7126625652d02c1458", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4b6852a117127d7126625652d02c1458");
        } else {
            // Meaningful only if startNanos came from System.nanoTime; with a start of 0 the
            // result is just the current nanoTime reading.
            durationNanos = System.nanoTime() - startNanos;
        }
    }
}
