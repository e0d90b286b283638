/*
 * Turns tunnel binary frames from each connection into TunnelResponse objects. register gives a
 * connection its own TNFrameParser and TnDecompressManager, and must come before decode, which
 * ignores unregistered connections. decode adds each incoming frame to the parser buffer for its
 * stream, drains the frames parsed so far and routes them by version: pings go to the connection,
 * control frames become small responses, and data frames go to dispatchFrame. dispatchFrame either
 * builds a complete response at once or puts together a multi-frame response in the maps of
 * pending frames and pending responses. Every method first asks PatchProxy whether a replacement
 * is registered, and if so hands the call to it instead of running its own body.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvbinarytunnel.BinaryFrame2;
import com.dianping.nvnetwork.TunnelResponse;
import com.dianping.nvnetwork.tn.zip.hpack.HpackDecodingException;
import com.dianping.nvtunnelkit.codec.FrameDecoder;
import com.dianping.nvtunnelkit.exception.DataParseException;
import com.dianping.nvtunnelkit.exception.DataSizeLimitException;
import com.dianping.nvtunnelkit.ext.StatReporter;
import com.dianping.nvtunnelkit.logger.Logger;
import com.dianping.nvtunnelkit.logger.LoggerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

/**
 * TN Unpacker
 */
public final class TnUnpacker<C extends BaseConnection> implements FrameDecoder<C, BinaryFrame2, TunnelResponse> {
    /**
     * Static redirect checked by every PatchProxy.isSupport call in this class; when a supported
     * replacement exists, the method body below that check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Log custom tag
     */
    private static final String logTag = LoggerFactory.tag("TNTunnelUnpacker");

    /**
     * Frame parser of each connection
     */
    private Map<C, TNFrameParser> streamStates;

    /**
     * Frames of responses that are still being received, by stream
     */
    private Map<Integer, List<TnFrame>> pendingFrames;

    /**
     * 应答对象
     */
    private Map<Integer, TunnelResponse> pendingResponses;

    /**
     * 解压缩管理对象
     */
    private Map<C, TnDecompressManager> decompressors;

    /**
     * 错误处理
     */
    private ErrorHandler<C> handler;

    /**
     * Constructor
     *
     * @param handler Error handler
     */
    public TnUnpacker(ErrorHandler<C> handler) {
        Object[] objArr = {handler};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // All four maps are created here only when no patched constructor takes over.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4cf9da01f5be4f39ca0d9ee0c4f96a31", 5188146770730811392L)) {
            this.streamStates = new HashMap();
            this.pendingFrames = new HashMap();
            this.pendingResponses = new HashMap();
            this.decompressors = new HashMap();
            this.handler = handler;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4cf9da01f5be4f39ca0d9ee0c4f96a31");
    }

    @Override // com.dianping.nvtunnelkit.codec.FrameDecoder
    public final void register(C client) {
        Object[] objArr = {client};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ca5956118830cd47c8a590a43c801d26", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ca5956118830cd47c8a590a43c801d26");
            return;
        }
        // Each check makes register idempotent: calling it again keeps the existing parser and its
        // buffered partial data rather than replacing them.
        if (!this.streamStates.containsKey(client)) {
            this.streamStates.put(client, new TNFrameParser());
        }
        if (!this.decompressors.containsKey(client)) {
            this.decompressors.put(client, new TnDecompressManager<>(this.handler));
        }
    }

    @Override // com.dianping.nvtunnelkit.codec.FrameDecoder
    public final void unregister(C client) {
        Object[] objArr = {client};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ebb794a20d477a1fcde19e63ae881d47", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ebb794a20d477a1fcde19e63ae881d47");
            return;
        }
        // After this, decode drops frames from this client because the parser lookup returns null;
        // the two pending maps are left as they are.
        this.streamStates.remove(client);
        this.decompressors.remove(client);
    }

    @Override // com.dianping.nvtunnelkit.codec.FrameDecoder
    public final void decode(C c, int i, BinaryFrame2 binaryFrame2, List<TunnelResponse> list) throws Exception {
        TunnelResponse response;
        Object[] objArr = {c, Integer.valueOf(i), binaryFrame2, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8f5a452921ee93f4dc7680a89a14a742", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8f5a452921ee93f4dc7680a89a14a742");
            return;
        }
        // A missing parser means the connection was never registered or has been unregistered, so
        // the frame is dropped without output.
        TNFrameParser tNFrameParser = this.streamStates.get(c);
        if (tNFrameParser == null) {
            return;
        }
        try {
            // Buffer the incoming frame in its stream, then drain the frames parsed so far
            Object[] feedArgs = {binaryFrame2, Integer.valueOf(i)};
            ChangeQuickRedirect parserRedirect = TNFrameParser.changeQuickRedirect;
            if (PatchProxy.isSupport(feedArgs, tNFrameParser, parserRedirect, false, "a42431fde454f75e58347e09e009b749", 5188146770730811392L)) {
                PatchProxy.accessDispatch(feedArgs, tNFrameParser, parserRedirect, false, "a42431fde454f75e58347e09e009b749");
            } else {
                TNFrameParser.StreamBuffer streamBuffer;
                // Each stream id gets its own StreamBuffer, created on first use, so bytes from
                // different streams are never mixed.
                if (tNFrameParser.streams.containsKey(Integer.valueOf(i))) {
                    streamBuffer = tNFrameParser.streams.get(Integer.valueOf(i));
                } else {
                    streamBuffer = new TNFrameParser.StreamBuffer();
                    tNFrameParser.streams.put(Integer.valueOf(i), streamBuffer);
                }
                streamBuffer.append(binaryFrame2);
            }
            Object[] queueArgs = {Integer.valueOf(i)};
            ChangeQuickRedirect queueRedirect = TNFrameParser.changeQuickRedirect;
            Queue frames;
            if (PatchProxy.isSupport(queueArgs, tNFrameParser, queueRedirect, false, "d4dbb76f66b9c2981f70bc3c926a33d8", 5188146770730811392L)) {
                frames = (Queue) PatchProxy.accessDispatch(queueArgs, tNFrameParser, queueRedirect, false, "d4dbb76f66b9c2981f70bc3c926a33d8");
            } else {
                // This is the queue of whole frames the buffer has parsed so far, and it may be
                // empty if only part of a frame has come in.
                frames = tNFrameParser.streams.get(Integer.valueOf(i)).frames;
            }
            if (frames != null && !frames.isEmpty()) {
                while (true) {
                    // An empty queue ends the call via return; the finally block still runs
                    // clearStream.
                    TnFrame poll = (TnFrame) frames.poll();
                    if (poll == null) {
                        return;
                    }
                    // Version 0 is a ping and adds nothing to the output list.
                    if (poll.version == 0) {
                        c.onPingFrame();
                    } else {
                        if (poll.version == 3) {
                            Object[] objArr2 = {c, poll, list};
                            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0a49f72759b1394da56b7727a42762d9", 5188146770730811392L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0a49f72759b1394da56b7727a42762d9");
                            } else {
                                // Same result appendResult builds: a control response whose id is
                                // the stream number as text, for example nameLength 7 gives id
                                // "7".
                                response = new TunnelResponse();
                                response.controlFrame = true;
                                response.encoding = poll.encoding;
                                response.id = "" + poll.nameLength;
                                // Any positive encoding gives 9999, and zero or a negative value
                                // gives -162.
                                response.statusCode = poll.encoding > 0 ? 9999 : -162;
                                list.add(response);
                            }
                        } else if (poll.version == 2) {
                            // Versions other than 0, 2 and 3 are skipped and produce no output.
                            dispatchFrame(c, poll, list);
                        }
                    }
                }
            }
        } catch (Exception e2) {
            // Only these two parse failures reach the error handler, and every exception is
            // rethrown after that.
            if ((e2 instanceof DataParseException) || (e2 instanceof DataSizeLimitException)) {
                this.handler.onDecodeError(c);
                if (e2 instanceof DataSizeLimitException) {
                    DataSizeLimitException dataSizeLimitException = (DataSizeLimitException) e2;
                    // Reports the size of the oversized data together with the connection address.
                    StatReporter.getInstance().pv4(0L, "tunnel_receive_data_size_overflow", 0, 2, 200, 0, (int) dataSizeLimitException.getDataSize(), 0, c.address, c.address);
                }
            }
            // Rethrowing hands the failure to the caller while the finally block still clears the
            // stream.
            throw e2;
        } finally {
            // Runs on success and on failure, so queued frames never carry into the next decode
            // call; only a partial frame is kept for it.
            tNFrameParser.clearStream(i);
        }
    }

    /**
     * Routes a version 2 frame by kind: 4 and 6 are complete responses, 5 starts a multi-frame
     * response, 3 continues it and 2 ends it. Any other kind closes the connection.
     */
    private void dispatchFrame(C client, TnFrame frame, List<TunnelResponse> response) throws Exception {
        Object[] objArr = {client, frame, response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3828c6c2c1c158aa38bcb64810c958fb", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3828c6c2c1c158aa38bcb64810c958fb");
            return;
        }
        TnDecompressManager tnDecompressManager = this.decompressors.get(client);
        try {
            int i = frame.kind;
            // Kind 2 skips this whole block and falls through to the merge code below; kinds 4 and
            // 6 skip to the single-frame path.
            if (i != 2) {
                if (i == 3) {
                    int i2 = frame.nameLength;
                    // A continuation is accepted only if a kind 5 frame already opened a list for
                    // the same stream id; otherwise the connection is closed.
                    if (this.pendingFrames.containsKey(Integer.valueOf(i2))) {
                        this.pendingFrames.get(Integer.valueOf(i2)).add(frame);
                        return;
                    } else {
                        Logger.error(logTag, "Data frame order exception. close connection");
                        client.closeConnection();
                        return;
                    }
                } else if (i != 4) {
                    if (i != 6) {
                        if (i != 5) {
                            Logger.error(logTag, "Unexpected frame flag, close connection");
                            client.closeConnection();
                            return;
                        }
                        // The start frame carries only the JSON header ("i" id, "c" status, "h"
                        // headers), which is decompressed with this frame's flags; the body comes
                        // later.
                        TunnelResponse pending = new TunnelResponse();
                        pending.version = frame.version;
                        pending.kind = frame.kind;
                        JSONObject jSONObject = new JSONObject(tnDecompressManager.decompressToString(frame.flags, frame.payloadBuffer.array()));
                        pending.id = jSONObject.getString("i");
                        pending.statusCode = jSONObject.getInt("c");
                        pending.headers = jSONObject.getJSONObject("h");
                        this.pendingResponses.put(Integer.valueOf(frame.nameLength), pending);
                        LinkedList linkedList = new LinkedList();
                        linkedList.add(frame);
                        // The start frame is stored at index 0, and the merge loop begins at index
                        // 1 so that its payload is left out of the body.
                        this.pendingFrames.put(Integer.valueOf(frame.nameLength), linkedList);
                        return;
                    }
                }
                long nanoTime = -System.nanoTime();
                TunnelResponse result = new TunnelResponse();
                result.version = frame.version;
                result.kind = frame.kind;
                result.flags = frame.flags;
                result.startTime = frame.startTime;
                result.endTime = frame.endTime;
                JSONObject jSONObject2 = new JSONObject(tnDecompressManager.decompressToString(frame.flags, frame.payloadBuffer.array()));
                result.id = jSONObject2.getString("i");
                result.statusCode = jSONObject2.getInt("c");
                result.headers = jSONObject2.getJSONObject("h");
                // With no trailer the body stays unset and the response carries only headers.
                if (frame.trailerBuffer != null) {
                    result.body = tnDecompressManager.decompress(frame.flags, frame.trailerBuffer.array());
                }
                result.decodeNanos = nanoTime + System.nanoTime();
                response.add(result);
                return;
            }
            int i3 = frame.nameLength;
            List<TnFrame> list = this.pendingFrames.get(Integer.valueOf(i3));
            // Both entries are removed before the check, so a failed merge still leaves no stale
            // state for this stream id.
            this.pendingFrames.remove(Integer.valueOf(i3));
            TunnelResponse merged = this.pendingResponses.get(Integer.valueOf(i3));
            this.pendingResponses.remove(Integer.valueOf(i3));
            // A final frame without a matching start frame closes the connection.
            if (list == null || merged == null) {
                Logger.error(logTag, "Data frame order exception. close connection");
                client.closeConnection();
                return;
            }
            list.add(frame);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // For a list of [start, continuation, final], the trailers of the continuation and the
            // final frame are joined in order and decompressed as one block.
            for (int i4 = 1; i4 < list.size(); i4++) {
                byteArrayOutputStream.write(list.get(i4).trailerBuffer.array());
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // The joined body is decompressed using the final frame's flags.
            merged.body = tnDecompressManager.decompress(frame.flags, byteArray);
            response.add(merged);
        } catch (Exception e) {
            // Only an HPACK failure is handled here: it resets the header table owner, falls back
            // to the default decompressor and codec, and reports the event.
            if (e instanceof HpackDecodingException) {
                Object[] objArr2 = {e};
                ChangeQuickRedirect changeQuickRedirect3 = TnDecompressManager.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, tnDecompressManager, changeQuickRedirect3, false, "de4fc8114c2038caf78aa24080815fb8", 5188146770730811392L)) {
                    PatchProxy.accessDispatch(objArr2, tnDecompressManager, changeQuickRedirect3, false, "de4fc8114c2038caf78aa24080815fb8");
                    return;
                }
                Logger.error(TnDecompressManager.TAG, "decompress failed", e);
                tnDecompressManager.owner.reset();
                tnDecompressManager.decompressor = TnDecompressManager.defaultDecompressor;
                tnDecompressManager.codec = TnDecompressManager.defaultCodec;
                StatReporter.getInstance().pv4(0L, "shark_decompress_exp", 0, 2, -1, 0, 0, 0, null, null);
            }
        }
    }

    /**
     * Builds the same control-frame response that decode builds inline for version 3 frames.
     */
    private void appendResult(C client, TnFrame frame, List<TunnelResponse> response) throws Exception {
        Object[] objArr = {client, frame, response};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a49f72759b1394da56b7727a42762d9", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a49f72759b1394da56b7727a42762d9");
            return;
        }
        TunnelResponse result = new TunnelResponse();
        result.controlFrame = true;
        result.encoding = frame.encoding;
        result.id = "" + frame.nameLength;
        result.statusCode = frame.encoding > 0 ? 9999 : -162;
        response.add(result);
    }
}
