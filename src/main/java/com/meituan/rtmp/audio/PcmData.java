/*
 * Carries one block of raw PCM: a byte array, a length that AudioRecorder passes on as the data
 * size, and a type tag. The tag is TYPE_DATA unless the three-argument constructor supplies
 * another.
 */
package com.meituan.rtmp.audio;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;

/**
 * 音频raw data
 */
public final class PcmData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * TYPE_DATA is the default tag; TYPE_NONE and TYPE_MARK can be given through the
     * three-argument constructor, and there is no setter for the tag.
     */
    public static final int TYPE_DATA = 1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_MARK = 2;

    // 数据类型，默认 TYPE_DATA
    int type = TYPE_DATA;

    // 音频数据缓存
    public byte[] buffer;

    // 缓存长度
    public int length;

    /**
     * Keeps the caller's array itself, so later writes to that array show through this object.
     */
    public PcmData(byte[] buffer, int length) {
        if (PatchProxy.isSupport(new Object[]{buffer, length}, this, changeQuickRedirect,
                false, "3bc090156d341d76ef1c1bd5442a6833", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{buffer, length}, this, changeQuickRedirect,
                    false, "3bc090156d341d76ef1c1bd5442a6833");
            return;
        }
        this.buffer = buffer;
        this.length = length;
    }

    public PcmData(byte[] buffer, int size, int type) {
        if (PatchProxy.isSupport(new Object[]{buffer, 0, type}, this, changeQuickRedirect,
                false, "e4c9bbda4b112b2368740240fc493642", RobustBitConfig.DEFAULT_VALUE)) {
            PatchProxy.accessDispatch(new Object[]{buffer, 0, type}, this, changeQuickRedirect,
                    false, "e4c9bbda4b112b2368740240fc493642");
            return;
        }
        this.buffer = buffer;
        length = 0;
        this.type = type;
    }

    public final byte[] getBuffer() {
        return buffer;
    }

    public final void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public final int getLength() {
        return length;
    }

    /**
     * Changing length leaves the buffer untouched, and nothing here checks it against
     * buffer.length.
     */
    public final void setLength(int length) {
        this.length = length;
    }

    public final int getType() {
        return type;
    }
}
