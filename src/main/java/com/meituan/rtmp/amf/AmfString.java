/*
 * Encodes and decodes a string value as an optional type marker byte, a 16-bit length and the
 * ASCII bytes of the text. It works either through an instance that implements AmfValue or through
 * static helpers that take a plain String. The instance methods share value, omitType and
 * cachedSize: readFrom fills value and the size cache, writeTo emits bytes from value, and size
 * reports the encoded length, computing it once and then reusing it. The constructors and the
 * encoding methods first ask PatchProxy whether a replacement is registered on quickRedirect, and
 * if so they pass their arguments to accessDispatch before or instead of running the body below.
 */
package com.meituan.rtmp.amf;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.rtmp.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * A 2 byte length prefixed string
 */
public final class AmfString implements AmfValue {
    /**
     * Hook read by each patch check below; while PatchProxy.isSupport reports no support, the
     * normal bodies run.
     */
    public static ChangeQuickRedirect quickRedirect;

    private static final String typeName = "AmfString";
    public String value;
    private boolean omitType;
    /**
     * Memo of the encoded byte count; -1 means not yet computed, which makes size() derive it from
     * value on its first call.
     */
    private int cachedSize;

    public AmfString() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) this, changeQuickRedirect, false, "017e73df1c4d192fe84dc68f762aea20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, (Object) this, changeQuickRedirect, false, "017e73df1c4d192fe84dc68f762aea20");
            return;
        }
        // Leaves value null and omitType false, so size() or writeTo throws NullPointerException
        // until setValue or readFrom supplies a string.
        this.cachedSize = -1;
    }

    public AmfString(String value) {
        // Delegates with omitType false, so the encoding carries the type marker byte.
        this(value, false);
        Object[] params = {value};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) this, changeQuickRedirect, false, "8199d48f9134ee955935b0db74bc5d3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, (Object) this, changeQuickRedirect, false, "8199d48f9134ee955935b0db74bc5d3e");
        }
    }

    public AmfString(String value, boolean omitType) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the Object[] handed to the patch
        // check; the other methods with a boolean parameter do the same.
        Object[] params = {value, Byte.valueOf(omitType ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) this, changeQuickRedirect, false, "aeae4e14e2f36f88d53f644919675db3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, (Object) this, changeQuickRedirect, false, "aeae4e14e2f36f88d53f644919675db3");
            return;
        }
        this.cachedSize = -1;
        this.value = value;
        this.omitType = omitType;
    }

    public AmfString(boolean omitType) {
        Object[] params = {Byte.valueOf(omitType ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) this, changeQuickRedirect, false, "7b009af749140fe797651951acbb88d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, (Object) this, changeQuickRedirect, false, "7b009af749140fe797651951acbb88d7");
            return;
        }
        this.cachedSize = -1;
        this.omitType = omitType;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isOmitType() {
        return this.omitType;
    }

    public void setOmitType(boolean omitType) {
        this.omitType = omitType;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        Object[] params = {outputStream};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) this, changeQuickRedirect, false, "bb04b6388491162b430b11235cc81956", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, (Object) this, changeQuickRedirect, false, "bb04b6388491162b430b11235cc81956");
            return;
        }
        // Converting before writing anything means a failed conversion leaves the stream
        // untouched; a null value throws NullPointerException here.
        byte[] bytes = this.value.getBytes("ASCII");
        if (!this.omitType) {
            outputStream.write(AmfType.STRING.getValue());
        }
        // The prefix is the byte count, not the char count; for "connect" this writes the marker,
        // a length of 7, then 7 bytes, 10 bytes in all.
        StreamUtils.writeUInt16(outputStream, bytes.length);
        outputStream.write(bytes);
    }

    @Override
    public void readFrom(InputStream inputStream) throws IOException {
        Object[] params = {inputStream};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) this, changeQuickRedirect, false, "c9d8cf9c305f8ba1f2d07279ea387ca3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, (Object) this, changeQuickRedirect, false, "c9d8cf9c305f8ba1f2d07279ea387ca3");
            return;
        }
        // Reads only the length and the payload, so the caller must already have consumed the type
        // marker, because this method never reads one.
        int length = StreamUtils.readUInt16(inputStream);
        // type marker + 2 byte length + payload
        this.cachedSize = length + 3;
        byte[] bytes = new byte[length];
        // The buffer is sized exactly to the length prefix, so the next value in the stream starts
        // right after this payload.
        StreamUtils.readFully(inputStream, bytes);
        this.value = new String(bytes, "ASCII");
    }

    public static String readString(InputStream inputStream, boolean omitType) throws IOException {
        Object[] params = {inputStream, Byte.valueOf(omitType ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, changeQuickRedirect, true, "0ee381d6535173ad64a60c774f21fbcf", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, (Object) null, changeQuickRedirect, true, "0ee381d6535173ad64a60c774f21fbcf");
        }
        if (!omitType) {
            // Discards one byte as the string marker without checking it, so the caller must
            // already know that the next value is a string.
            inputStream.read();
        }
        byte[] bytes = new byte[StreamUtils.readUInt16(inputStream)];
        StreamUtils.readFully(inputStream, bytes);
        return new String(bytes, "ASCII");
    }

    /**
     * Static counterpart of writeTo for callers holding a plain String; it produces the same bytes
     * for the same value and omitType.
     */
    public static void writeString(OutputStream outputStream, String value, boolean omitType) throws IOException {
        Object[] params = {outputStream, value, Byte.valueOf(omitType ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, changeQuickRedirect, true, "d6d94ffd41906640e3f65dd3c7c3ce14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, (Object) null, changeQuickRedirect, true, "d6d94ffd41906640e3f65dd3c7c3ce14");
            return;
        }
        byte[] bytes = value.getBytes("ASCII");
        if (!omitType) {
            outputStream.write(AmfType.STRING.getValue());
        }
        StreamUtils.writeUInt16(outputStream, bytes.length);
        outputStream.write(bytes);
    }

    @Override
    public int size() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) this, changeQuickRedirect, false, "e6c06c8850538f6f3f35e71500ed8583", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, (Object) this, changeQuickRedirect, false, "e6c06c8850538f6f3f35e71500ed8583")).intValue();
        }
        // Computes only when nothing is cached; a size cached by readFrom or by an earlier call is
        // returned unchanged, and setValue or setOmitType does not clear it.
        if (this.cachedSize == -1) {
            try {
                // Marker byte if present, plus 2 length bytes, plus the payload: "play" with
                // omitType false gives 1 + 2 + 4 = 7.
                this.cachedSize = (this.omitType ? 0 : 1) + 2 + this.value.getBytes("ASCII").length;
            } catch (UnsupportedEncodingException e) {
                // Wrapped because size() cannot declare IOException; ASCII is among the charsets
                // every Java platform must support.
                throw new RuntimeException(e);
            }
        }
        return this.cachedSize;
    }

    public static int sizeOf(String value, boolean omitType) {
        Object[] params = {value, Byte.valueOf(omitType ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(params, (Object) null, changeQuickRedirect, true, "68614af6ee28b2e37d79ccca8f72eac7", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, (Object) null, changeQuickRedirect, true, "68614af6ee28b2e37d79ccca8f72eac7")).intValue();
        }
        // Uses the same formula as size() but caches nothing, so it can measure a value without
        // building an instance; "play" with omitType true gives 2 + 4 = 6.
        int headerSize = 2 + (omitType ? 0 : 1);
        try {
            return headerSize + value.getBytes("ASCII").length;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
