/*
 * Rebuilds tunnel frames from byte chunks that may split a frame at any point, keeping one
 * FrameAssembler per stream id in a map. TNFrameParser.feed finds or creates the assembler for a
 * stream and passes the chunk on. The assembler reads the type byte and then each field in order,
 * setting a flag per field so that a later chunk resumes where the earlier one stopped. Varint
 * bytes gather in a buffer that survives across calls. Finished frames go into the assembler's
 * queue, which callers read through getFrames, and reset then clears the per-frame state for the
 * next frame.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvbinarytunnel.BinaryFrame;
import com.dianping.nvnetwork.ProtocolUtils;
import com.dianping.nvtunnelkit.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * 帧类型
 *      0x00		ping帧
 *      0x02		数据帧
 *      0x03		ack帧
 **/
public final class TNFrameParser {

    private static final String TAG = com.dianping.nvtunnelkit.logger.TagFormatter.format("TNFrameParser");

    /**
     * Size cap of 5 * 1024 * 1024 = 5,242,880 bytes, passed to BufferUtils.allocate for the header
     * and body buffers.
     */
    private static final int MAX_BLOCK_SIZE = 5 * 1024 * 1024;

    /**
     * Incremental parser for a single stream: its fields keep a half-read frame alive between feed
     * calls.
     */
    static final class FrameAssembler {

        //encoding length is 4 bytes;
        private ByteArrayOutputStream varintBuffer;

        /**
         * Completed frames in arrival order; reset does not touch it, so frames pile up until a
         * caller drains or clears it.
         */
        Queue<TnFrame> frames;

        private TnFrame currentFrame;
        /**
         * Each flag marks a field already consumed for currentFrame; varintComplete is set by
         * readVarint on a terminating byte and cleared by whichever reader decodes it.
         */
        private boolean typeRead, codeRead, flagRead, streamIdRead, headerLengthRead, bodyLengthRead, headerDone, bodyDone, reservedRead, varintComplete;
        /**
         * Set by the field readers when the last field of the current frame is in, telling feed to
         * queue it.
         */
        boolean frameComplete;

        public FrameAssembler() {
            frames = new LinkedList<>();
            varintBuffer = new ByteArrayOutputStream();
            // Starts with every flag false and currentFrame null, so the first byte fed is taken
            // as a type byte.
            reset();
        }

        /**
         * Each pass takes a type byte if none is pending, lets the type's reader consume what it
         * can, and queues the frame once complete; looping while bytes remain lets one chunk yield
         * several frames, and a chunk ending mid-frame leaves the flags set for the next call.
         */
        public final void feed(BinaryFrame frame) throws Exception {
            ByteBuffer buf = frame.buffer;
            do {
                if (!typeRead && buf.hasRemaining()) {
                    int type = (int) buf.get() & 0xFF;
                    // A ping is the type byte alone: frameComplete is set at once and version 0
                    // matches neither branch below, so it is queued in this same pass.
                    if (type == 0) {
                        Logger.log(TAG, "ping frame");
                        //ping frame
                        currentFrame = new TnFrame();
                        currentFrame.version = 0;
                        /**
                         *      --------------------------
                         *      |Cont |framestype=0x00   |
                         *      --------------------------
                         **/
                        frameComplete = true;
                    } else if (type == 3) {
                        Logger.log(TAG, "ack frame");
                        //ack frame
                        currentFrame = new TnFrame();
                        currentFrame.version = 3;
                        /**
                         *      ----------------------------
                         *      |Cont |framestype=0x03     |
                         *      ----------------------------
                         *      |Cont |streamId            |
                         *      ----------------------------
                         *      |Cont |encoding            |
                         *      ----------------------------
                         **/
                        typeRead = true;
                    } else if (type == 2) {
                        Logger.log(TAG, "data frame");
                        //data frame
                        currentFrame = new TnFrame(frame.offset, frame.length);
                        currentFrame.version = 2;
                        /**
                         *      ----------------------------
                         *      |Cont |framestype=0x02     |
                         *      ----------------------------
                         *      |Cont |code                |
                         *      ----------------------------
                         *      |Cont |flag                |
                         *      ----------------------------
                         *      |Cont |streamId            |
                         *      ----------------------------
                         *      |Cont |headerlength        |
                         *      ----------------------------
                         *      |Cont |bodylength          |
                         *      ----------------------------
                         *      |Cont |header              |
                         *      ----------------------------
                         *      |Cont |body                |
                         *      ----------------------------
                         **/
                        typeRead = true;
                    } else {
                        ProtocolUtils.reportError("Unexpected tn frame type:" + type, 0);
                    }
                }
                // version holds the frame type byte, chosen either just above or by an earlier
                // feed call that stopped mid-frame.
                if (currentFrame.version == 3) {
                    readAckPayload(buf);
                } else if (currentFrame.version == 2) {
                    readDataFrame(buf);
                }
                // Example: the chunk 0x00 0x03 0x05 0x01 gives a ping in the first pass, then an
                // ack whose one-byte stream id varint is 0x05 and whose encoding is 1, so two
                // frames are queued.
                if (isComplete()) {
                    frames.add(currentFrame);
                    reset();
                }
            } while (buf.hasRemaining());
        }

        /**
         * Ack layout: stream id varint, then one encoding byte that completes the frame.
         */
        private void readAckPayload(ByteBuffer buffer) throws Exception {
            readStreamId(buffer);
            readReservedByte(buffer);
        }

        /**
         * Fields are read in wire order; each reader leaves its field incomplete only when the
         * chunk is used up, so the readers after it find no bytes and the order holds across
         * calls.
         */
        private void readDataFrame(ByteBuffer buf) throws Exception {
            if (buf == null) {
                return;
            }
            if (!codeRead && buf.hasRemaining()) {
                // The code byte is stored in flags.
                currentFrame.flags = (byte) ((int) buf.get() & 0xFF);
                codeRead = true;
            }
            if (!flagRead && buf.hasRemaining()) {
                // The flag byte is stored in kind and picks the layout below.
                currentFrame.kind = (byte) ((int) buf.get() & 0xFF);
                flagRead = true;
            }
            readStreamId(buf);
            // Without the flag byte the layout is unknown, so nothing further is read until the
            // next chunk.
            if (!flagRead) {
                return;
            }
            // Kinds 4 and 5 carry a header only; the frame completes when the header is done.
            if (currentFrame.kind == 4 || currentFrame.kind == 5) {
                readHeaderLength(buf);
                readHeader(buf);
                if (headerDone) {
                    frameComplete = true;
                }
            } else if (currentFrame.kind == 3 || currentFrame.kind == 2) {
                readBodyLength(buf);
                readBody(buf);
            } else if (currentFrame.kind == 6) {
                readHeaderLength(buf);
                readBodyLength(buf);
                readHeader(buf);
                if (headerDone) {
                    readBody(buf);
                }
            } else {
                // Any other kind is passed to reportError.
                ProtocolUtils.reportError("Unexpected tn data flag", 1);
            }
        }

        /**
         * The decoded stream id is stored in nameLength.
         */
        private void readStreamId(ByteBuffer buffer) throws Exception {
            if (buffer == null) {
                return;
            }
            //streamId
            if (!streamIdRead && buffer.hasRemaining()) {
                readVarint(buffer);
                // Decoding waits for the terminating byte; the flag is cleared at once so the next
                // varint field is not taken as finished.
                if (varintComplete) {
                    varintComplete = false;
                    int streamId = ProtocolUtils.decodeVarint(varintBuffer.toByteArray());
                    currentFrame.nameLength = streamId;
                    Logger.log(TAG, "streamId->" + currentFrame.nameLength);

                    // Emptied so the next varint's bytes do not append to this one.
                    varintBuffer.reset();
                    streamIdRead = true;
                }
            }
        }

        private void readHeaderLength(ByteBuffer buffer) throws Exception {
            if (buffer == null) {
                return;
            }
            //headerLength
            if (!headerLengthRead && buffer.hasRemaining()) {
                readVarint(buffer);
                if (varintComplete) {
                    varintComplete = false;
                    // The header length is stored in valueLength.
                    currentFrame.valueLength = ProtocolUtils.decodeVarint(varintBuffer.toByteArray());
                    Logger.log(TAG, "header length->" + currentFrame.valueLength);
                    varintBuffer.reset();

                    // No buffer is allocated for a zero length; readHeader then marks the header
                    // done without touching payloadBuffer.
                    if (currentFrame.valueLength > 0) {
                        ByteBuffer payload = com.dianping.nvtunnelkit.utils.BufferUtils.allocate(currentFrame.valueLength, MAX_BLOCK_SIZE);
                        currentFrame.payloadBuffer = payload;
                        ((Buffer) currentFrame.payloadBuffer).clear();
                    }


                    headerLengthRead = true;
                }
            }
        }

        private void readBodyLength(ByteBuffer buffer) throws Exception {
            if (buffer == null) {
                return;
            }
            //bodyLength
            if (!bodyLengthRead && buffer.hasRemaining()) {
                readVarint(buffer);
                if (varintComplete) {
                    varintComplete = false;
                    // The body length is stored in extraLength.
                    currentFrame.extraLength = ProtocolUtils.decodeVarint(varintBuffer.toByteArray());
                    Logger.log(TAG, "body length->" + currentFrame.extraLength);
                    varintBuffer.reset();

                    // As with the header, a zero length leaves trailerBuffer unset and readBody
                    // completes the frame without it.
                    if (currentFrame.extraLength > 0) {
                        ByteBuffer body = com.dianping.nvtunnelkit.utils.BufferUtils.allocate(currentFrame.extraLength, MAX_BLOCK_SIZE);
                        currentFrame.trailerBuffer = body;
                        ((Buffer) currentFrame.trailerBuffer).clear();
                    }

                    bodyLengthRead = true;
                }
            }
        }

        /**
         * Does nothing until the header length is known; the header bytes go into payloadBuffer.
         */
        private void readHeader(ByteBuffer buffer) {
            if (buffer == null) {
                return;
            }
            //header
            if (!headerDone && headerLengthRead) {
                if (currentFrame.valueLength == 0) {
                    headerDone = true;
                    return;
                }
                if (buffer.hasRemaining()) {
                    com.dianping.nvtunnelkit.utils.BufferUtils.copy(buffer, currentFrame.payloadBuffer);
                    // Once payloadBuffer has no space left the header counts as complete, and the
                    // flip turns it around so it reads from position 0.
                    if (!currentFrame.payloadBuffer.hasRemaining()) {
                        Logger.log(TAG, "parse header done, flag->" + currentFrame.kind);

                        ((Buffer) currentFrame.payloadBuffer).flip();
                        headerDone = true;
                    }
                }
            }
        }

        /**
         * Does nothing until the body length is known; the body bytes go into trailerBuffer, and
         * finishing it also finishes the frame.
         */
        private void readBody(ByteBuffer buffer) {
            if (buffer == null) {
                return;
            }
            //body
            if (!bodyDone && bodyLengthRead) {
                // For kind 4 and 5 frames no body is read, so this path is never reached and
                // frameComplete is set once the header is done. For kind 2, 3 and 6, a zero body
                // length completes the frame without consuming bytes.
                if (currentFrame.extraLength == 0) {
                    bodyDone = true;
                    frameComplete = true;
                    return;
                }
                if (buffer.hasRemaining()) {
                    com.dianping.nvtunnelkit.utils.BufferUtils.copy(buffer, currentFrame.trailerBuffer);
                    if (!currentFrame.trailerBuffer.hasRemaining()) {
                        ((Buffer) currentFrame.trailerBuffer).flip();
                        Logger.log(TAG, "parse done, flag->" + currentFrame.kind);

                        bodyDone = true;
                        frameComplete = true;
                    }
                }
            }
        }

        /**
         * Reads the ack's single encoding byte, which is its last field.
         */
        private void readReservedByte(ByteBuffer buffer) throws Exception {
            if (buffer == null) {
                return;
            }
            //encoding
            if (!reservedRead && buffer.hasRemaining()) {
                currentFrame.encoding = (byte) ((int) buffer.get() & 0xFF);
                reservedRead = true;

                frameComplete = true;
            }
        }

        /**
         * Appends bytes to varintBuffer until one has its high bit clear or the chunk ends.
         * Example: a two-byte varint split as 0xAC then 0x02 leaves 0xAC buffered with
         * varintComplete false; the next call appends 0x02 and completes it, so decodeVarint sees
         * both bytes.
         */
        private void readVarint(ByteBuffer buffer) throws Exception {
            if (buffer == null && !buffer.hasRemaining()) {
                return;
            }
            int b;
            while (true) {
                b = buffer.get();
                varintBuffer.write(b);
                // More than 4 gathered bytes are reported as oversize.
                if (varintBuffer.size() > 4) {
                    ProtocolUtils.reportError("Variable block oversize", 2);
                }
                if (!buffer.hasRemaining() || (b & 0x80) == 0) {
                    break;
                }
            }

            // The last byte read tells a finished varint apart from a chunk that simply ran out.
            if ((b & 0x80) == 0) {
                varintComplete = true;
            }
        }

        /**
         * Only the per-frame state is cleared; the queue is kept and varintBuffer is emptied by
         * the readers themselves.
         */
        private void reset() {
            typeRead = false;
            codeRead = false;
            flagRead = false;
            streamIdRead = false;
            headerLengthRead = false;
            bodyLengthRead = false;
            headerDone = false;
            bodyDone = false;
            reservedRead = false;
            varintComplete = false;
            frameComplete = false;

            currentFrame = null;
        }

        /**
         * Returns the live queue, so removing frames from it drains this assembler.
         */
        public final Queue<TnFrame> getFrames() {
            return frames;
        }

        private boolean isComplete() {
            return frameComplete;
        }
    }

    /**
     * Stream id to assembler, filled lazily by feed.
     */
    Map<Integer, FrameAssembler> streams;

    public TNFrameParser() {
        streams = new HashMap<>();
    }

    /**
     * The first chunk for an unseen stream id creates its assembler; later chunks reuse it, so
     * partial frames carry over.
     */
    public final void feed(BinaryFrame frame, int streamId) throws Exception {
        FrameAssembler assembler;
        if (streams.containsKey(streamId)) {
            assembler = streams.get(streamId);
        } else {
            assembler = new FrameAssembler();
            streams.put(streamId, assembler);
        }
        assembler.feed(frame);
    }

    public final Queue<TnFrame> getFrames(int streamId) {
        // The stream must have been fed before, since the map lookup result is used with no null
        // check.
        return streams.get(streamId).getFrames();
    }

    /**
     * Queued frames are always dropped. The assembler is removed only when no partial frame is
     * pending, so a partial frame is kept for the next feed call.
     */
    public final void clearStream(int streamId) {
        FrameAssembler assembler = streams.get(streamId);
        if (assembler == null) {
            return;
        }
        assembler.getFrames().clear();
        // currentFrame is null only after reset, meaning no type byte has been taken since the
        // last completed frame.
        if (assembler.currentFrame == null) {
            streams.remove(streamId);
        }
    }
}
