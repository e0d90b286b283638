// Stands in for the Dianping JS engine's (jscore) error thrown when a script fails to run.
package com.dianping.jscore;

public class JSRuntimeException extends RuntimeException {
    public JSRuntimeException(String message) {
        super(message);
    }

    public JSRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
