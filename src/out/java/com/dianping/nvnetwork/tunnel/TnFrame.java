/*
 * Holds one frame as separate wire parts and serializes it: three header bytes, encoded length
 * fields and two buffers. FrameBuilder collects the parts, and its length setters store both the
 * int and its byte form. build empties the parts the chosen kind does not carry, then copies
 * everything into a new frame. encode joins header bytes, name, value and extra bytes, payload and
 * trailer into one flipped ByteBuffer. Builder and frame hold the same array and buffer
 * references, not copies.
 */
package com.dianping.nvnetwork.tunnel;

import com.dianping.nvnetwork.NvUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TnFrame {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The two-argument constructor is the only code here that sets these timing fields, and encode
     * does not write them.
     */
    public long startTime;
    public long endTime;

    public byte version;
    public byte flags;
    public byte kind;
    public byte encoding;

    /**
     * Each length is kept both as an int and as a byte array; encode writes only the arrays, so
     * the two stay in step only when set through the builder's length setters.
     */
    public int nameLength;
    public byte[] nameBytes;
    public int valueLength;
    public byte[] valueBytes;
    public ByteBuffer payloadBuffer;

    public int extraLength;
    public byte[] extraBytes;
    public ByteBuffer trailerBuffer;

    public static final int STATE_IDLE = 0;
    public static final int STATE_READING_HEADER = 1;
    public static final int STATE_READING_BODY = 2;
    public static final int STATE_DONE = 3;


    public static final byte TYPE_TWO = 2;
    public static final byte TYPE_THREE = 3;

    public static final byte TYPE_FOUR = 4;
    public static final byte TYPE_FIVE = 5;

    public static final byte TYPE_SIX = 6;

    /**
     * Shared zero-length placeholders that build assigns to the parts a kind does not carry, so
     * encode can read their lengths.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);

    public TnFrame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "297278b6d96ee62c780c8e1e0a040663", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "297278b6d96ee62c780c8e1e0a040663");
            return;
        }
        // -1 marks the value and extra lengths as not yet set; nameLength stays 0 and all arrays
        // and buffers stay null.
        valueLength = -1;
        extraLength = -1;
    }

    /**
     * Leaves every wire field at its Java default (lengths 0, arrays and buffers null), so such a
     * frame needs its arrays and buffers filled before encode.
     */
    public TnFrame(final long startTime, final long endTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, "3fc9133883e9bb41e71ecfe395a3b5ea", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime), new Long(endTime)}, this, changeQuickRedirect, false, "3fc9133883e9bb41e71ecfe395a3b5ea");
            return;
        }
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Copies references from the builder, so later changes to the builder's arrays or buffers also
     * show in this frame.
     */
    public TnFrame(FrameBuilder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "9a2aa6c2592b73b9d417ac4b29682617", 5188146770730811392L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "9a2aa6c2592b73b9d417ac4b29682617");
            return;
        }
        this.version = builder.version;
        this.flags = builder.flags;
        this.kind = builder.kind;

        this.nameLength = builder.nameLength;
        this.nameBytes = builder.nameBytes;
        this.valueLength = builder.valueLength;
        this.valueBytes = builder.valueBytes;
        this.payloadBuffer = builder.payloadBuffer;

        this.extraLength = builder.extraLength;
        this.extraBytes = builder.extraBytes;
        this.trailerBuffer = builder.trailerBuffer;
    }

    public static final class FrameBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public byte version;
        public byte flags;
        public byte kind;
        public byte encoding;

        public int nameLength;
        public byte[] nameBytes;
        public int valueLength;
        public byte[] valueBytes;
        public ByteBuffer payloadBuffer;

        public int extraLength;
        public byte[] extraBytes;
        public ByteBuffer trailerBuffer;

        public FrameBuilder() {
        }

        /**
         * Starts a builder from an existing frame and shares its arrays and buffers, so a frame
         * can be rebuilt with a few fields changed.
         */
        public FrameBuilder(final TnFrame frame) {
            this.version = frame.version;
            this.flags = frame.flags;
            this.kind = frame.kind;
            this.encoding = frame.encoding;

            this.nameLength = frame.nameLength;
            this.nameBytes = frame.nameBytes;
            this.valueLength = frame.valueLength;
            this.valueBytes = frame.valueBytes;
            this.payloadBuffer = frame.payloadBuffer;

            this.extraLength = frame.extraLength;
            this.extraBytes = frame.extraBytes;
            this.trailerBuffer = frame.trailerBuffer;
        }

        public final FrameBuilder setVersion(final byte version) {
            this.version = version;
            return this;
        }

        public final FrameBuilder setFlags(final byte flags) {
            this.flags = flags;
            return this;
        }

        public final FrameBuilder setKind(final byte kind) {
            this.kind = kind;
            return this;
        }

        /**
         * Stores the length and replaces nameBytes with NvUtils.intToBytes of it; encode writes
         * that array, not the int.
         */
        public final FrameBuilder setNameLength(final int nameLength) {
            if (PatchProxy.isSupport(new Object[]{nameLength}, this, changeQuickRedirect, false, "7484f1f7b1cd966f6bbd74d22fd9b78e", 5188146770730811392L)) {
                return (FrameBuilder) PatchProxy.accessDispatch(new Object[]{nameLength}, this, changeQuickRedirect, false, "7484f1f7b1cd966f6bbd74d22fd9b78e");
            }
            this.nameLength = nameLength;
            this.nameBytes = NvUtils.intToBytes(nameLength);
            return this;
        }

        public final FrameBuilder setValueLength(final int valueLength) {
            if (PatchProxy.isSupport(new Object[]{valueLength}, this, changeQuickRedirect, false, "71aba750c3481605f79b8439df400e05", 5188146770730811392L)) {
                return (FrameBuilder) PatchProxy.accessDispatch(new Object[]{valueLength}, this, changeQuickRedirect, false, "71aba750c3481605f79b8439df400e05");
            }
            this.valueLength = valueLength;
            this.valueBytes = NvUtils.intToBytes(valueLength);
            return this;
        }

        /**
         * Overrides the bytes derived by setValueLength; a later setValueLength call replaces them
         * again, so the last call wins.
         */
        public final FrameBuilder setValueBytes(final byte[] valueBytes) {
            this.valueBytes = valueBytes;
            return this;
        }

        public final FrameBuilder setPayload(final ByteBuffer payloadBuffer) {
            this.payloadBuffer = payloadBuffer;
            return this;
        }

        public final FrameBuilder setExtraLength(final int extraLength) {
            if (PatchProxy.isSupport(new Object[]{extraLength}, this, changeQuickRedirect, false, "3a22d36d2b0430e10d4d433172ffe526", 5188146770730811392L)) {
                return (FrameBuilder) PatchProxy.accessDispatch(new Object[]{extraLength}, this, changeQuickRedirect, false, "3a22d36d2b0430e10d4d433172ffe526");
            }
            this.extraLength = extraLength;
            this.extraBytes = NvUtils.intToBytes(extraLength);
            return this;
        }

        public final FrameBuilder setExtraBytes(final byte[] extraBytes) {
            this.extraBytes = extraBytes;
            return this;
        }

        public final FrameBuilder setTrailer(final ByteBuffer trailerBuffer) {
            this.trailerBuffer = trailerBuffer;
            return this;
        }

        /**
         * build writes the empty placeholders into the builder itself, so a builder reused after
         * build keeps those emptied parts.
         */
        public final TnFrame build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8638f2f50c73aebefedc9d446c5f4c48", 5188146770730811392L)) {
                return (TnFrame) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8638f2f50c73aebefedc9d446c5f4c48");
            }
            // clear the parts that this kind of frame does not carry
            switch (kind) {
                // Kinds 2 and 3 keep name and extra parts and drop value bytes and payload; e.g.
                // kind 3 with a payload set still encodes with no payload.
                case TYPE_TWO:
                case TYPE_THREE: {
                    this.valueBytes = EMPTY_BYTES;
                    this.payloadBuffer = EMPTY_BUFFER;
                    break;
                }
                // Kinds 4 and 5 keep value bytes and payload and drop extra bytes and trailer.
                case TYPE_FOUR:
                case TYPE_FIVE: {
                    this.extraBytes = EMPTY_BYTES;
                    this.trailerBuffer = EMPTY_BUFFER;
                    break;
                }
                // Kind 6 keeps every part, so any part never set stays null and encode will fail
                // on it.
                case TYPE_SIX:
                    break;
                // Every other kind keeps only the header and nameBytes; no branch touches
                // nameBytes, so it must come from setNameLength or the copied frame.
                default: {
                    this.valueBytes = EMPTY_BYTES;
                    this.extraBytes = EMPTY_BYTES;
                    this.payloadBuffer = EMPTY_BUFFER;
                    this.trailerBuffer = EMPTY_BUFFER;
                }
            }
            return new TnFrame(this);
        }

    }

    /**
     * Requires non-null nameBytes, valueBytes and extraBytes, plus payload and trailer buffers
     * with an accessible backing array, since array() throws for read-only and direct buffers; a
     * null frame yields an empty buffer.
     */
    public static ByteBuffer encode(final TnFrame frame) {
        if (PatchProxy.isSupport(new Object[]{frame}, null, changeQuickRedirect, true, "d49a130f756cdda21846a0393a9a327a", 5188146770730811392L)) {
            return (ByteBuffer) PatchProxy.accessDispatch(new Object[]{frame}, (Object) null, changeQuickRedirect, true, "d49a130f756cdda21846a0393a9a327a");
        }
        if (frame == null) {
            return ByteBuffer.allocate(0);
        }

        // array() returns the whole backing array regardless of position and limit, so each
        // buffer's full capacity is written.
        final byte[] payloadBytes = frame.payloadBuffer.array();
        final byte[] trailerBytes = frame.trailerBuffer.array();

        // 头信息固定3字节
        final int size = frame.nameBytes.length + 1 + 1 + 1 + frame.valueBytes.length + frame.extraBytes.length
                + payloadBytes.length + trailerBytes.length;
        // Example: 4 name bytes, 4 value bytes, empty extras, a 10-byte payload and an empty
        // trailer give 3 + 4 + 4 + 0 + 10 + 0 = 21 bytes.
        final ByteBuffer buffer = ByteBuffer.allocate(size);
        // Wire order is version, flags, kind, then name, value and extra bytes, then payload and
        // trailer; the encoding field is not written.
        buffer.put(frame.version).put(frame.flags).put(frame.kind);
        buffer.put(frame.nameBytes).put(frame.valueBytes).put(frame.extraBytes);
        buffer.put(payloadBytes).put(trailerBytes);
        ((Buffer) buffer).flip();
        // The flip above sets the limit to the bytes written and the position to 0, so the caller
        // reads the frame from its start.
        return buffer;
    }
}
