package com.meituan.qcs.magnet;

/**
 * The short-named service lookup: {@code b(cls)} is {@link ServiceLocator#getDefaultService}.
 */
public final class b {

    private b() {
    }

    public static <T> T b(Class<T> cls) {
        return ServiceLocator.getDefaultService(cls);
    }
}
