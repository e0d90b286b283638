package com.sankuai.xm.login.net.mempool.base;

/**
 * A buffer of the connection's memory pool, read and written byte by byte at absolute offsets;
 * T is what backs it.
 */
public interface PoolBuffer<T> {
    byte getByte(int offset);

    void setByte(int offset, byte value);
}
