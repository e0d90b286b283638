package com.meituan.android.turbo.exceptions;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * {@link Exception} thrown when something goes wrong while parsing
 * a JSON response.
 */
public class JsonParseException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All four constructors pass straight to Exception, so message and cause behave exactly as in
     * the superclass.
     */
    public JsonParseException() {
    }

    public JsonParseException(String detailMessage) {
        super(detailMessage);
    }

    public JsonParseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public JsonParseException(Throwable throwable) {
        super(throwable);
    }
}
