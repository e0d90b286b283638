/*
 * Wraps another stream, passing every byte through while counting it. On close it reports the
 * count to CarrierMetrics.addUploadFlow, resets it to zero and closes the wrapped stream. Only
 * write(int) is overridden, so OutputStream's inherited array writes arrive here one byte at a
 * time and are counted too.
 */
package com.meituan.qcs.carrier.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

final class CountingOutputStream extends OutputStream {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OutputStream delegate;
    /**
     * AtomicLong keeps increments from concurrent writes and the close-time getAndSet from being
     * lost.
     */
    private final AtomicLong count = new AtomicLong();

    CountingOutputStream(OutputStream outputStream) {
        this.delegate = outputStream;
    }

    @Override
    public final void write(int b) throws IOException {
        Object[] objArr = {Integer.valueOf(b)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "98a221a5b6854ae75075bb93ee004706", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "98a221a5b6854ae75075bb93ee004706");
            return;
        }
        // The byte is counted before the delegate write, so a byte whose write throws is still
        // counted.
        this.count.addAndGet(1);
        this.delegate.write(b);
    }

    @Override
    public final void flush() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d452e16ea0a9ff82bd85394fface676b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d452e16ea0a9ff82bd85394fface676b");
        } else {
            this.delegate.flush();
        }
    }

    @Override
    public final void close() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0d31e7ea4471b7999fa6309beccb815e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0d31e7ea4471b7999fa6309beccb815e");
            return;
        }
        // Report the number of bytes written since the last close
        CarrierMetrics.addUploadFlow(this.count.getAndSet(0));
        // The count is reported and zeroed before the delegate closes. A failing close has
        // therefore already reported, and a second close reports 0.
        this.delegate.close();
    }
}
