/*
 * Serves an in-memory byte array through the ProxySource calls: seek, read, length and close. seek
 * must come before read, because it lazily creates the ByteArrayInputStream that read forwards to.
 * length reports the array size directly, and close drops both the stream and the array.
 */
package com.meituan.android.mtplayer.video.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 从byte数组中读取数据
 */
public final class ByteArraySource implements ProxySource {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * data is the whole content. stream stays null until the first seek and becomes null again
     * after close.
     */
    private byte[] data;
    private ByteArrayInputStream stream;

    public ByteArraySource(byte[] data) {
        Object[] objArr = new Object[1];
        objArr[0] = data;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6f5e4fd27916c7aa45e921fb8a18f015",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6f5e4fd27916c7aa45e921fb8a18f015");
            return;
        }
        this.data = data;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {

        Object[] objArr = {buffer, Integer.valueOf(offset), Integer.valueOf(length)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e18777568a554fac21740d9ebc0bdb3",
                4611686018427387904L)) {
            return ((Integer) PatchProxy
                    .accessDispatch(objArr, this, changeQuickRedirect, false, "9e18777568a554fac21740d9ebc0bdb3"))
                    .intValue();
        }

        // Follows ByteArrayInputStream: this may return fewer bytes than requested, and returns -1
        // once at the end.
        return stream.read(buffer, offset, length);
    }

    @Override
    public final long length() throws IOExceptionWrapper {
        // Always the full array size, regardless of the stream position.
        return data.length;
    }

    @Override
    public final void seek(long position) {

        Object[] objArr = new Object[1];
        objArr[0] = Long.valueOf(position);
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ee39575a77c4e27c90d96ec91ae7d63f",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ee39575a77c4e27c90d96ec91ae7d63f");
            return;
        }

        // reset returns to the mark, which for a fresh ByteArrayInputStream is offset 0. Each seek
        // is therefore absolute: seek(10) then seek(4) rewinds to 0 and skips 4, so the next read
        // starts at byte 4.
        if (stream == null) {
            stream = new ByteArrayInputStream(data);
        } else {
            stream.reset();
        }
        // skip stops at the array end, so a position past data.length leaves the stream exhausted
        // and the next read returns -1.
        stream.skip(position);
    }

    @Override
    public final void close() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "63db7a201046498f09b5f277a7c32cee",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "63db7a201046498f09b5f277a7c32cee");
            return;
        }
        // ByteArrayInputStream#close does nothing, byte[] will be garbage collected
        if (stream != null) {
            try {
                stream.close();
                stream = null;
            } catch (IOException e) {
                // Do nothing
            }
        }
        data = null;
    }
}
