/*
 * Checks that the codec's static methods write ints, shorts, longs, chars and doubles into a heap
 * buffer at a given offset, in big-endian order when the flag is true and little-endian when
 * false. Values read back with the same flag must match.
 */
package com.sankuai.xm.login.net.mempool.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sankuai.xm.login.net.mempool.heap.HeapBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class MemPoolByteCodecTest {

    @Test
    public void numbersAreWrittenInTheByteOrderAskedForAndReadBack() {
        byte[] big = new byte[8];
        MemPoolByteCodec.writeInt(new HeapBuffer(big), 0, 0x01020304, true);
        MemPoolByteCodec.writeShort(new HeapBuffer(big), 4, (short) 0x0506, true);
        // Big-endian puts the most significant byte first: the int fills bytes 0–3 and the short
        // bytes 4–5, leaving 6–7 zero.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 0, 0}, big);

        byte[] little = new byte[8];
        MemPoolByteCodec.writeLong(new HeapBuffer(little), 0, 0x0102030405060708L, false);
        // Compared with java.nio's little-endian layout, where the lowest byte, 08, comes first.
        assertArrayEquals(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(0x0102030405060708L).array(), little);

        HeapBuffer buffer = new HeapBuffer(new byte[16]);
        MemPoolByteCodec.writeChar(buffer, 0, '象', false);
        MemPoolByteCodec.writeDouble(buffer, 2, -2.5d, true);
        assertEquals('象', MemPoolByteCodec.readChar(buffer, 0, false));
        assertEquals(-2.5d, MemPoolByteCodec.readDouble(buffer, 2, true), 0d);
        assertEquals(0x01020304, MemPoolByteCodec.readInt(new HeapBuffer(big), 0, true));
        assertEquals(0x0102030405060708L, MemPoolByteCodec.readLong(new HeapBuffer(little), 0, false));
    }
}
