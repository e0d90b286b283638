/*
 * Turns each outgoing TunnelRequest into an encoded frame, choosing header and body compressors
 * per request from the session's compress type and a host allow-list. encode runs
 * selectCompressors first, which stores the chosen compressors and the request's compressFlag;
 * buildFrame then reads those fields to fill the frame, and toByteBuffer serializes it. On any
 * exception, handleCompressError switches to the plain compressors, clears the flag and builds the
 * frame again. An HpackEncodingException also sets a per-instance latch, after which
 * selectCompressors picks plain compressors for every later request.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvnetwork.TunnelRequest;
import com.dianping.nvnetwork.tn.zip.BodyCompressor;
import com.dianping.nvnetwork.tn.zip.CompressionStats;
import com.dianping.nvnetwork.tn.zip.CompressorFactory;
import com.dianping.nvnetwork.tn.zip.HeaderCompressor;
import com.dianping.nvnetwork.tn.zip.hpack.HpackEncodingException;
import com.dianping.nvtunnelkit.ext.StatReporter;
import com.dianping.nvtunnelkit.logger.LoggerFactory;
import com.dianping.nvtunnelkit.logger.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method first asks PatchProxy.isSupport and, when it answers true, returns what
 * accessDispatch gives back and skips the body below.
 */
public final class TcpCompressManager<C extends BaseConnection> implements PacketEncoder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = LoggerFactory.formatTag("TNTcpCompressManager");
    /**
     * The four compressor pairs are static, so every instance shares them; only
     * defaultHeaderCompressor is made per instance.
     */
    private static final HeaderCompressor plainHeaderCompressor = CompressorFactory.createHeaderCompressor(-1);
    private static final BodyCompressor plainBodyCompressor = CompressorFactory.createBodyCompressor(-1);
    private static final HeaderCompressor fastHeaderCompressor = CompressorFactory.createHeaderCompressor(2);
    private static final BodyCompressor fastBodyCompressor = CompressorFactory.createBodyCompressor(2);
    private boolean compressEnabled;
    private ErrorHandler<C> sessionContext;
    /**
     * Written by selectCompressors and handleCompressError and read by buildFrame and encode, so
     * the selection must run before each frame is built.
     */
    private HeaderCompressor headerCompressor;
    private BodyCompressor bodyCompressor;
    private HeaderCompressor defaultHeaderCompressor;
    /**
     * Holds host names, or "*" to allow every host; when it is empty, no request is compressed.
     */
    private Set<String> hostWhitelist;
    /**
     * Once true it stays true, and selectCompressors then forces plain encoding.
     */
    private AtomicBoolean hpackErrorReported;

    public TcpCompressManager(ErrorHandler<C> session) {
        Object[] objArr = new Object[]{session};
        ChangeQuickRedirect changeQuickRedirect = TcpCompressManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0b7282d532583e50d30bc1fc3c80c4db", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b7282d532583e50d30bc1fc3c80c4db");
            return;
        }
        // Only compressEnabled and compressHosts are read from the config here; the compress type
        // is read again for each request.
        compressEnabled = session.config.compressEnabled;
        defaultHeaderCompressor = CompressorFactory.createHeaderCompressor(3);
        // A null host list gives an empty set, so later contains() calls never hit null.
        List<String> hosts = session.config.compressHosts;
        if (hosts == null) {
            hostWhitelist = new HashSet<>();
        } else {
            hostWhitelist = new HashSet<>(hosts);
        }
        hpackErrorReported = new AtomicBoolean(false);
        sessionContext = session;
    }

    /**
     * Returns the serialized frame; if building fails, the request is retried uncompressed, and
     * only an error in that retry reaches the caller.
     */
    @Override
    public ByteBuffer encode(TunnelRequest request) throws Exception {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = TcpCompressManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d5058f0f4ad6f614f3e7d4997d18170", 5188146770730811392L)) {
            return (ByteBuffer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d5058f0f4ad6f614f3e7d4997d18170");
        }
        try {
            selectCompressors(request);
            long compressStartTime = System.currentTimeMillis();
            // Starting at minus the clock and adding the later clock leaves the elapsed
            // nanoseconds, for example -1000 + 1750 = 750.
            long costTime = -System.nanoTime();
            TnFrame tnFrame = buildFrame(request);
            costTime += System.nanoTime();
            sessionContext.recordRequestStage(request, null, costTime, 0, (byte) 3);
            // Stats are reported only when compression is enabled, using the compressors chosen
            // for this request.
            if (compressEnabled) {
                long compressEndTime = System.currentTimeMillis();
                // report stats
                CompressionStats headerStats = headerCompressor.getStats();
                CompressionStats bodyStats = bodyCompressor.getStats();
                // The totals add header and body sizes, for example 200+800 original and 60+300
                // compressed are reported as 1000 and 360.
                TnReporter.reportCompressStats(true, request.compressFlag, compressStartTime, compressEndTime, headerStats.originalSize + bodyStats.originalSize, headerStats.compressedSize + bodyStats.compressedSize);
            }
            return toByteBuffer(tnFrame);
        } catch (Exception e) {
            Logger.error(logTag, "Request compress exception", e);
            // The flag and compressor fields changed in the fallback stay set until the next
            // selectCompressors call.
            return handleCompressError(e, request);
        }
    }

    private TnFrame buildFrame(TunnelRequest request) throws Exception {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = TcpCompressManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6593cb83b531a04a00cf2ad8076f4134", 5188146770730811392L)) {
            return (TnFrame) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6593cb83b531a04a00cf2ad8076f4134");
        }
        TnFrame.FrameBuilder builder = new TnFrame.FrameBuilder();
        builder.version = request.version;
        builder.kind = request.kind;
        // request.id must parse as an int; otherwise parseInt throws NumberFormatException, which
        // encode sends to the fallback.
        builder.setNameLength(Integer.parseInt(request.id));

        // compress
        byte[] headerData = headerCompressor.compress(request, compressEnabled);
        // A null result from either compressor becomes an empty array, so the lengths below are 0
        // and wrap() gets no null.
        byte[] bodyData = bodyCompressor.compress(request, compressEnabled);
        headerData = headerData != null ? headerData : TnFrame.EMPTY_BYTES;
        bodyData = bodyData != null ? bodyData : TnFrame.EMPTY_BYTES;
        // The flag records what selectCompressors or the fallback decided, so -1 marks a plain
        // frame.
        builder.flags = request.compressFlag;
        builder.setValueLength(headerData.length);
        builder.setExtraLength(bodyData.length);
        builder.payloadBuffer = ByteBuffer.wrap(headerData);
        builder.trailerBuffer = ByteBuffer.wrap(bodyData);
        return builder.build();
    }

    private ByteBuffer toByteBuffer(TnFrame frame) {
        Object[] objArr = new Object[]{frame};
        ChangeQuickRedirect changeQuickRedirect = TcpCompressManager.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c36d3615d4755d4aa19109cb7a478470", 5188146770730811392L) ? (ByteBuffer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c36d3615d4755d4aa19109cb7a478470") : TnFrame.encode(frame);
    }

    /**
     * Reports the error, then rebuilds the frame with the plain compressors; an exception thrown
     * here propagates to encode's caller.
     */
    private ByteBuffer handleCompressError(Exception e, TunnelRequest request) throws Exception {
        Object[] objArr = new Object[]{e, request};
        ChangeQuickRedirect changeQuickRedirect = TcpCompressManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97eb21212161fb4428d138dce2744c90", 5188146770730811392L)) {
            return (ByteBuffer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97eb21212161fb4428d138dce2744c90");
        }
        TnReporter.reportCompressError(compressEnabled, e);
        headerCompressor = plainHeaderCompressor;
        bodyCompressor = plainBodyCompressor;
        // Must be set before the rebuild so that the frame header matches the plain payload.
        request.compressFlag = -1;
        // Only HPACK encoding failures latch plain mode for later requests; other errors affect
        // only this request.
        if (e instanceof HpackEncodingException) {
            onHpackError();
        }
        StatReporter.getInstance().pv4(0L, "shark_compress_exp", 0, 2, -1, 0, 0, 0, null, null);
        return toByteBuffer(buildFrame(request));
    }

    /**
     * Sets compressFlag and both compressor fields on every path, so no choice from an earlier
     * request carries over.
     */
    private void selectCompressors(TunnelRequest request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = TcpCompressManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42bfdebbef00a001284523802b7c8c50", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42bfdebbef00a001284523802b7c8c50");
            return;
        }
        int protocol = sessionContext.getCompressType();
        // Types 0 and -1 and a latched HPACK error all give an uncompressed request.
        if (protocol == 0 || protocol == -1 || hpackErrorReported.get()) {
            request.compressFlag = -1;
            headerCompressor = plainHeaderCompressor;
            bodyCompressor = plainBodyCompressor;
            return;
        }
        try {
            // A URL that cannot be parsed lands in the MalformedURLException branch and is sent
            // plain.
            URL url = new URL(request.url);
            String host = url.getHost();
            if (hostWhitelist.contains("*") || hostWhitelist.contains(host)) {
                // The flag keeps the raw type even when the switch below falls back to the plain
                // header compressor.
                request.compressFlag = (byte) protocol;
                // Traced cases: 1 gives fast header and plain body; 2 gives fast header and fast
                // body; 3 and 104 give the default header and plain body; 4 gives the default
                // header and fast body; 5 gives the plain header and fast body.
                switch (protocol) {
                    case 1:
                    case 2:
                        headerCompressor = fastHeaderCompressor;
                        break;
                    case 3:
                    case 4:
                    case 104:
                        headerCompressor = defaultHeaderCompressor;
                        break;
                    default:
                        headerCompressor = plainHeaderCompressor;
                }
                // Type 2 skips this switch and goes straight to the fast body compressor; only 4
                // and 5 reach it by breaking out.
                if (protocol != 2) {
                    switch (protocol) {
                        case 4:
                        case 5:
                            break;
                        default:
                            bodyCompressor = plainBodyCompressor;
                            return;
                    }
                }
                bodyCompressor = fastBodyCompressor;
                return;
            }
            // The host is not on the allow-list, so the request is sent uncompressed.
            request.compressFlag = -1;
            headerCompressor = plainHeaderCompressor;
            bodyCompressor = plainBodyCompressor;
        } catch (MalformedURLException se) {
            request.compressFlag = -1;
            headerCompressor = plainHeaderCompressor;
            bodyCompressor = plainBodyCompressor;
        }
    }

    /**
     * compareAndSet lets only the first HPACK error on this instance call onCompressFailed, even
     * when several threads fail at the same time.
     */
    private void onHpackError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TcpCompressManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ff58788ae4f63751420798b494ead02", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ff58788ae4f63751420798b494ead02");
        } else if (hpackErrorReported.compareAndSet(false, true)) {
            sessionContext.onCompressFailed();
        }
    }
}
