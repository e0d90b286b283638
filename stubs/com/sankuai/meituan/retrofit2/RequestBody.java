// Stand-in for the in-house Retrofit fork (com.sankuai.meituan.retrofit2): a request body written to the transport.
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {

    /** The media type, e.g. "application/json; charset=UTF-8", or null. */
    String contentType();

    /** The number of bytes {@link #writeTo} writes, or -1 when unknown. */
    long contentLength();

    void writeTo(OutputStream out) throws IOException;
}
