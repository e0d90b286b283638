/*
 * Unchecked exception that GsonUtils throws for parse failures and for non-array input to
 * fromJsonArray.
 */
package com.meituan.banma.base.common.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class JsonException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JsonException(Throwable th) {
        super(th);
    }

    public JsonException(String str) {
        super(str);
    }
}
