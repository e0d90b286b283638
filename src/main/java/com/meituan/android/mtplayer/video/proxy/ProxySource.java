package com.meituan.android.mtplayer.video.proxy;

/**
 * A source of bytes the cache proxy reads from: open it at a position with seek, read until -1,
 * then close it.
 */
public interface ProxySource {

    int read(byte[] buffer, int offset, int length) throws IOExceptionWrapper;

    long length() throws IOExceptionWrapper;

    void seek(long position) throws IOExceptionWrapper;

    void close() throws IOExceptionWrapper;
}
