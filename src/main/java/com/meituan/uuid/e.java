package com.meituan.uuid;

import android.content.Context;

/**
 * The short-named entry some callers use for the UUID: {@code e.a().b(context)}.
 */
public final class e {

    private static final e INSTANCE = new e();

    private e() {
    }

    public static e a() {
        return INSTANCE;
    }

    public String b(Context context) {
        return UuidManager.getInstance().getUuid(context);
    }
}
