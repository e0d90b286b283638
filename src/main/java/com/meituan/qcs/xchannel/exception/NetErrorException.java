/*
 * Checked exception for network errors; its constructors pass a message or cause straight to
 * Exception.
 */
package com.meituan.qcs.xchannel.exception;

public class NetErrorException extends Exception {
    public NetErrorException() {
    }

    public NetErrorException(String message) {
        super(message);
    }

    public NetErrorException(Throwable cause) {
        super(cause);
    }
}
