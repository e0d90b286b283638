package com.sankuai.xm.base.proto.protobase;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Base of the binary protocol units. Writing: the body goes into outputBuffer after room for the
 * header (PacketHeader.HEADER_SIZE bytes), which the packet fills in last. Reading: inputBuffer wraps
 * the received bytes and is consumed from the front. Numbers are big-endian; a string is a 16-bit
 * byte count and its UTF-8 bytes, a byte array a 32-bit count and the bytes.
 */
public abstract class ProtoWrapper<T> implements Marshallable<T> {
    static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int INITIAL_CAPACITY = 256;

    protected ByteBuffer outputBuffer;
    protected ByteBuffer inputBuffer;

    /** Makes room for size more bytes in outputBuffer, starting it after the header if new. */
    protected final void reserve(int size) {
        if (outputBuffer == null) {
            outputBuffer = ByteBuffer.allocate(Math.max(INITIAL_CAPACITY, PacketHeader.HEADER_SIZE + size));
            outputBuffer.position(PacketHeader.HEADER_SIZE);
            return;
        }
        if (outputBuffer.remaining() < size) {
            int capacity = Math.max(outputBuffer.capacity() * 2, outputBuffer.position() + size);
            ByteBuffer grown = ByteBuffer.allocate(capacity);
            outputBuffer.flip();
            grown.put(outputBuffer);
            outputBuffer = grown;
        }
    }

    protected final void pushByte(byte value) {
        reserve(1);
        outputBuffer.put(value);
    }

    protected final void pushShort(short value) {
        reserve(2);
        outputBuffer.putShort(value);
    }

    protected final void pushInt(int value) {
        reserve(4);
        outputBuffer.putInt(value);
    }

    protected final void pushLong(long value) {
        reserve(8);
        outputBuffer.putLong(value);
    }

    protected final void pushString(String value) {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(UTF8);
        reserve(2 + bytes.length);
        outputBuffer.putShort((short) bytes.length);
        outputBuffer.put(bytes);
    }

    protected final void pushBytes(byte[] value) {
        byte[] bytes = value == null ? new byte[0] : value;
        reserve(4 + bytes.length);
        outputBuffer.putInt(bytes.length);
        outputBuffer.put(bytes);
    }

    protected final byte readByte() {
        return inputBuffer.get();
    }

    protected final short readShort() {
        return inputBuffer.getShort();
    }

    protected final int readInt() {
        return inputBuffer.getInt();
    }

    protected final long readLong() {
        return inputBuffer.getLong();
    }

    protected final String readString() {
        byte[] bytes = new byte[readShort() & 0xffff];
        inputBuffer.get(bytes);
        return new String(bytes, UTF8);
    }

    protected final byte[] readBytes() {
        byte[] bytes = new byte[readInt()];
        inputBuffer.get(bytes);
        return bytes;
    }

    protected final byte popByte() {
        return readByte();
    }

    protected final short popShort() {
        return readShort();
    }

    protected final int popInt() {
        return readInt();
    }

    protected final long popLong() {
        return readLong();
    }

    protected final String popString() {
        return readString();
    }

    @Override
    public abstract T getBody();
}
