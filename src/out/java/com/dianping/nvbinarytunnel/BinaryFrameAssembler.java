/*
 * Reassembles a stream of TLS record payloads into BinaryFrame objects, keeping a separate
 * FrameParser per channel id in a map. dispatch finds or creates the parser for a channel and
 * feeds it the record's buffer. The parser walks a small state machine: type byte, flag byte,
 * varint length, then payload. Its stage flags survive between calls, so a frame may span several
 * records and one record may hold several frames. Completed frames collect in the parser's queue,
 * which getFrames exposes and releaseChannel clears. Most methods first offer the call to
 * PatchProxy and skip their own body when it accepts.
 */
package com.dianping.nvbinarytunnel;

import android.support.annotation.NonNull;

import com.dianping.nvtlstunnel.TlsFrame;
import com.dianping.nvtunnelkit.utils.ByteBufferUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * assembles binary frames, one parser per channel id
 */
public class BinaryFrameAssembler {

    /**
     * Redirect hook handed to PatchProxy.isSupport at the top of most methods; when the check
     * accepts, accessDispatch handles the call instead of the body below it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Parsers keyed by channel id; an entry is created lazily in dispatch and removed in
     * releaseChannel.
     */
    Map<Integer, FrameParser> connections;
    /**
     * Handed to each FrameParser this assembler creates, which passes it on to
     * ByteBufferUtils.allocate for payload buffers.
     */
    int sessionKey;

    public BinaryFrameAssembler(int key) {
        Object[] args = {Integer.valueOf(key)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "48df66938e1ed488ce0215bb504fee80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "48df66938e1ed488ce0215bb504fee80");
            return;
        }
        connections = new HashMap();
        sessionKey = key;
    }

    public final void dispatch(TlsFrame tlsFrame, int i) throws Exception {
        Object[] args = {tlsFrame, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "763b94b9cdf8530810846d4d9786b4a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "763b94b9cdf8530810846d4d9786b4a0");
            return;
        }
        // Reusing the channel's existing parser is what lets partly parsed state carry over
        // between records; the put below re-stores an existing entry unchanged and registers a new
        // one.
        FrameParser frameParser = connections.containsKey(i) ? connections.get(i) : new FrameParser(sessionKey);
        connections.put(Integer.valueOf(i), frameParser);
        // May add zero or more completed frames to the parser's queue; an incomplete trailing
        // frame stays pending for the next record on this channel.
        frameParser.feed(tlsFrame);
    }

    public final Queue<BinaryFrame> getFrames(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "30a86aad34a2b3ab56f59ae2b362952c", 4611686018427387904L)) {
            return (Queue) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "30a86aad34a2b3ab56f59ae2b362952c");
        }
        // Expects dispatch to have run for this channel first, since the parser is read without a
        // null check; the returned queue is the parser's own queue, not a copy.
        return connections.get(i).getQueue();
    }

    public final void releaseChannel(int i) {
        Object[] args = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8ca37433145a9a4b023bbb37bd38887f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8ca37433145a9a4b023bbb37bd38887f");
            return;
        }
        FrameParser frameParser = connections.get(i);
        if (frameParser == null) {
            return;
        }
        // Drops completed frames the caller has not yet taken.
        frameParser.getQueue().clear();
        // The parser is discarded only at a frame boundary (finished, or no type byte read yet);
        // one caught mid-frame stays mapped so later bytes for this channel continue the same
        // frame.
        if (frameParser.isFinished() || !frameParser.headerDone) {
            connections.remove(i);
        }
    }

    static final class FrameParser {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Completed frames in the order they were finished.
         */
        Queue<BinaryFrame> frames;
        boolean finished;
        /**
         * Frame under construction; reset() sets it back to null between frames.
         */
        private BinaryFrame frame;
        /**
         * Length bytes gathered so far; kept across calls so a varint split between two records is
         * joined before decoding.
         */
        private ByteArrayOutputStream lengthBytes;
        /**
         * Stage flags for the current frame, set in order: type byte read, flag byte read, payload
         * buffer allocated once the length is known.
         */
        private boolean headerDone;
        private boolean flagRead;
        private boolean bufferAllocated;
        /**
         * Set by readVarint when the terminating length byte arrives; reset() does not touch it,
         * so it is cleared where the length is consumed.
         */
        private boolean lengthComplete;
        private boolean ready;
        private int key;


        public FrameParser(int key) {
            Object[] args = {Integer.valueOf(key)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d358c0ba3a0ab587a1084712440683f0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d358c0ba3a0ab587a1084712440683f0");
                return;
            }
            this.key = key;
            frames = new LinkedList<>();
            lengthBytes = new ByteArrayOutputStream();
            // Starts in the between-frames state, expecting a type byte.
            reset();
        }

        public final void feed(TlsFrame msg) throws Exception {
            Object[] args = {msg};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ef8fc450664613c4f727d06284798fc4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ef8fc450664613c4f727d06284798fc4");
                return;
            }
            // Bytes are read straight from the record's buffer, advancing its position.
            ByteBuffer buffer = msg.buffer;
            // Each pass reads a header, advances the current frame, or completes it; the loop ends
            // only when the record has no bytes left.
            while (buffer.hasRemaining()) {
                if (!headerDone) {
                    // Type byte: 0 is a frame with no flag, length or body; 2 is a frame with a
                    // flag byte, varint length and body; any other value goes to
                    // BinaryUtils.raiseError.
                    int flag = (buffer.get()) & 0xFF;
                    switch (flag) {
                        case 0:
                            // Queued at once with a one-byte zero payload; continue skips the rest
                            // of the pass, leaving headerDone false so the next byte is read as a
                            // new type.
                            frame = new BinaryFrame(0);
                            frame.type = BinaryFrame.FLAG_EMPTY;
                            frame.payload = ByteBuffer.wrap(new byte[1]);
                            frames.add(frame);
                            continue;
                        case 2:
                            frame = new BinaryFrame(msg.startNanos);
                            frame.type = BinaryFrame.FLAG_TYPE_2;
                            headerDone = true;
                            break;
                        default:
                            BinaryUtils.raiseError("binary frame flag error", 0);
                    }
                }
                // Runs the same three steps as feedBuffer, allocatePayload and readPayload, inline
                // and in order: flag byte, then length, then payload. Each step does nothing if
                // its stage is already done or the record has run out, and resumes on a later
                // call.
                if (frame.type == BinaryFrame.FLAG_TYPE_2) {

                    Object[] args2 = {buffer};
                    ChangeQuickRedirect changeQuickRedirect2 = BinaryFrameAssembler.FrameParser.patchRedirect;
                    if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "58c453da14e6f1a763ba76164d632d7c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "58c453da14e6f1a763ba76164d632d7c");
                    } else if (buffer != null) {
                        if (!flagRead && buffer.hasRemaining()) {
                            frame.flag = (byte) ((buffer.get()) & 0xFF);
                            flagRead = true;
                        }


                        Object[] args3 = {buffer};
                        ChangeQuickRedirect changeQuickRedirect3 = BinaryFrameAssembler.FrameParser.patchRedirect;
                        if (PatchProxy.isSupport(args3, this, changeQuickRedirect3, false, "969f6b85bb2ab48a6a947fe21f693f43", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args3, this, changeQuickRedirect3, false, "969f6b85bb2ab48a6a947fe21f693f43");
                        } else {
                            assert (buffer != null);

                            if (!bufferAllocated && buffer.hasRemaining()) {
                                // Example: a length of 300 arrives as 0xAC 0x02; if the record
                                // ends after 0xAC, that byte waits in lengthBytes and
                                // lengthComplete stays false until 0x02 arrives in a later record.
                                readVarint(buffer);

                                if (lengthComplete) {
                                    lengthComplete = false;
                                    frame.length = decodeLength(lengthBytes.toByteArray());
                                    // Emptied so the next frame's length starts with no leftover
                                    // bytes.
                                    lengthBytes.reset();
                                    frame.payload = ByteBufferUtils.allocate(frame.length, key);
                                    ((Buffer) frame.payload).clear();
                                    bufferAllocated = true;
                                }
                            }

                        }

                        Object[] args4 = {buffer};
                        ChangeQuickRedirect changeQuickRedirect4 = BinaryFrameAssembler.FrameParser.patchRedirect;
                        if (PatchProxy.isSupport(args4, this, changeQuickRedirect4, false, "4bf0ce7d3a6734230c39a080075696c4", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(args4, this, changeQuickRedirect4, false, "4bf0ce7d3a6734230c39a080075696c4");
                        } else {
                            assert (buffer != null);
                            // Also runs when the payload has no room left, which completes a
                            // zero-length frame even after the record is used up: the bytes 02 05
                            // 00 give flag 5, length 0 and a finished frame with an empty payload.
                            if (!finished && bufferAllocated && (buffer.hasRemaining() || !frame.payload.hasRemaining())) {
                                ByteBufferUtils.transfer(buffer, frame.payload);
                                if (!frame.payload.hasRemaining()) {
                                    ((Buffer) frame.payload).flip();
                                    ready = true;
                                    finished = true;
                                    // message arrive
                                }
                            }
                        }

                    }


                }

                // Queue the finished frame and reset, so any bytes still left in the record start
                // a new header on the next pass.
                if (finished) {
                    frame.recordElapsed();
                    frames.add(frame);
                    reset();
                }
            }
        }


        /**
         * Advances a type-2 frame's body by one buffer: flag byte, then length, then payload. It
         * needs frame already set by feed's header step. Unlike the inline copy in feed, the
         * payload step here runs only while the buffer still has bytes, and a finished frame is
         * not queued or reset by this method.
         */
        public final void feedBuffer(ByteBuffer buffer) throws Exception {
            Object[] args = {buffer};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "58c453da14e6f1a763ba76164d632d7c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "58c453da14e6f1a763ba76164d632d7c");
                return;
            }

            if (buffer == null)
                return;

            if (!flagRead && buffer.hasRemaining()) {
                frame.flag = (byte) ((buffer.get()) & 0xFF);
                flagRead = true;
            }


            Object[] args2 = {buffer};
            ChangeQuickRedirect changeQuickRedirect2 = BinaryFrameAssembler.FrameParser.patchRedirect;
            if (PatchProxy.isSupport(args2, this, changeQuickRedirect2, false, "969f6b85bb2ab48a6a947fe21f693f43", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args2, this, changeQuickRedirect2, false, "969f6b85bb2ab48a6a947fe21f693f43");
            } else {
                assert (buffer != null);

                if (!bufferAllocated && buffer.hasRemaining()) {
                    readVarint(buffer);

                    if (lengthComplete) {
                        lengthComplete = false;
                        frame.length = decodeLength(lengthBytes.toByteArray());
                        lengthBytes.reset();
                        frame.payload = ByteBufferUtils.allocate(frame.length, key);
                        ((Buffer) frame.payload).clear();
                        bufferAllocated = true;
                    }
                }

            }

            Object[] args3 = {buffer};
            ChangeQuickRedirect changeQuickRedirect3 = BinaryFrameAssembler.FrameParser.patchRedirect;
            if (PatchProxy.isSupport(args3, this, changeQuickRedirect3, false, "4bf0ce7d3a6734230c39a080075696c4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args3, this, changeQuickRedirect3, false, "4bf0ce7d3a6734230c39a080075696c4");
            } else {
                assert (buffer != null);
                if (!finished && buffer.hasRemaining()) {
                    ByteBufferUtils.transfer(buffer, frame.payload);
                    if (!frame.payload.hasRemaining()) {
                        ((Buffer) frame.payload).flip();
                        ready = true;
                        finished = true;
                        // message arrive
                    }
                }
            }

        }

        /**
         * Until the varint is complete this only gathers length bytes; once it is, it decodes the
         * length, clears the gathered bytes and allocates the payload through ByteBufferUtils with
         * the parser key.
         */
        private void allocatePayload(ByteBuffer buffer) throws Exception {
            Object[] args = {buffer};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "969f6b85bb2ab48a6a947fe21f693f43", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "969f6b85bb2ab48a6a947fe21f693f43");
                return;
            }
            assert (buffer != null);

            if (!bufferAllocated && buffer.hasRemaining()) {
                readVarint(buffer);

                if (lengthComplete) {
                    this.lengthComplete = false;
                    frame.length = decodeLength(lengthBytes.toByteArray());
                    this.lengthBytes.reset();
                    frame.payload = ByteBufferUtils.allocate(frame.length, this.key);
                    ((Buffer) frame.payload).clear();
                    bufferAllocated = true;
                }
            }
        }

        /**
         * Copies the available bytes into the payload; a full payload is flipped for reading and
         * marked finished.
         */
        private void readPayload(ByteBuffer buffer) {
            Object[] args = {buffer};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4bf0ce7d3a6734230c39a080075696c4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4bf0ce7d3a6734230c39a080075696c4");
                return;
            }
            assert (buffer != null);
            if (!finished && buffer.hasRemaining()) {
                ByteBufferUtils.transfer(buffer, frame.payload);
                if (!frame.payload.hasRemaining()) {
                    ((Buffer) frame.payload).flip();
                    ready = true;
                    finished = true;
                    // message arrive
                }
            }
        }

        /**
         * Reads base-128 length bytes, each carrying seven bits, with the high bit meaning more
         * follow. It stops at the first byte whose high bit is clear or when the buffer runs out;
         * a fifth gathered byte goes to BinaryUtils.raiseError.
         */
        private void readVarint(ByteBuffer buffer) throws Exception {
            Object[] args = {buffer};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "08a363592d1d670140f11a38d8da9ef2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "08a363592d1d670140f11a38d8da9ef2");
                return;
            }
            if (buffer == null || !buffer.hasRemaining())
                return;
            byte b;
            do {
                b = buffer.get();
                this.lengthBytes.write(b);
                if (this.lengthBytes.size() > 4)
                    BinaryUtils.raiseError("Variable block oversize", 1);
            } while (buffer.hasRemaining() && (b & 0x80) != 0);
            // Only a terminating byte marks the length complete; otherwise the partial bytes stay
            // in lengthBytes for the next buffer.
            if ((b & 0x80) == 0)
                this.lengthComplete = true;
        }


        /**
         * Lowest seven-bit group comes first: 0xAC 0x02 gives 44 × 1 + 2 × 128 = 300. With at most
         * four bytes, as readVarint allows, the largest value is 2^28 − 1 = 268435455.
         */
        private int decodeLength(@NonNull byte[] byteArray) throws Exception {
            Object[] args = {byteArray};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "8c5fe510032e895d5a5a38655b339e27", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "8c5fe510032e895d5a5a38655b339e27")).intValue();
            }
            int value = 0;
            int mul = 1;
            for (int i = 0; i < byteArray.length; i++) {
                value += (byteArray[i] & 0x7f) * mul;
                mul *= 128;
                if (mul > 268435456)
                    BinaryUtils.raiseError("Frame length too long", 2);
            }
            return value;
        }

        /**
         * Returns to the between-frames state; the frames queue, lengthBytes and lengthComplete
         * are left as they are.
         */
        private void reset() {
            Object[] args = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d5bb43b3a3eedafda98a1abb8acd66ff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d5bb43b3a3eedafda98a1abb8acd66ff");
                return;
            }
            headerDone = false;
            flagRead = false;
            bufferAllocated = false;
            ready = false;
            finished = false;
            frame = null;
        }

        public final Queue<BinaryFrame> getQueue() {
            // The same queue object the parser appends to, so polling it removes frames from the
            // parser.
            return frames;
        }

        public final boolean isFinished() {
            return finished;
        }
    }
}
