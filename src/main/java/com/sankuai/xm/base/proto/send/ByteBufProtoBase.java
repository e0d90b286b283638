package com.sankuai.xm.base.proto.send;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Base of a send request that writes its fields in order into its own growing buffer (marshal)
 * and reads them back in the same order (unmarshal). Numbers are big-endian; a string is a 16-bit
 * byte count and its UTF-8 bytes, a byte array a 32-bit count and the bytes.
 */
public abstract class ByteBufProtoBase {
    protected byte deviceType;
    protected String msgUuid;
    protected long msgId;
    protected long fromUid;
    protected long toUid;
    protected short toAppId;
    protected int type;
    protected byte[] message;
    protected String fromName;
    protected long cts;
    protected byte retries;
    protected byte direction;
    protected String extension;
    protected short channel;

    private final ByteBuf buffer = new ByteBuf();

    protected final ByteBuf buffer() {
        return buffer;
    }

    public abstract byte[] marshal();

    public abstract void unmarshal(byte[] data);

    /**
     * Write side and read side of one protocol unit.
     */
    public static final class ByteBuf {
        private static final Charset UTF8 = Charset.forName("UTF-8");
        private ByteBuffer out = ByteBuffer.allocate(256);
        private ByteBuffer in = ByteBuffer.allocate(0);

        private void ensure(int size) {
            if (out.remaining() < size) {
                ByteBuffer grown = ByteBuffer.allocate(Math.max(out.capacity() * 2, out.position() + size));
                out.flip();
                grown.put(out);
                out = grown;
            }
        }

        /** The protocol number that starts the unit. */
        public void pushUri(int uri) {
            pushInt(uri);
        }

        public void pushByte(byte value) {
            ensure(1);
            out.put(value);
        }

        public void pushShort(short value) {
            ensure(2);
            out.putShort(value);
        }

        public void pushInt(int value) {
            ensure(4);
            out.putInt(value);
        }

        public void pushInt32(int value) {
            pushInt(value);
        }

        public void pushLong(long value) {
            ensure(8);
            out.putLong(value);
        }

        public void pushString(String value) {
            byte[] bytes = value == null ? new byte[0] : value.getBytes(UTF8);
            ensure(2 + bytes.length);
            out.putShort((short) bytes.length);
            out.put(bytes);
        }

        public void pushBytes(byte[] value) {
            byte[] bytes = value == null ? new byte[0] : value;
            ensure(4 + bytes.length);
            out.putInt(bytes.length);
            out.put(bytes);
        }

        /** What was written so far. */
        public byte[] toByteArray() {
            byte[] bytes = new byte[out.position()];
            System.arraycopy(out.array(), 0, bytes, 0, bytes.length);
            return bytes;
        }

        public byte[] toBytes() {
            return toByteArray();
        }

        /** Reads from the start of data from now on. */
        public void wrap(byte[] data) {
            in = ByteBuffer.wrap(data == null ? new byte[0] : data);
        }

        public byte readByte() {
            return in.get();
        }

        public short readShort() {
            return in.getShort();
        }

        public int readInt() {
            return in.getInt();
        }

        public long readLong() {
            return in.getLong();
        }

        public String readString() {
            byte[] bytes = new byte[readShort() & 0xffff];
            in.get(bytes);
            return new String(bytes, UTF8);
        }

        public byte[] readBytes() {
            byte[] bytes = new byte[readInt()];
            in.get(bytes);
            return bytes;
        }

        public byte popByte() {
            return readByte();
        }

        public short popShort() {
            return readShort();
        }

        public int popInt32() {
            return readInt();
        }

        public long popLong() {
            return readLong();
        }

        public String popString() {
            return readString();
        }

        public byte[] popBytes() {
            return readBytes();
        }
    }
}
