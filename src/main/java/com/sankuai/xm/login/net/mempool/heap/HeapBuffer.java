package com.sankuai.xm.login.net.mempool.heap;

import com.sankuai.xm.login.net.mempool.base.PoolBuffer;

/**
 * A pool buffer backed by a byte array on the heap.
 */
public class HeapBuffer implements PoolBuffer<byte[]> {
    private final byte[] data;

    public HeapBuffer(byte[] data) {
        this.data = data;
    }

    @Override
    public byte getByte(int offset) {
        return data[offset];
    }

    @Override
    public void setByte(int offset, byte value) {
        data[offset] = value;
    }
}
