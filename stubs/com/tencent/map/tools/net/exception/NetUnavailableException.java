// Stand-in for the Tencent map SDK's com.tencent.map.tools.net.exception.NetUnavailableException (SDK not in the tree).
package com.tencent.map.tools.net.exception;

import java.io.IOException;

/** The device has no network for a request. */
public class NetUnavailableException extends IOException {

    public NetUnavailableException(String message) {
        super(message);
    }
}
