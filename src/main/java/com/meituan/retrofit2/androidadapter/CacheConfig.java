package com.meituan.retrofit2.androidadapter;

/**
 * What a loader delivers: the loaded data, or the error that stopped it.
 */
public final class CacheConfig<D> {

    private final D data;
    private final Throwable error;

    private CacheConfig(D data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <D> CacheConfig<D> success(D data) {
        return new CacheConfig<>(data, null);
    }

    public static <D> CacheConfig<D> failure(Throwable error) {
        return new CacheConfig<>(null, error);
    }

    public D getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}
