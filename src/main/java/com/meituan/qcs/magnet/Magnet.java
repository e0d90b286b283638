package com.meituan.qcs.magnet;

/**
 * The service lookup under the name some callers use; it is {@link ServiceLocator}.
 */
public final class Magnet {

    private Magnet() {
    }

    /** The first implementation of {@code cls} the registry loads, or null. */
    public static <T> T getService(Class<T> cls) {
        return ServiceLocator.getDefaultService(cls);
    }

    public static <T> T getDefaultService(Class<T> cls) {
        return ServiceLocator.getDefaultService(cls);
    }
}
