/*
 * Turns incoming TLS frames into BinaryFrame2 objects for a BinaryTunnel, keeping one
 * BinaryFrameAssembler per connection in a concurrent map. addConnection must run for a connection
 * before decode, or that connection's frames are silently dropped; removeConnection discards its
 * assembler and any partial data in it. decode either forwards the TLS frame whole or, when the
 * tunnel's bypass flag is set, feeds it to the assembler, drains that channel's completed frames
 * into the output list and releases the channel in a finally block. Each method first asks
 * PatchProxy whether a replacement is registered and, if so, runs that instead of the body.
 */
package com.dianping.nvbinarytunnel;

import com.dianping.nvtlstunnel.TlsFrame;
import com.dianping.nvtunnelkit.codec.MessageDecoder;
import com.dianping.nvtunnelkit.exception.DataParseException;
import com.dianping.nvtunnelkit.exception.DataSizeLimitException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public final class BinaryCodec<C extends BinaryConnection> implements MessageDecoder<C, TlsFrame, BinaryFrame2> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One assembler per live connection; entries come only from addConnection and leave only
     * through removeConnection.
     */
    private Map<C, BinaryFrameAssembler> connections;
    private int bufferSize;
    private BinaryTunnel<C> tunnel;

    public BinaryCodec(BinaryTunnel<C> tunnel) {
        Object[] objArr = {tunnel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a replacement, it runs and the return skips all field setup,
        // leaving the fields null or 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e65302d0b11fbef2b27d117bb484759", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e65302d0b11fbef2b27d117bb484759");
            return;
        }
        // ConcurrentHashMap rejects null keys, so addConnection or decode with a null connection
        // throws NullPointerException.
        this.connections = new ConcurrentHashMap();
        this.tunnel = tunnel;
        // Read once here, so a later setBufferSize on the tunnel does not change this codec's
        // copy.
        this.bufferSize = this.tunnel.getBufferSize();
    }

    @Override
    public final void addConnection(C connection) {
        Object[] objArr = {connection};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "768f5fb4a1b34fd4155756db790e6f61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "768f5fb4a1b34fd4155756db790e6f61");
        } else {
            // The limit comes from defaultBufferLimit at add time (config value or the 5242880
            // fallback); adding the same connection again replaces its assembler and drops
            // buffered partial frames.
            this.connections.put(connection, new BinaryFrameAssembler(this.tunnel.defaultBufferLimit()));
        }
    }

    @Override
    public final void removeConnection(C connection) {
        Object[] objArr = {connection};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab92dfb6931017420be7adb5e45c7ac1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab92dfb6931017420be7adb5e45c7ac1");
        } else {
            this.connections.remove(connection);
        }
    }

    public final void decode(C connection, int channelId, TlsFrame tlsFrame, List<BinaryFrame2> out) throws Exception {
        Object[] objArr = {connection, Integer.valueOf(channelId), tlsFrame, out};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e1993484c291432816ffbf46e8bcd11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e1993484c291432816ffbf46e8bcd11");
            return;
        }
        // With the tunnel's bypass flag off, the TLS frame goes out in one piece and no assembler
        // state is touched.
        if (!this.tunnel.isBypassBuffering()) {
            out.add(BinaryFrame2.create(tlsFrame.buffer, tlsFrame.offset, 0L));
            return;
        }
        BinaryFrameAssembler assembler = this.connections.get(connection);
        // A connection that was never added, or was already removed, yields no output and no
        // error.
        if (assembler == null) {
            return;
        }
        try {
            // Feed the frame to the channel's assembler, then emit every frame it has completed
            assembler.fillFrame(channelId, tlsFrame);
            Object[] objArr2 = {Integer.valueOf(channelId)};
            ChangeQuickRedirect changeQuickRedirect2 = BinaryFrameAssembler.patchRedirect;
            // The completed-frame queue is read straight from the assembler's entry for this
            // channel unless a patch supplies it.
            Queue parsed = PatchProxy.isSupport(objArr2, assembler, changeQuickRedirect2, false, "30a86aad34a2b3ab56f59ae2b362952c", 4611686018427387904L) ? (Queue) PatchProxy.accessDispatch(objArr2, assembler, changeQuickRedirect2, false, "30a86aad34a2b3ab56f59ae2b362952c") : assembler.connections.get(Integer.valueOf(channelId)).frames;
            if (parsed != null && !parsed.isEmpty()) {
                // Drains until poll returns null; the return still runs the finally block below.
                while (true) {
                    BinaryFrame poll = (BinaryFrame) parsed.poll();
                    if (poll == null) {
                        return;
                    }
                    // The payload becomes the buffer, and the frame's start and duration nanos
                    // fill offset and length.
                    out.add(BinaryFrame2.create(poll.payload, poll.startNanos, poll.durationNanos));
                }
            }
        } catch (Exception e) {
            // Only parse and size-limit failures close the whole connection; any other exception
            // just propagates.
            if ((e instanceof DataParseException) || (e instanceof DataSizeLimitException)) {
                this.tunnel.closeConnection(connection);
            }
            throw e;
        } finally {
            // Runs on success, on the early return above and after a rethrow, so the channel is
            // released every time the assembler was reached.
            assembler.releaseChannel(channelId);
        }
    }
}
