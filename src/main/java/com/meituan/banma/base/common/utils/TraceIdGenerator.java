/*
 * Produces a random trace id as a decimal string, alongside the header name M-TraceId under which
 * such ids are sent.
 */
package com.meituan.banma.base.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.UUID;

public final class TraceIdGenerator {
    public static final String TRACE_ID_HEADER = "M-TraceId";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String generateTraceId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TraceIdGenerator.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "18f41ec7cf0c0f921977a44b81334a4f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "18f41ec7cf0c0f921977a44b81334a4f");
        }
        UUID traceId = UUID.randomUUID();
        // XOR folds the UUID's 128 bits into one signed long, so the id may be negative and is at
        // most 20 characters, as in "-9223372036854775808".
        return String.valueOf(traceId.getLeastSignificantBits() ^ traceId.getMostSignificantBits());
    }
}
