package com.meituan.rtmp.amf;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One AMF0 value of an RTMP command: written with its type marker, read after the marker.
 */
public interface AmfValue {
    void writeTo(OutputStream outputStream) throws IOException;

    void readFrom(InputStream inputStream) throws IOException;

    /**
     * Encoded size in bytes, type marker included.
     */
    int size();
}
