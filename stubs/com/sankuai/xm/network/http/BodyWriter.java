// Stands in for the IM SDK's HTTP body writer (com.sankuai.xm.network.http.BodyWriter): writes a request body.
package com.sankuai.xm.network.http;

import java.io.IOException;
import java.io.OutputStream;

public interface BodyWriter {
    void write(OutputStream output) throws IOException;
}
