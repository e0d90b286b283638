/*
 * Keeps one process-wide Context in an AtomicReference. Only this package can set it, and
 * getContext returns whatever was last set, which is null before the first setContext call.
 */
package com.meituan.qcs.diggers;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 上下文容器, 用于缓存Context以使相关功能可正常运行
 *
 */
public final class ContextHolder {

    private static final AtomicReference<Context> contextRef = new AtomicReference<>();

    static void setContext(@NonNull Context context) {
        contextRef.set(context);
    }

    @NonNull
    public static Context getContext() {
        return contextRef.get();
    }
}
